/*
 * Implements the image picker's loader with Glide. Both display calls load the given local path as
 * a File into the ImageView, with the load bound to the calling activity.
 */
package com.allenex.lib.savemessage_module.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Lets the image picker draw the phone's pictures with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // width and height are not used; Glide sizes the decode from the target ImageView.
        Glide.with(activity).load(new File(path)).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // The preview uses exactly the same load as the thumbnail.
        displayImage(activity, path, imageView, width, height);
    }

    /**
     * Left empty, so the picker's request to clear memory does nothing here.
     */
    @Override
    public void clearMemoryCache() {
    }
}
