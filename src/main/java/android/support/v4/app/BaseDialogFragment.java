package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Waiting dialog behind showWaiting and showDialogLoading: a spinner that touches outside do not
 * close. It lives in this package to read DialogFragment's package-private show state, so that a
 * second show while it is shown is ignored instead of failing with "Fragment already added".
 */
public class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (mShownByMe && !mDismissed) {
            return;
        }
        mDismissed = false;
        mShownByMe = true;
        // State loss is allowed: a waiting dialog is not worth restoring.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(getActivity()));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}
