package com.allenex.lib.base_module.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenex.lib.base_module.R;
import com.allenex.lib.base_module.http.UserLoginOtherPlaceListener;
import com.allenex.lib.base_module.utils.DialogUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView, UserLoginOtherPlaceListener {

    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId runs before any view is inflated: a subclass may prepare there for views of
        // its layout (BaseMessageActivity enables whole-document drawing before its WebView exists).
        int layoutId = getLayoutId();
        if (isShowToolBar()) {
            // The toolbar sits above the layout; the layout gets the height that is left.
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            getLayoutInflater().inflate(getBaseToolBar(), root, true);
            getLayoutInflater().inflate(layoutId, root, true);
            setContentView(root);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The title is shown centred in tv_toolbar_title instead.
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } else {
            setContentView(layoutId);
        }
        mImmersionBar = ImmersionBar.with(this);
        setStatusBarColor(mImmersionBar);
        // initView runs before initData, so initData can use views prepared in initView.
        initView();
        initData();
    }

    /**
     * Whether the toolbar layout of getBaseToolBar is shown above the content. Default true.
     */
    protected boolean isShowToolBar() {
        return true;
    }

    /**
     * Toolbar layout. A replacement must hold a Toolbar with id toolbar and a TextView with id
     * tv_toolbar_title.
     */
    protected int getBaseToolBar() {
        return R.layout.base_toolbar;
    }

    /**
     * Styles the status bar. The bar is also returned by getImmersionBar.
     */
    protected void setStatusBarColor(ImmersionBar mImmersionBar) {
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(false).init();
    }

    protected ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    /**
     * Does nothing when the screen shows no toolbar.
     */
    public void setToolBarTitle(String title) {
        TextView titleView = findViewById(R.id.tv_toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Shows the toolbar's right text (tv_right, hidden until then) with the given text.
     */
    public void setRightView(String text) {
        TextView rightView = findViewById(R.id.tv_right);
        if (rightView != null) {
            rightView.setText(text);
            rightView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 用户在其他设备上登录
     */
    @Override
    public void userLoginOtherPlace() {
        DialogUtils.showUserLoginOtherPlaceDialog(this);
    }

    /**
     * 用户token失效
     */
    @Override
    public void userTokenFailure() {
        DialogUtils.showTokenFailureDialog(this);
    }

    @Override
    public void userLoginout() {

    }
}
