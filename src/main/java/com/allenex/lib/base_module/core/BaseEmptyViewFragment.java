/*
 * Base fragment that switches its page between content, loading, empty and error views through an
 * EmptyViewLayout, and can also show a modal loading dialog. A subclass creates the layout with
 * one of the initEmptyViewLayout overloads; until then the state methods leave the page alone.
 * showEmpty, showDataError, showNetError, showContent, showToast and userLoginout all dismiss the
 * loading dialog first, while showLoading leaves it up.
 */
package com.allenex.lib.base_module.core;

import android.support.annotation.IdRes;
import android.support.v4.app.BaseDialogFragment;
import android.view.View;
import android.widget.Toast;

import com.allenex.lib.base_module.utils.DialogUtils;
import com.allenex.lib.view.emptyview.EmptyViewLayout;

public abstract class BaseEmptyViewFragment extends BaseFragment implements BaseEmptyView, EmptyViewLayout.ErrorViewListener {

    private EmptyViewLayout mEmptyViewLayout;
    /**
     * Dialog kept between showDialogLoading and dismissDialogLoading; repeated shows reuse this
     * instance while it is non-null.
     */
    private BaseDialogFragment baseDialogFragment;

    /**
     * Registers this fragment as the error listener, so errorButtonListener receives the layout's
     * error callback, then passes the finished layout to setEmptyView.
     */
    protected void initEmptyViewLayout(View rootView) {
        mEmptyViewLayout = new EmptyViewLayout(getActivity(), rootView);
        mEmptyViewLayout.setErrorListener(this);
        setEmptyView(mEmptyViewLayout);
    }

    /**
     * Relies on getView, so it must run once the fragment view exists, for example from initView,
     * which BaseFragment calls in onViewCreated.
     */
    protected void initEmptyViewLayout(@IdRes int layoutID) {
        initEmptyViewLayout(getView().findViewById(layoutID));
    }

    /**
     * Hook for subclasses that need the layout; empty by default.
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

    public void showDialogLoading(){
        if (baseDialogFragment == null){
            baseDialogFragment = new BaseDialogFragment();
        }
        baseDialogFragment.show(getFragmentManager(), "");
    }

    public void dismissDialogLoading(){
        // Dismisses any dialog that has been shown, including one whose show is still pending. The
        // reference is cleared either way, so the next showDialogLoading builds a new instance.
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
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showLoading();
        }
    }

    @Override
    public void showToast(String Tip) {
        hideOtherLoading();
        Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        toast.setText(Tip);
        toast.show();
    }

    @Override
    public void errorButtonListener() {
        // 错误点击回调
    }

    @Override
    public void showWaiting() {
        // Shows the modal dialog rather than the in-page loading view that showLoading uses.
        showDialogLoading();
    }

    @Override
    public void userLoginout() {
        hideOtherLoading();
        DialogUtils.showUserLogoutDialog(getContext());
    }
}
