/*
 * Static helpers for the credit-conversion screens: a toast, a delete confirmation routed to the
 * records screen, and an image shrinker. The shrinker decodes a picked photo at a reduced sample
 * size and saves it as a JPEG in the cache. The remaining helpers pass straight through to
 * BaseUtils.
 */
package com.allenex.lib.convert_module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.utils.BaseUtils;
import com.allenex.lib.convert_module.ConvertRecordActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import okhttp3.RequestBody;

/**
 * Helpers of the credit-conversion screens.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Uses the application context, so it needs no Activity; call it from a thread that has a
     * Looper, normally the main one.
     */
    public static void commonToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks before deleting a conversion record; 确定 deletes it through the records screen.
     */
    public static void showUDeleteDialog(ConvertRecordActivity activity, long id) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("确定删除这条折算记录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> activity.deleteCreditApply(id))
                .show();
    }

    public static RequestBody toRequestBody(String value) {
        return BaseUtils.toRequestBody(value);
    }

    public static String formatDate(Date date) {
        return BaseUtils.formatDate(date);
    }

    /**
     * Compresses a picked image for upload: decodes it scaled down to about 720x1280 and saves it
     * at quality 70 in the cache. Returns the new file's path, or null when it could not be written.
     */
    public static String yaBitmap(String imagePath, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the size and allocates no pixels. For a missing or non-image file
        // both sizes come back as -1, so scale stays 1 and the real decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int scale = 1;
        // Example: 3000x2000 is landscape, and 3000/720 = 4 by integer division, so it decodes as
        // 750x500. For 2000x3000, 3000/1280 = 2, so it decodes as 1000x1500.
        if (w >= h && w > 720) {
            scale = w / 720;
        } else if (w < h && h > 1280) {
            scale = h / 1280;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(scale, 1);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        // The external cache is null when shared storage is unavailable, and the internal cache is
        // used instead.
        File dir = context.getApplicationContext().getExternalCacheDir();
        if (dir == null) {
            dir = context.getApplicationContext().getCacheDir();
        }
        File file = new File(dir, System.currentTimeMillis() + "upload.jpg");
        // try-with-resources closes the stream on every path, and a write error also yields null,
        // so callers handle one failure value.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        BaseUtils.setIndicator(tabs, leftDip, rightDip);
    }
}
