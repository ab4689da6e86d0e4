/*
 * Holds the data part of the response to UpdateVersionService.updateVersionCheck, which wraps it
 * in BaseBean. Each field has one plain setter and getter with no logic.
 */
package com.allenex.lib.other_module.bean;

/**
 * 网络请求返回数据
 */
public class UpdateInfoBean {

    /**
     * isUpdate and isForce are ints rather than booleans, and the code gives no meaning to
     * particular values; unset, they read 0.
     */
    private int isUpdate;        //是否更新
    private String name;
    private String content;     //更新内容
    private String versionNumber;       //版本号
    private int isForce;        //是否强制更新
    private String appUrl;      //安装包下载地址
    /**
     * pubdate is a bare long with no unit or conversion here; it reads 0 when unset and cannot
     * hold null.
     */
    private long pubdate;       //发布时间

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setPubdate(long pubdate) {
        this.pubdate = pubdate;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public long getPubdate() {
        return pubdate;
    }
}
