package com.allenex.lib.convert_module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.convert_module.ConvertRecordActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Helpers of the credit-conversion screens.
 */
public class Utils {

    private Utils() {
    }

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
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * The date shown in the forms, e.g. "2019-05-07".
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Compresses a picked image for upload: decodes it scaled down to about 720x1280 and saves it
     * at quality 70 in the cache. Returns the new file's path, or null when it could not be written.
     */
    public static String yaBitmap(String imagePath, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int scale = 1;
        if (w > h && w > 720) {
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
        File dir = context.getApplicationContext().getExternalCacheDir();
        if (dir == null) {
            dir = context.getApplicationContext().getCacheDir();
        }
        File file = new File(dir, System.currentTimeMillis() + "upload.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Narrows the tab indicator by giving each tab view the left and right margins (in dip).
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // A TabLayout holds one child, the strip that lays out the tab views.
        if (tabs.getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, tabs.getResources().getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
