/*
 * Pairs an uploaded attachment's numeric imgId with its imgUrl string; until set, imgId reads 0
 * and imgUrl reads null.
 */
package com.allenex.lib.convert_module.bean;

/**
 * 上传的折算附件
 */
public class UploadImgFileBean {
    private long imgId;
    private String imgUrl;

    public long getImgId() {
        return imgId;
    }

    public void setImgId(long imgId) {
        this.imgId = imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
