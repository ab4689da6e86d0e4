/*
 * Shows a confirmation panel for a set of registration details inside a parent DialogFragment.
 * getInstance stores the five strings in the argument Bundle. initView reads them back and finds
 * the views in mView. initData relies on initView having run, since it reads the fields set there;
 * it fills the text views and wires three buttons. Each button dismisses the parent dialog, and
 * two of them first report to the OnSureListener given through setOnsureListener.
 */
package com.allenex.lib.savemessage_module.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.savemessage_module.R;

public class SureBmInfoDialog extends BaseFragment {

    private BaseTextView tv_name;
    private BaseTextView tv_idnum;
    private BaseTextView tv_subject;
    private BaseTextView tv_address;
    private RelativeLayout rl_close;
    private BaseTextView tv_sure;
    private BaseTextView tv_selectsub;
    private String name,id_2,address,subject,bkjb;

    /**
     * Values go in with putSerializable and come out with getString, and a String reads back the
     * same either way. A null argument reads back as null.
     */
    public static SureBmInfoDialog getInstance(String name,String id,String address,String subject,String bkjb){
        SureBmInfoDialog dialog = new SureBmInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("name",name);
        bundle.putSerializable("id",id);
        bundle.putSerializable("address",address);
        bundle.putSerializable("subject",subject);
        bundle.putSerializable("bkjb",bkjb);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    public int getLayoutId() {
        return R.layout.save_dialog_surebminfo;
    }

    @Override
    public void initView() {
        name = getArguments().getString("name");
        id_2 = getArguments().getString("id");
        address = getArguments().getString("address");
        subject = getArguments().getString("subject");
        bkjb = getArguments().getString("bkjb");
        tv_name = (BaseTextView) mView.findViewById(R.id.save_tv_name_surebm);
        tv_idnum = (BaseTextView) mView.findViewById(R.id.save_tv_idnumber_surebm);
        tv_subject = (BaseTextView) mView.findViewById(R.id.save_tv_subject_surebm);
        tv_address = (BaseTextView) mView.findViewById(R.id.save_tv_address_surebm);
        rl_close = (RelativeLayout) mView.findViewById(R.id.save_rl_close_surebm);
        tv_sure = (BaseTextView) mView.findViewById(R.id.save_tv_surepay_surebm);
        tv_selectsub = (BaseTextView) mView.findViewById(R.id.save_tv_selsub_surebm);
    }

    @Override
    public void initData() {
        tv_name.setText(name);
        tv_idnum.setText(id_2);
        tv_address.setText(address);
        tv_subject.setText(subject);
        // The select-subject button stays visible only when bkjb is exactly "2". Null or any other
        // value hides it with GONE, so it also takes no layout space.
        if(!"2".equals(bkjb)){
            tv_selectsub.setVisibility(View.GONE);
        }
        // Close only dismisses. The cast requires this fragment to be a child of a DialogFragment,
        // since getParentFragment supplies the dialog to close.
        ButtonUtils.setClickListener(rl_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DialogFragment)getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before dismissing, so it runs while the dialog is still
                // shown. setOnsureListener must therefore be called before this button can be
                // tapped.
                onSureListener.onSureListener(view);
                ((DialogFragment)getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(tv_selectsub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as confirm: report the select-subject tap first, then close the
                // parent dialog.
                onSureListener.onSelectSubListener(view);
                ((DialogFragment)getParentFragment()).dismiss();
            }
        });
    }
    /**
     * Receives both the confirm and the select-subject taps. It is held by reference and is never
     * cleared here.
     */
    private OnSureListener onSureListener;

    public void setOnsureListener(OnSureListener onSureListener){
        this.onSureListener = onSureListener;
    }

    public interface OnSureListener{
        void onSureListener(View view);
        void onSelectSubListener(View view);
    }
}
