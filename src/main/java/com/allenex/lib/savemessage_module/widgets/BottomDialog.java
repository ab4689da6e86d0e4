/*
 * A dialog fragment that hosts a child fragment in a full-width window anchored to the bottom of
 * the screen. setFragment must be called before the dialog is shown, because onCreateView adds
 * that fragment into the inflated container. The optional OnCancelListener is notified on every
 * dismissal.
 */
package com.allenex.lib.savemessage_module.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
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

import com.allenex.lib.savemessage_module.R;

public class BottomDialog extends DialogFragment {
    public static final String TAG = "BottomDialog";
    private OnCancelListener onCancelListener;
    private Fragment fragment;
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style, set before the dialog is created.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog itself is built with the module's Bottom theme.
        return new Dialog(getContext(), R.style.Bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_dialog_bottomdialog, container);
        // After a restore, the child manager brings back its own fragment, so adding it again
        // would place a second copy in the container.
        if (savedInstanceState == null) {
            // R.id.fragment is the container view in save_dialog_bottomdialog.
            getChildFragmentManager().beginTransaction().add(R.id.fragment,fragment).commit();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取Dialog的window
        Window window = getDialog().getWindow();
        // The window exists by onStart, so gravity, size and animation are applied here: the
        // dialog spans the full width and wraps its height.
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.BootomAnimation);
        window.setAttributes(attr);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called for any dismissal, including a plain dismiss(), not only a cancel.
        if(onCancelListener!=null)
            onCancelListener.onCancelListener();
    }

    public interface OnCancelListener{
        public void onCancelListener();
    }


}
