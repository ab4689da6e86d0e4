/*
 * Opens a page in a web view from the path passed in the intent and offers a share sheet from the
 * toolbar's right icon. initView reads the title, path and content extras and finds the views;
 * initData configures the web view, loads path, and wires the share button. Those three extras are
 * the state shared by loading and sharing: the share dialog is built from them.
 */
package com.allenex.lib.signup_module;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.signup_module.fragment.ShareBottomDialogFragment;
import com.allenex.lib.savemessage_module.widgets.BottomDialog;

/**
 * 详情
 */
public class DetailsWebViewActivity extends BaseActivity {
    private WebView myWebView;
    private String path;//分享链接
    private String title;//分享标题
    private String content;//分享内容
    private BaseImageView rightView;
    @Override
    public int getLayoutId() {
        return R.layout.signup_activity_detailswebview;
    }

    @Override
    protected int getBaseToolBar() {
        return R.layout.signup_toolbar_detailwebviewactivity;
    }

    @Override
    public void initView() {
        setToolBarTitle("详情");
        rightView=this.findViewById(R.id.iv_right);
        title=getIntent().getStringExtra("title");
        path=getIntent().getStringExtra("path");
        content=getIntent().getStringExtra("content");
        myWebView = findViewById(R.id.app_vv_DetailsWebViewActivity);
    }

    @Override
    public void initData() {
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setSaveFormData(false);
        myWebView.getSettings().setSupportZoom(false);
        // Passing true also clears disk cache files; together with clearHistory this means the
        // page is fetched fresh and back starts with no earlier entries.
        myWebView.clearCache(true);
        myWebView.clearHistory();
        myWebView.loadUrl(path);
        ButtonUtils.setClickListener(rightView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share sheet opens only when both path and title are non-empty; content is
                // passed as it is even if null or empty, and a tap without a title does nothing
                // and shows no message.
                if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(title)) {
                    BottomDialog dialog = new BottomDialog();
                    dialog.setFragment(ShareBottomDialogFragment.getInstance(path,title,content));

                    dialog.show(getSupportFragmentManager(), "BottomDialog");
                }
            }
        });
    }

}
