/*
 * Confirmation content fragment shown inside a DialogFragment parent. It reuses the
 * address-confirm layout with the address line hidden and shows the msg argument. The sure button
 * calls the registered OnSureListener before dismissing the parent, and cancel only dismisses it.
 */
package com.allenex.lib.savemessage_module.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.savemessage_module.R;

/**
 * 选择科目确认提示dialog
 */
public class SelectSubjectDialog extends BaseFragment {

    /**
     * 创建实例
     */
    public static SelectSubjectDialog getInstance(String msg) {
        SelectSubjectDialog activity = new SelectSubjectDialog();
        Bundle bundle = new Bundle();
        // Stored with putSerializable but read with getString, which returns the same String under
        // this key.
        bundle.putSerializable("msg",msg);
        activity.setArguments(bundle);
        return activity;
    }

    /**
     * 页面布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.save_dialog_sureaddress;
    }

    private BaseTextView tip;
    private BaseTextView address;
    private BaseTextView cancle;
    private BaseTextView sure;
    private String msg;
    /**
     * 初始化view
     */
    @Override
    public void initView() {

        msg = getArguments().getString("msg");
        tip = (BaseTextView)mView.findViewById(R.id.save_tv_tip_sureaddress);
        address = (BaseTextView)mView.findViewById(R.id.save_tv_address_sureaddress);
        cancle = (BaseTextView)mView.findViewById(R.id.save_tv_cancle_sureaddress);
        sure = (BaseTextView)mView.findViewById(R.id.save_tv_sure_sureaddress);
    }

    /**
     * 设置数据
     */
    @Override
    public void initData() {
        // The layout is shared with the address confirmation, so its address line is hidden.
        address.setVisibility(View.GONE);
        tip.setText(msg);
        ButtonUtils.setClickListener(sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnsureListener must be called before the user can tap sure. The listener runs
                // before the parent is dismissed.
                onSureListener.onSureListener(v);
                ((DialogFragment)getParentFragment()).dismiss();
            }
        });//确定
        ButtonUtils.setClickListener(cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment)getParentFragment()).dismiss();
            }
        });//取消
    }

    /**
     * 确定点击监听器
     */
    public interface OnSureListener {
        void onSureListener(View view);
    }
    /**
     * Null until setOnsureListener is called.
     */
    private OnSureListener onSureListener;
    public void setOnsureListener(OnSureListener onSureListener) {this.onSureListener = onSureListener;}
}
