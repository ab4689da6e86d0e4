/*
 * Loads an image from a URL or path into an ImageView with Glide, either with or without
 * placeholder and error drawables.
 */
package com.allenex.lib.signup_module.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载图片
 */
public class GlideUtils {
    /**
     * The loadingId drawable shows while the request runs, and errId replaces it if loading fails.
     */
    public static void loadImage(Context activity, String url, ImageView imageView, int loadingId, int errId) {
        RequestOptions headRequestOptions = new RequestOptions().placeholder(loadingId).error(errId);
        Glide.with(activity).load(url)
                .apply(headRequestOptions)
                .into(imageView);
    }

    /**
     * Uses empty RequestOptions, so no placeholder or error image is shown.
     */
    public static void loadImage(Context context, String path, ImageView imageView){
        RequestOptions headRequestOptions = new RequestOptions();
        Glide.with(context).load(path)
                .apply(headRequestOptions)
                .into(imageView);
    }
}
