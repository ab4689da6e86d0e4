// Stand-in for ImagePicker (com.lzy.imagepicker.bean.ImageItem), which no registry serves.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image; callers read its file path.
 */
public class ImageItem implements Serializable {
    public String path;
}
