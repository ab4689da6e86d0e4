/*
 * Loads the order's payment URL from the intent into a WebView with JavaScript enabled. The
 * toolbar home button and the back key both replace this screen with PayStatusActivity instead of
 * stepping back through the page.
 */
package com.allenex.lib.savemessage_module;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allenex.lib.base_module.core.BaseActivity;

/**
 * The payment page of an order (extra "url", the order's requrl). Leaving it shows the payment
 * status.
 */
public class PayActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.save_activity_pay;
    }

    @Override
    public void initView() {
        setToolBarTitle("缴费");
    }

    @Override
    public void initData() {
        WebView webView = findViewById(R.id.save_wv_pay);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private void showPayStatus() {
        startActivity(new Intent(this, PayStatusActivity.class));
        // Finishing after the start means back from the status screen does not reopen the payment
        // page.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showPayStatus();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves immediately, even if the WebView has pages in its history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showPayStatus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
