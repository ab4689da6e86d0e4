package com.allenex.lib.savemessage_module.bean;

/**
 * Answer of saving an existing person's sign-up info: the enrolment it belongs to.
 */
public class SaveUserInfoOrigBean {
    private int infoId;

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }
}
