/*
 * Reuses the address-confirmation layout as a one-button message box inside a parent
 * DialogFragment. getInstance puts the message in the arguments, and initView reads it back and
 * finds the views. initData hides the address line, the separator view and the cancel button,
 * shows the message in the tip view, and makes the confirm button dismiss the parent dialog.
 */
package com.allenex.lib.savemessage_module.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.savemessage_module.R;

public class SureErrorInfoDialog extends BaseFragment {

    private BaseTextView tip;
    private BaseTextView address;
    private BaseTextView cancle;
    private BaseTextView sure;
    private View view;
    private String msg;

    public static SureErrorInfoDialog getInstance(String msg){
        SureErrorInfoDialog dialog = new SureErrorInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("msg",msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.save_dialog_sureaddress;
    }

    @Override
    public void initView() {
        msg = getArguments().getString("msg");
        tip = (BaseTextView) mView.findViewById(R.id.save_tv_tip_sureaddress);
        address = (BaseTextView) mView.findViewById(R.id.save_tv_address_sureaddress);
        cancle = (BaseTextView) mView.findViewById(R.id.save_tv_cancle_sureaddress);
        sure = (BaseTextView) mView.findViewById(R.id.save_tv_sure_sureaddress);
        view = mView.findViewById(R.id.save_view_sureaddress);
    }

    @Override
    public void initData() {
        // Hiding with GONE rather than INVISIBLE removes these views from layout, so the box
        // collapses to the tip and the single button.
        address.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        cancle.setVisibility(View.GONE);
        tip.setText(msg);
        // No callback is offered: tapping only closes the parent, which must be a DialogFragment
        // for the cast to succeed.
        ButtonUtils.setClickListener(sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DialogFragment)getParentFragment()).dismiss();
            }
        });
    }
}
