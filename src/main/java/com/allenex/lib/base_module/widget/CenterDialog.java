package com.allenex.lib.base_module.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.allenex.lib.base_module.R;

/**
 * Dialog in the middle of the screen. It hosts whatever fragment setFragment supplied, as a child
 * fragment, so that the hosted fragment can close it through getParentFragment().
 */
public class CenterDialog extends DialogFragment {
    private Fragment fragment;

    /**
     * Must be called before show, because onCreateView adds this fragment.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.base_CenterDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_center, container);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.base_fl_CenterDialog, fragment).commit();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attr = window.getAttributes();
        // Most of the screen width, so the hosted text wraps the same on every phone.
        attr.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
    }
}
