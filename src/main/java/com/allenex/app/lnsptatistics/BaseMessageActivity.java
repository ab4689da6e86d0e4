/*
 * Shows the user's basic information form in a WebView and lets the user save a picture of the
 * whole page. initView sets up zoom and viewport and builds a request URL from the ID number,
 * common app and session parameters, and an MD5 sign over them. initData loads that URL and, once
 * the page finishes, reveals a save button. A click draws the WebView into a bitmap on the UI
 * thread, writes it with Utils.savePhoto on an IO thread and toasts the outcome. The resulting
 * Disposable is kept in a field and disposed in onDestroy.
 */
package com.allenex.app.lnsptatistics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.core.BaseEmptyViewActivity;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.utils.fragment.navigator.CommonUtils;
import com.allenex.lib.base_module.view.BaseTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMessageActivity extends BaseEmptyViewActivity {
    private WebView webView;
    private BaseTextView save;
    private String url;
    /**
     * Holds the latest save operation; each click overwrites it, and onDestroy disposes whichever
     * one is current.
     */
    private Disposable subscribe;

    @Override
    public int getLayoutId() {
        // enableSlowWholeDocumentDraw must take effect before any WebView is created, so it runs
        // while the layout id is requested rather than in initView; it lets viewShot draw the
        // whole page, not just the visible area.
        WebView.enableSlowWholeDocumentDraw();
        return R.layout.app_activity_basemessage;
    }

    @Override
    public void initView() {
        setToolBarTitle("基本信息表");
        webView = (WebView) findViewById(R.id.webview);
        save = (BaseTextView) findViewById(R.id.save);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Wide viewport with overview mode lays the page out at its own width and zooms out to fit
        // the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        setUrl();
    }

    private void setUrl() {
        // The host comes from the system property app.server.host, with a fixed fallback address.
        url = "http://" + System.getProperty("app.server.host", "203.0.113.10") + "/lnPersonApi/api/personinfonet/infoNetOut?";
        // 获取地址后的参数
        Map<String, String> map = new HashMap<>();
        map.put("credentialsno", BaseSp.getInstance().getIDNumber());
        addCommonParams(map);
        // The sign covers every parameter already in the map, so all other parameters must be
        // added before this line; the sign itself is then added and sent along.
        map.put("sign", GetMd5(map, "YOUR_MD5_SECRET_KEY"));
        // Appends key=value& pairs in HashMap iteration order; this order does not affect the
        // sign, because GetMd5 works on a sorted copy.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String str = entry.getKey() + "=" + entry.getValue() + "&";
            url += str;
        }
        // Drops the final '&' left by the loop, so "?a=1&b=2&" becomes "?a=1&b=2".
        url = url.substring(0, url.length() - 1);
    }

    @Override
    public void initData() {

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The save button appears once a page finishes loading.
                save.setVisibility(View.VISIBLE);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bitmap is captured here on the main thread, where views must be
                        // drawn; only writing the file moves to Schedulers.io().
                        final Bitmap shot = viewShot();
                        subscribe = Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                Utils.savePhoto(shot, BaseMessageActivity.this);
                                emitter.onNext(true);
                                emitter.onComplete();
                            }
                        }).subscribeOn(Schedulers.io())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        showWaiting();
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            showToast("保存成功");
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // An exception thrown by Utils.savePhoto in the emitter
                                        // ends up here.
                                        showToast("保存失败");
                                    }
                                });

                    }
                });
            }
        });

    }

    /**
     * Draws the full WebView content into a new ARGB_8888 bitmap sized by measuring the view with
     * UNSPECIFIED specs. Returns null if webView is null, if the measured size is zero, or if the
     * bitmap cannot be allocated even after one garbage-collection retry.
     */
    private Bitmap viewShot() {
        if (webView == null) {
            return null;
        }
        //设置缓存
        webView.setDrawingCacheEnabled(true);

        // 通知view组建缓存在绘图,
        //但注意 buildDrawingCache()并一定会被执行。
        //如果View.getDrawingCache()返回为null,只有当你调用setDrawingCacheEnabled(true)后，
        //你再调用此方法才会有效的创建缓存图片
        webView.buildDrawingCache();
        // UNSPECIFIED with size 0 lets the WebView report its full content size instead of a size
        // limited by its parent.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // 重新测量一下webView的长与宽
        webView.measure(w, h);

        if (webView.getMeasuredWidth() <= 0 || webView.getMeasuredHeight() <= 0) {
            return null;
        }

        Bitmap longImage;
        Canvas canvas;

        // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 10000 page needs about 43 MB. On
        // OutOfMemoryError, System.gc() is requested and the allocation is retried once before
        // null is returned.
        try {
            longImage = Bitmap.createBitmap(webView.getMeasuredWidth(),
                    webView.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                longImage = Bitmap.createBitmap(webView.getMeasuredWidth(),
                        webView.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError error) {
                return null;
            }
        }

        // 新建一个Canvas,传入bitmap,这样,我们就可以在longImage上调用Canvas绘制图形了
        // 也可以使用canvas.setBitmap(longImage);达到同样的效果
        canvas = new Canvas(longImage);

        webView.draw(canvas);
        return longImage;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscribe is only set after a save click, so it may still be null here.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Adds the fields sent with this request, including a timestamp from CommonUtils. token,
     * personinfoId and personinfoType are added only when BaseSp holds a non-empty value, and
     * personinfoId also skips the literal string "null".
     */
    private void addCommonParams(Map<String, String> paramMap) {
        paramMap.put("app_key", BuildConfig.APPLICATION_ID);
        paramMap.put("version", BuildConfig.VERSION_NAME);
        paramMap.put("deviceType", "1");
        paramMap.put("uniqueId", "test");
        paramMap.put("appName", "da-jxjy-app");
        paramMap.put("timeStamp", CommonUtils.getCurrentTime());
        BaseSp baseSp = BaseSp.getInstance();
        if (baseSp.getToken() != null && baseSp.getToken().length() > 0) {
            paramMap.put("token", baseSp.getToken());
        }
        if (baseSp.getUserId() != null && baseSp.getUserId().length() > 0 && !baseSp.getUserId().equals("null")) {
            paramMap.put("personinfoId", baseSp.getUserId());
        }
        if (baseSp.getPersoninfoType() != null && baseSp.getPersoninfoType().length() > 0) {
            paramMap.put("personinfoType", baseSp.getPersoninfoType());
        }
    }

    /**
     * Each entry becomes "key=value". The strings are sorted in natural String order, so in effect
     * by key (app_key=... comes before version=...), then joined with '&', and secret_key is
     * appended with no separator. The MD5 of that string's bytes, in the platform default charset,
     * is returned as 32 lowercase hex digits, or null if MD5 is unavailable.
     */
    private static String GetMd5(Map<String, String> paramMap, String secret_key) {

        int i = 0;
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            keys.add(entry.getKey() + "=" + entry.getValue());
        }
        Object[] obj = keys.toArray();
        Arrays.sort(obj);
        String dest = "";
        for (Object ob : obj) {
            dest += ob + "&";
        }
        // substring removes the trailing '&' before the key is appended.
        String pingStr = dest.substring(0, dest.length() - 1) + secret_key;

        try {
// 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算后获得字节数组
            byte[] bytes = md.digest(pingStr.getBytes());
            // 把数组每一字节换成16进制连成md5字符串
            StringBuffer hexValue = new StringBuffer("");
            for (int offset = 0; offset < bytes.length; offset++) {
                // Java bytes are signed, so adding 256 maps -1 to 255. Values below 16 get a
                // leading 0 so each byte yields exactly two hex digits, for example 10 becomes
                // "0a".
                i = bytes[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(i));
            }
            return hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
