/*
 * Package-private fields like these are read and set only by classes in the same package.
 */
package com.allenex.lib.convert_module.view;

/**
 * 附件上传成功：格子的type和图片地址
 */
public class EventBus_UploadSuccessBean {
    int type;
    String pathUrl;
}
