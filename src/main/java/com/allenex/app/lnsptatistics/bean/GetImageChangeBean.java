/*
 * Carries a person's id and type along with an image string, all stored and returned unchanged.
 */
package com.allenex.app.lnsptatistics.bean;

public class GetImageChangeBean {

    private int personinfoId;
    /**
     * The getter getMImage yields the JavaBeans property name "MImage", while the field is
     * "mImage", so tools that bind by field and tools that bind by accessor use different keys.
     */
    private String mImage;
    private int personinfoType;

    public int getPersoninfoType() {
        return personinfoType;
    }

    public void setPersoninfoType(int personinfoType) {
        this.personinfoType = personinfoType;
    }

    public int getPersoninfoId() {
        return personinfoId;
    }

    public void setPersoninfoId(int personinfoId) {
        this.personinfoId = personinfoId;
    }

    public String getMImage() {
        return mImage;
    }

    public void setMImage(String mImage) {
        this.mImage = mImage;
    }
}
