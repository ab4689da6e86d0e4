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
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.allenex.lib.base_module.utils.BaseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

/**
 * The app's shared helpers. The validators return "" when the text is accepted, else the message
 * to show.
 */
public class Utils {

    private Utils() {
    }

    public static void commonToast(String msg) {
        com.allenex.lib.convert_module.utils.Utils.commonToast(msg);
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
     * Compresses a picked image for upload; see the convert module's Utils.yaBitmap.
     */
    public static String yaBitmap(String imagePath, Context context) {
        return com.allenex.lib.convert_module.utils.Utils.yaBitmap(imagePath, context);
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
        return BaseUtils.toRequestBody(value);
    }

    public static String formatDate(Date date) {
        return BaseUtils.formatDate(date);
    }

    public static String formatDateOfSubmit(long time) {
        return BaseUtils.formatDateOfSubmit(time);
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

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        BaseUtils.setIndicator(tabs, leftDip, rightDip);
    }
}
