/*
 * Its fields are package-private, so only classes in this package can read or set them.
 */
package com.allenex.lib.convert_module.view;

/**
 * 附件上传失败：格子的type和提示
 */
public class EventBus_UploadFailBean {
    int type;
    String msg;
}
