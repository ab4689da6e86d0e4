/*
 * Shows a confirmation message with confirm and cancel buttons, and is meant to be hosted inside a
 * DialogFragment parent. getInstance stores the message in the arguments. initView reads the
 * message and binds the three text views, and initData displays it and sets up the buttons.
 * Confirm calls the listener set through setOnsureListener and then dismisses the parent; cancel
 * only dismisses.
 */
package com.allenex.lib.order_module.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.R;

public class SelectSubjectDialog extends BaseFragment {
    private BaseTextView tip, cancle, sure;
    private String msg;
    private OnSureListener onSureListener;

    /**
     * The message is stored with putSerializable and read back with getString. This works because
     * a String is Serializable and getString returns the stored value as a String.
     */
    public static SelectSubjectDialog getInstance(String msg) {
        SelectSubjectDialog fragment = new SelectSubjectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("msg", msg);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.order_dialog_suresubject;
    }

    @Override
    public void initView() {
        msg = getArguments().getString("msg");
        tip = (BaseTextView) mView.findViewById(R.id.save_tv_tip_sureaddress);
        cancle = (BaseTextView) mView.findViewById(R.id.save_tv_cancle_sureaddress);
        sure = (BaseTextView) mView.findViewById(R.id.save_tv_sure_sureaddress);
    }

    @Override
    public void initData() {
        tip.setText(msg);
        // This fragment is hosted inside a DialogFragment, which is dismissed on either button
        ButtonUtils.setClickListener(sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dismissal, so it must be set first. The parent cast
                // throws ClassCastException if the parent is not a DialogFragment.
                onSureListener.onSureListener(view);
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(cancle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void setOnsureListener(OnSureListener onsureListener) {
        this.onSureListener = onsureListener;
    }

    public interface OnSureListener {
        void onSureListener(View v);
    }
}
