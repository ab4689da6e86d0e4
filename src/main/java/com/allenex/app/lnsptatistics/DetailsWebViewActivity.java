/*
 * Shows a web page passed in by intent, and offers a share button when a link is present. The
 * path, title and content extras are read in initView. initData then wires the toolbar's right
 * icon to open a bottom dialog that hosts a share fragment built from those same three values.
 */
package com.allenex.app.lnsptatistics;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.allenex.app.lnsptatistics.fragment.ShareBottomDialogFragment;
import com.allenex.lib.savemessage_module.widgets.BottomDialog;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.view.BaseImageView;

public class DetailsWebViewActivity extends BaseActivity {


    private WebView myWebView;
    private String path;
    private BaseImageView rightView;
    private String title;
    private String content;

    @Override
    public void initView() {
        setToolBarTitle("详情");
        rightView = findViewById(R.id.iv_right);
        // The extras are read once here. The page that is loaded and the share dialog both use
        // these same values.
        path = getIntent().getStringExtra("path");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        Log.e("asdasd",path);
        myWebView = (WebView) findViewById(R.id.app_vv_DetailsWebViewActivity);
        // JavaScript is turned on, form-data saving and zoom are turned off, and the cache and
        // history are cleared before the load. Each open therefore starts without earlier state.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setSaveFormData(false);
        myWebView.getSettings().setSupportZoom(false);
        myWebView.clearCache(true);
        myWebView.clearHistory();
        myWebView.loadUrl(path);
    }

    @Override
    protected int getBaseToolBar() {
        // This toolbar layout is the one that provides the iv_right view looked up in initView.
        return R.layout.app_toolbar_detailwebviewactivity;
    }

    @Override
    public void initData() {
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a link there is nothing to share.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // BottomDialog acts as a container, and the share fragment set here provides its
                // content.
                BottomDialog mBottomDialog = new BottomDialog();
                mBottomDialog.setFragment(ShareBottomDialogFragment.getInstance(path,title,content));
                mBottomDialog.show(getSupportFragmentManager(), "BottomDialog");
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.app_activity_detailswebview;
    }
}
