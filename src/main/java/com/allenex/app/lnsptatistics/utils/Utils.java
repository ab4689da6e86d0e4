package com.allenex.app.lnsptatistics.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.allenex.lib.arouter_module.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The app's shared helpers. The validators return "" when the text is accepted, else the message
 * to show.
 */
public class Utils {

    private Utils() {
    }

    public static void commonToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static String isID(String id) {
        return IDCardUtil.isIDCard(id) ? "" : "请输入正确的证件号码";
    }

    /**
     * Chinese characters, with "·" allowed between the parts of a minority name.
     */
    public static String isName(String name) {
        if (name == null || !name.matches("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*") || name.length() < 2) {
            return "请输入正确的姓名";
        }
        return "";
    }

    public static String isPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号";
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return "请输入正确的手机号";
        }
        return "";
    }

    /**
     * 6 to 16 characters, letters and digits only, with at least one of each.
     */
    public static String isPassword(String password) {
        if (password == null || !password.matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}")) {
            return "密码须为6-16位字母和数字的组合";
        }
        return "";
    }

    public static String checkEmail(String email) {
        if (email == null || !email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}")) {
            return "请输入正确的邮箱";
        }
        return "";
    }

    /**
     * Decodes a base64 image; null when the text is empty or not an image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Writes the bitmap to file as JPEG; a null bitmap writes nothing.
     */
    public static void storeImage(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return;
        }
        try {
            writeJpeg(bitmap, file, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap to path as JPEG at the given quality and returns the path, or null when
     * it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String path, int quality) {
        if (bitmap == null) {
            return null;
        }
        try {
            writeJpeg(bitmap, new File(path), quality);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compresses a picked image for upload: decodes it scaled down to about 720x1280 and saves it
     * at quality 70 in the cache. Returns the new file's path.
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
        File dir = context.getApplicationContext().getExternalCacheDir();
        if (dir == null) {
            dir = context.getApplicationContext().getCacheDir();
        }
        String path = dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + "upload.jpg";
        return saveBitmap(bitmap, path, 70);
    }

    /**
     * Saves the bitmap into the public Pictures folder and tells the media scanner about it.
     */
    public static void savePhoto(Bitmap bitmap, Context context) throws IOException {
        if (bitmap == null) {
            throw new IOException("没有可保存的图片");
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        writeJpeg(bitmap, file, 100);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot encode " + file);
            }
        }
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
     * The form the server takes dates in, e.g. "2019-05-07 00:00:00".
     */
    public static String formatDateOfSubmit(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * The application and reply times of the records list, e.g. "2019-05-07 14:30".
     */
    public static String formatDateOfApply(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static int getCurrYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static void hideSoftKeyboard(Context context, List<View> views) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null || views == null) {
            return;
        }
        for (View view : views) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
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
