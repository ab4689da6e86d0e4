/*
 * Shows one announcement. The title and time come from intent extras as plain text. The body comes
 * from the serialized "bean" extra, has its "&nbsp;" entities turned into spaces by stripHtml, and
 * is loaded into a WebView as UTF-8 HTML. The WebView settings are applied after loadData inside
 * initView, and initData does nothing.
 */
package com.allenex.app.lnsptatistics;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.allenex.app.lnsptatistics.bean.AnnouncementContentBean;
import com.allenex.lib.base_module.core.BaseActivity;
import com.allenex.lib.base_module.view.BaseTextView;

public class AnnouncementDetailsActivity extends BaseActivity {
    private BaseTextView app_tv_title_AnnouncementDetailsActivity;
    private BaseTextView app_tv_time_AnnouncementDetailsActivity;
    private WebView app_wv_AnnouncementDetailsActivity;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_announcedetail;
    }

    @Override
    public void initView() {
        setToolBarTitle("详情");
        String title = getIntent().getStringExtra("title");
        String time = getIntent().getStringExtra("time");
        // If the "bean" extra is missing, bean is null and getContent throws. A null content would
        // then fail inside stripHtml.
        AnnouncementContentBean bean = (AnnouncementContentBean) getIntent().getSerializableExtra("bean");
        String content = bean.getContent();

        app_tv_title_AnnouncementDetailsActivity = findViewById(R.id.app_tv_title_AnnouncementDetailsActivity);
        app_tv_time_AnnouncementDetailsActivity = findViewById(R.id.app_tv_time_AnnouncementDetailsActivity);
        app_wv_AnnouncementDetailsActivity = findViewById(R.id.app_wv_AnnouncementDetailsActivity);

        app_tv_title_AnnouncementDetailsActivity.setText(title);
        app_tv_time_AnnouncementDetailsActivity.setText(time);
        app_wv_AnnouncementDetailsActivity.loadData(stripHtml(content), "text/html; charset=UTF-8", null);

        WebSettings webSettings = app_wv_AnnouncementDetailsActivity.getSettings();
        webSettings.setSupportZoom(true); //支持缩放
        // Text is drawn at 200 percent of its normal size, on top of the page zoom that the other
        // settings allow.
        webSettings.setTextZoom(200); // 设置字体大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    }

    /**
     * Only replaces "&nbsp;" entities with plain spaces, e.g. "a&nbsp;b" becomes "a b". Tags and
     * other entities are left as they are, and content must not be null.
     */
    public static String stripHtml(String content) {
        // replaceAll takes a regular expression, but "&nbsp;" holds no metacharacters, so it
        // matches literally.
        content = content.replaceAll("&nbsp;", " ");
        return content;
    }

    @Override
    public void initData() {

    }
}
