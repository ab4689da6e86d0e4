/*
 * Bottom-sheet content shown inside a BottomDialog parent fragment, with camera, gallery and
 * cancel actions. Both image actions reset the shared ImagePicker singleton, start
 * ImageGridActivity with request code 100 and dismiss the parent; the camera action also adds the
 * "TAKE" extra. The type argument picks the picker mode: 1 means single selection with cropping,
 * and any other value means multi-selection without cropping.
 */
package com.allenex.lib.savemessage_module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.savemessage_module.utils.GlideImageLoader;
import com.allenex.lib.savemessage_module.widgets.BottomDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * 没有时间选择滚轮的dialog
 */
public class NoWheelBottomDialogFragment extends BaseFragment {

    /**
     * 创建实例
     */
    public static NoWheelBottomDialogFragment getInstance(int type) {
        // type goes into the arguments Bundle, which the framework restores if the fragment is
        // recreated.
        NoWheelBottomDialogFragment activity = new NoWheelBottomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        activity.setArguments(bundle);
        return activity;
    }

    /**
     * 页面布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.save_fragment_nowheelbottomdialog;
    }

    private BaseTextView app_tv_takePhoto_noWheelBottomDialogFragment;
    private BaseTextView app_tv_chose_noWheelBottomDialogFragment;
    private BaseTextView app_tv_cancel_noWheelBottomDialogFragment;
    private int type;
    /**
     * 初始化view
     */
    @Override
    public void initView() {
        // Read here because the click listeners set up in initData use this field.
        type = getArguments().getInt("type");
        app_tv_takePhoto_noWheelBottomDialogFragment = (BaseTextView)mView.findViewById(R.id.app_tv_takePhoto_noWheelBottomDialogFragment);

        app_tv_chose_noWheelBottomDialogFragment = (BaseTextView)mView.findViewById(R.id.app_tv_chose_noWheelBottomDialogFragment);

        app_tv_cancel_noWheelBottomDialogFragment = (BaseTextView)mView.findViewById(R.id.app_tv_cancel_noWheelBottomDialogFragment);

    }

    /**
     * 设置数据
     */
    @Override
    public void initData() {

        // Every action casts getParentFragment() to BottomDialog, so this fragment must be added
        // as its child.
        ButtonUtils.setClickListener(app_tv_cancel_noWheelBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BottomDialog)getParentFragment()).dismiss();
            }
        });//取消

        ButtonUtils.setClickListener(app_tv_chose_noWheelBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImagePicker is a shared singleton whose settings persist between uses, so each
                // click sets every option again.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(false);  //不显示拍照按钮
                // Type 1 gives single pick with crop. Any other type gives multi-mode, though
                // setSelectLimit(1) still caps the pick at one image.
                if(type==1) {

                    imagePicker.setCrop(true);           //允许裁剪（单选才有效）
                    imagePicker.setMultiMode(false);
                }else{
                    imagePicker.setCrop(false);
                    imagePicker.setMultiMode(true);
                }
                imagePicker.setSaveRectangle(true);   //是否按矩形区域保存
                imagePicker.setSelectLimit(1);    //选中数量限制
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                // The result reaches the host activity's onActivityResult, which checks only the
                // picker's result code. The picker is started before the dialog is dismissed.
                startActivityForResult(intent, 100);
                ((BottomDialog)getParentFragment()).dismiss();
            }
        });//从手机相册选取

        ButtonUtils.setClickListener(app_tv_takePhoto_noWheelBottomDialogFragment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same picker setup as the gallery action; only the extra below differs.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(false);  //不显示拍照按钮
                if(type==1){
                    imagePicker.setCrop(true);           //允许裁剪（单选才有效）
                    imagePicker.setMultiMode(false);
                }else{
                    imagePicker.setCrop(false);
                    imagePicker.setMultiMode(true);}
                imagePicker.setSaveRectangle(true);   //是否按矩形区域保存
                imagePicker.setSelectLimit(1);    //选中数量限制
                Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                intent1.putExtra("TAKE", true); // 是否是直接打开相机
                // Both actions use request code 100, so the result handler can't tell camera from
                // gallery by the code.
                startActivityForResult(intent1, 100);
                ((BottomDialog)getParentFragment()).dismiss();
            }
        });//拍照
    }
}
