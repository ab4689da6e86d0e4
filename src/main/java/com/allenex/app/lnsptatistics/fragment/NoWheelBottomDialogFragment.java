/*
 * A bottom-sheet panel with three actions: take a photo, choose an image, or cancel. Both photo
 * actions set up the ImagePicker singleton the same way. The type argument picks between single
 * mode with cropping and multi mode without cropping. Each photo action then opens
 * ImageGridActivity with request code 100 and dismisses the parent BottomDialog. getInstance puts
 * the type into the arguments, initView reads it and binds the views, and initData wires the
 * listeners to those views. Every button casts getParentFragment() to BottomDialog, so this
 * fragment must be a child of one.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allenex.app.lnsptatistics.R;
import com.allenex.app.lnsptatistics.utils.GlideImageLoader;
import com.allenex.lib.savemessage_module.widgets.BottomDialog;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.view.BaseTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * 描述：底部弹框，没轮
 */

public class NoWheelBottomDialogFragment extends BaseFragment {

    private BaseTextView app_tv_takePhoto_noWheelBottomDialogFragment;
    private BaseTextView app_tv_chose_noWheelBottomDialogFragment;
    private BaseTextView app_tv_cancel_noWheelBottomDialogFragment;

    private int type;

    /**
     * Keeping the type in the arguments bundle lets Android restore it when it recreates the
     * fragment; types 1 and 20 select cropping.
     */
    public static NoWheelBottomDialogFragment getInstance(int type) {
        NoWheelBottomDialogFragment instance = new NoWheelBottomDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_nowheelbottomdialog;
    }

    @Override
    public void initView() {
        // getArguments() is null unless the instance came from getInstance, so this line needs the
        // factory to have been used.
        type = getArguments().getInt("type");
        app_tv_takePhoto_noWheelBottomDialogFragment = mView.findViewById(R.id.app_tv_takePhoto_noWheelBottomDialogFragment);
        app_tv_chose_noWheelBottomDialogFragment = mView.findViewById(R.id.app_tv_chose_noWheelBottomDialogFragment);
        app_tv_cancel_noWheelBottomDialogFragment = mView.findViewById(R.id.app_tv_cancel_noWheelBottomDialogFragment);
    }

    @Override
    public void initData() {
        // Cancel only closes the sheet and starts nothing; a parent that is not a BottomDialog
        // throws ClassCastException here.
        app_tv_cancel_noWheelBottomDialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
        app_tv_chose_noWheelBottomDialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is a shared instance, so every setting below is assigned again on
                // each click instead of relying on earlier values.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(false);                      //不显示拍照按钮
                // For example, type 20 turns on cropping in single mode, while type 5 turns off
                // cropping and uses multi mode.
                if (type == 1 || type == 20) {
                    imagePicker.setCrop(true);           //允许裁剪（单选才有效）
                    imagePicker.setMultiMode(false);
                } else {
                    imagePicker.setCrop(false);           //不裁剪
                    imagePicker.setMultiMode(true);
                }
                imagePicker.setSaveRectangle(true);   //是否按矩形区域保存
                // With the limit at 1, multi mode still lets the user pick only one image.
                imagePicker.setSelectLimit(1);    //选中数量限制
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                // The result reaches the host activity's onActivityResult, which checks only the
                // picker's result code. The dialog is dismissed right after the picker starts.
                startActivityForResult(intent, 100);

                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
        app_tv_takePhoto_noWheelBottomDialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(false);                      //不显示拍照按钮
                if (type == 1 || type == 20) {
                    imagePicker.setCrop(true);           //允许裁剪（单选才有效）
                    imagePicker.setMultiMode(false);
                } else {
                    imagePicker.setCrop(false);           //不裁剪
                    imagePicker.setMultiMode(true);
                }
                imagePicker.setSaveRectangle(true);   //是否按矩形区域保存
                imagePicker.setSelectLimit(1);    //选中数量限制
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                // This extra is the only difference from the choose-image path above; the picker
                // settings and the request code are the same.
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 100);

                ((BottomDialog) getParentFragment()).dismiss();

            }
        });
    }
}
