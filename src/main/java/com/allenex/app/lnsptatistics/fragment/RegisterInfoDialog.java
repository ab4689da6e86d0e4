/*
 * A confirmation panel that shows a name and an ID number, both passed in through the arguments,
 * with confirm and cancel buttons wired through ButtonUtils. Confirm first calls the registered
 * OnSureListener and then dismisses the parent DialogFragment; cancel only dismisses it. The
 * listener has no null check, so setOnsureListener must be called before the user can tap confirm.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.allenex.app.lnsptatistics.R;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;

public class RegisterInfoDialog extends BaseFragment {

    private BaseTextView tv_name;
    private BaseTextView tv_idnum;
    private BaseTextView app_confirm;
    private BaseTextView app_cancle;

    private String name;
    private String id;


    public static RegisterInfoDialog getInstance(String name, String id) {
        RegisterInfoDialog registerInfoDialog = new RegisterInfoDialog();

        Bundle bundle = new Bundle();
        // Both values are Strings stored through putSerializable, so getString in initView reads
        // them back unchanged.
        bundle.putSerializable("name", name);
        bundle.putSerializable("id", id);
        registerInfoDialog.setArguments(bundle);

        return registerInfoDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_register;
    }

    @Override
    public void initView() {
        name = getArguments().getString("name");
        id = getArguments().getString("id");
        tv_name = mView.findViewById(R.id.app_tv_name_surebm);
        tv_idnum = mView.findViewById(R.id.app_tv_idnumber_surebm);
        app_confirm = mView.findViewById(R.id.app_confirm);
        app_cancle = mView.findViewById(R.id.app_cancle);

    }

    @Override
    public void initData() {
        tv_name.setText(name);
        tv_idnum.setText(id);
        ButtonUtils.setClickListener(app_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(app_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog closes; if no listener is set, this throws
                // NullPointerException and the dialog stays open.
                onSureListener.onSureListener(v);
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
    }

    /**
     * This field lives only in memory and is not in the arguments, so it must be set again
     * whenever the fragment is recreated.
     */
    private OnSureListener onSureListener;

    public interface OnSureListener {
        void onSureListener(View v);
    }


    public void setOnsureListener(OnSureListener onsureListener) {
        onSureListener = onsureListener;
    }
}
