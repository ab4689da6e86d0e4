package com.allenex.lib.base_module.core;

import android.support.annotation.IdRes;
import android.support.v4.app.BaseDialogFragment;
import android.view.View;
import android.widget.Toast;

import com.allenex.lib.base_module.utils.DialogUtils;
import com.allenex.lib.view.emptyview.EmptyViewLayout;

/**
 * Binds an EmptyViewLayout to the view-state callbacks, as BaseEmptyViewFragment does for
 * fragments. Every state change except showLoading first dismisses the waiting dialog.
 */
public abstract class BaseEmptyViewActivity extends BaseActivity implements BaseEmptyView, EmptyViewLayout.ErrorViewListener {

    private EmptyViewLayout mEmptyViewLayout;
    private BaseDialogFragment baseDialogFragment;

    /**
     * Wraps rootView in an EmptyViewLayout and registers this activity for its error callback.
     * Subclasses receive the layout through setEmptyView.
     */
    protected void initEmptyViewLayout(View rootView) {
        mEmptyViewLayout = new EmptyViewLayout(this, rootView);
        mEmptyViewLayout.setErrorListener(this);
        setEmptyView(mEmptyViewLayout);
    }

    /**
     * Call this from initView or later, once the content view is set.
     */
    protected void initEmptyViewLayout(@IdRes int layoutID) {
        initEmptyViewLayout(findViewById(layoutID));
    }

    /**
     * Hook that does nothing by default. Override it to keep a reference to the layout.
     */
    protected void setEmptyView(EmptyViewLayout mEmptyViewLayout) {

    }

    /**
     * 隐藏所有ProgressDialog
     */
    public void hideOtherLoading() {
        dismissDialogLoading();
    }

    @Override
    public void showEmpty() {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showEmpty();
        }
    }

    @Override
    public void showDataError(String errMsg) {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showEmpty();
        }
    }

    @Override
    public void showNetError(String errMsg) {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showDataError();
        }
    }

    public void showDialogLoading() {
        if (baseDialogFragment == null) {
            baseDialogFragment = new BaseDialogFragment();
        }
        baseDialogFragment.show(getSupportFragmentManager(), "");
    }

    public void dismissDialogLoading() {
        // Dismisses any dialog that has been shown, including one whose show is still pending.
        if (baseDialogFragment != null) {
            baseDialogFragment.dismiss();
        }
        baseDialogFragment = null;
    }

    @Override
    public void showContent() {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showContent();
        }
    }

    /**
     * show loading
     */
    @Override
    public void showLoading() {
        // Unlike the other states, this leaves any waiting dialog open.
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showLoading();
        }
    }

    @Override
    public void showToast(String Tip) {
        hideOtherLoading();
        // Made with "" rather than null, which Robolectric's Toast cannot take.
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setText(Tip);
        toast.show();
    }

    @Override
    public void errorButtonListener() {
        // 错误点击回调
    }

    @Override
    public void showWaiting() {
        showDialogLoading();
    }

    @Override
    public void userLoginout() {
        // Dismisses the waiting dialog first so it does not stay over the logout dialog.
        hideOtherLoading();
        DialogUtils.showUserLogoutDialog(this);
    }
}
