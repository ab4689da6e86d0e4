/*
 * Static Glide helpers that load a path into an ImageView, either plain or center-cropped.
 */
package com.allenex.lib.convert_module.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载图片
 */
public class GlideUtils {

    private GlideUtils() {
    }

    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 折算附件的缩略图，裁剪填满
     */
    public static void loadConvertImage(Context context, String path, ImageView imageView) {
        // centerCrop scales the image to cover the view and trims the overflow, so an image of any
        // aspect ratio fills the view.
        Glide.with(context).load(path).apply(new RequestOptions().centerCrop()).into(imageView);
    }
}
