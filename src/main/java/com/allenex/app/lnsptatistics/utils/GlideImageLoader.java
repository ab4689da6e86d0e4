package com.allenex.app.lnsptatistics.utils;

/**
 * Draws the image picker's local files with Glide: the convert module's loader.
 */
public class GlideImageLoader extends com.allenex.lib.convert_module.utils.GlideImageLoader {
}
