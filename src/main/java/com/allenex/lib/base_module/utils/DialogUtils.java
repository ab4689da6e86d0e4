/*
 * Shows a non-cancelable alert for each kind of lost login. Its single button wipes the stored
 * data in BaseSp and opens the login screen as a fresh task.
 */
package com.allenex.lib.base_module.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allenex.lib.base_module.data.BaseSp;

/**
 * 登录失效类提示：确定后清除登录信息，回到登录页
 */
public class DialogUtils {

    private DialogUtils() {
    }

    public static void showUserLogoutDialog(Context context) {
        showReLoginDialog(context, "您已退出登录，请重新登录");
    }

    public static void showUserLoginOtherPlaceDialog(Context context) {
        showReLoginDialog(context, "您的账号已在其他地方登录，请重新登录");
    }

    public static void showTokenFailureDialog(Context context) {
        showReLoginDialog(context, "登录已失效，请重新登录");
    }

    private static void showReLoginDialog(Context context, String message) {
        // A null context is ignored instead of building a dialog.
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Stored data is cleared before navigating, so the login screen starts from
                    // empty stored data.
                    BaseSp.getInstance().clearAll();
                    // NEW_TASK with CLEAR_TASK drops every existing activity, so Back cannot
                    // return to the screens left behind. greenChannel skips ARouter's interceptors
                    // for this route.
                    ARouter.getInstance().build("/login/login_activity").greenChannel()
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation(context);
                })
                .show();
    }
}
