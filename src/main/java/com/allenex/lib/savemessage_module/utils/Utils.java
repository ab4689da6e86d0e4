package com.allenex.lib.savemessage_module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.allenex.lib.arouter_module.BaseApplication;
import com.allenex.lib.base_module.utils.BaseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Helpers of the registration form. The checks return "" when the text is accepted, else the
 * message to show.
 */
public class Utils {

    private Utils() {
    }

    public static void commonToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static String checkEmail(String email) {
        return email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}") ? "" : "请输入正确的邮箱";
    }

    /**
     * A mobile number or a landline with an optional area code, e.g. "0411-88886666".
     */
    public static String isTel(String tel) {
        return tel.matches("1[3-9]\\d{9}|(0\\d{2,3}-?)?\\d{7,8}") ? "" : "请输入正确的联系电话";
    }

    public static String isPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}") ? "" : "请输入正确的手机号";
    }

    public static String isZip(String zip) {
        return zip.matches("\\d{6}") ? "" : "请输入正确的邮政编码";
    }

    public static String formatDate(Date date) {
        return BaseUtils.formatDate(date);
    }

    public static String formatDateOfSubmit(long time) {
        return BaseUtils.formatDateOfSubmit(time);
    }

    public static RequestBody toRequestBody(String value) {
        return BaseUtils.toRequestBody(value);
    }

    public static void hideSoftKeyboard(Context context, List<View> views) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            for (View view : views) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shrinks a picked photo for upload: at most 1280 pixels on its long side, JPEG quality 80,
     * written to the app's cache. Returns the new file's path, or the original path when the
     * photo cannot be read or written.
     */
    public static String yaBitmap(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(context.getCacheDir(), "save_upload_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
