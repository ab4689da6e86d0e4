// Stand-in for ImagePicker (com.lzy.imagepicker.ImagePicker), which no registry serves. Only the
// members the app calls.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Shared settings of the image picker screen (ui.ImageGridActivity). That screen returns
 * RESULT_CODE_ITEMS with an ArrayList of bean.ImageItem under EXTRA_RESULT_ITEMS.
 */
public class ImagePicker {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    private static ImagePicker instance;

    private ImageLoader imageLoader;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** The stand-in's grid has no camera tile; a camera start is asked for with the "TAKE" extra. */
    public void setShowCamera(boolean showCamera) {
    }

    /** The stand-in returns images as they are, uncropped. */
    public void setCrop(boolean crop) {
    }

    /** In either mode a tap on a tile returns that one image. */
    public void setMultiMode(boolean multiMode) {
    }

    /** The stand-in returns images as they are, uncropped. */
    public void setSaveRectangle(boolean saveRectangle) {
    }

    /** A tap returns one image, which is within any limit. */
    public void setSelectLimit(int selectLimit) {
    }
}
