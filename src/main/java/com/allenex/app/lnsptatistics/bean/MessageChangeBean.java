/*
 * Pairs a person's type and id with a nested static holder of six boolean flags reached through
 * getMApplyStatus. The flags use the is-prefix getter form and read false until set. The nested
 * holder itself is null until setMApplyStatus runs, so callers must check it before reading a
 * flag.
 */
package com.allenex.app.lnsptatistics.bean;

public class MessageChangeBean {

    /**
     * Stored and returned by reference, so flag changes made on the returned holder show through
     * this bean.
     */
    private MApplyStatusBean mApplyStatus;
    private int personinfoType;
    private int personinfoId;

    public int getPersoninfoType() {
        return personinfoType;
    }

    public void setPersoninfoType(int personinfoType) {
        this.personinfoType = personinfoType;
    }

    public MApplyStatusBean getMApplyStatus() {
        return mApplyStatus;
    }

    public void setMApplyStatus(MApplyStatusBean mApplyStatus) {
        this.mApplyStatus = mApplyStatus;
    }

    public int getPersoninfoId() {
        return personinfoId;
    }

    public void setPersoninfoId(int personinfoId) {
        this.personinfoId = personinfoId;
    }

    /**
     * Static nested, so it can be created on its own; its six flags are independent, and any mix
     * of true and false is allowed.
     */
    public static class MApplyStatusBean {

        private boolean changeRD;
        private boolean changeCulture;
        private boolean changeWork;
        private boolean changeQU;
        private boolean leadingTalent;
        /**
         * Like the other flags, changeImage reads false on a new instance, so false cannot be told
         * apart from never set.
         */
        private boolean changeImage;

        public boolean isChangeRD() {
            return changeRD;
        }

        public void setChangeRD(boolean changeRD) {
            this.changeRD = changeRD;
        }

        public boolean isChangeCulture() {
            return changeCulture;
        }

        public void setChangeCulture(boolean changeCulture) {
            this.changeCulture = changeCulture;
        }

        public boolean isChangeWork() {
            return changeWork;
        }

        public void setChangeWork(boolean changeWork) {
            this.changeWork = changeWork;
        }

        public boolean isChangeQU() {
            return changeQU;
        }

        public void setChangeQU(boolean changeQU) {
            this.changeQU = changeQU;
        }

        public boolean isLeadingTalent() {
            return leadingTalent;
        }

        public void setLeadingTalent(boolean leadingTalent) {
            this.leadingTalent = leadingTalent;
        }

        public boolean isChangeImage() {
            return changeImage;
        }

        public void setChangeImage(boolean changeImage) {
            this.changeImage = changeImage;
        }
    }
}
