/*
 * The two public share methods differ only in the chooser title. shareUrl packs title, description
 * and url into one plain-text ACTION_SEND and lets the system chooser pick the app.
 */
package com.allenex.lib.arouter_module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 分享链接。微信SDK不可用，改由系统分享（ACTION_SEND）选择应用
 */
public class ShareUtil {

    private ShareUtil() {
    }

    /** 分享给微信好友 */
    public static void shareWeChatSessionUrl(Context context, String url, String title, String description) {
        shareUrl(context, "分享给微信好友", url, title, description);
    }

    /** 分享到朋友圈 */
    public static void shareWeChatTimeLineUrl(Context context, String url, String title, String description) {
        shareUrl(context, "分享到朋友圈", url, title, description);
    }

    private static void shareUrl(Context context, String chooserTitle, String url, String title, String description) {
        // A null context returns quietly with nothing shown.
        if (context == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // Example: title "A", description "B" and url "u" give "A\nB\nu". A null part shows as
        // "null".
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        Intent chooser = Intent.createChooser(send, chooserTitle);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which the
        // platform requires there.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
