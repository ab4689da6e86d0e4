/*
 * Base fragment that inflates the layout from getLayoutId, keeps it in mView, and then runs
 * initView followed by initData once the view is created; it also answers login-state callbacks
 * with dialogs from DialogUtils.
 */
package com.allenex.lib.base_module.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allenex.lib.base_module.http.UserLoginOtherPlaceListener;
import com.allenex.lib.base_module.utils.DialogUtils;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment implements IBaseView, UserLoginOtherPlaceListener {

    protected View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so views are set up before initData fills them.
        initView();
        initData();
    }

    /**
     * 用户在其他设备上登录
     */
    @Override
    public void userLoginOtherPlace() {
        DialogUtils.showUserLoginOtherPlaceDialog(getContext());
    }

    /**
     * 用户token失效
     */
    @Override
    public void userTokenFailure() {
        DialogUtils.showTokenFailureDialog(getContext());
    }

    /**
     * Empty here; BaseEmptyViewFragment overrides it to show the logout dialog.
     */
    @Override
    public void userLoginout() {

    }
}
