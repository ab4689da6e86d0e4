/*
 * Holds oldAreaCode and a four-level tree of areas: provinces contain citys, citys contain
 * countrys, and countrys contain adminList entries, each level having a code and a name. Finding
 * where oldAreaCode sits means walking the levels in that order and checking each list for null,
 * since none is filled by default. The tree is mutable through its setters, and nothing keeps the
 * codes unique.
 */
package com.allenex.app.lnsptatistics.bean;

import java.util.List;

public class PersonTurnBean {

    /**
     * Held as a long while every code in the tree is a String, so matching needs a conversion, and
     * leading zeros do not survive it: the code "0123" parses to 123, and 123 prints back as
     * "123".
     */
    private long oldAreaCode;
    private List<ProvincesBean> provinces;

    public long getOldAreaCode() {
        return oldAreaCode;
    }

    public void setOldAreaCode(long oldAreaCode) {
        this.oldAreaCode = oldAreaCode;
    }

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvincesBean> provinces) {
        this.provinces = provinces;
    }

    /**
     * Top level of the tree; getCitys returns the list as stored, which may be null.
     */
    public static class ProvincesBean {

        private String code;
        private String name;
        private List<CitysBean> citys;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public void setCitys(List<CitysBean> citys) {
            this.citys = citys;
        }

        /**
         * Second level, shaped like ProvincesBean but holding countrys instead of citys.
         */
        public static class CitysBean {

            private String code;
            private String name;
            private List<CountrysBean> countrys;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<CountrysBean> getCountrys() {
                return countrys;
            }

            public void setCountrys(List<CountrysBean> countrys) {
                this.countrys = countrys;
            }

            /**
             * Third level; its adminList entries are leaves with only a code and a name.
             */
            public static class CountrysBean {

                private String code;
                private String name;
                private List<AdminListBean> adminList;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<AdminListBean> getAdminList() {
                    return adminList;
                }

                public void setAdminList(List<AdminListBean> adminList) {
                    this.adminList = adminList;
                }

                /**
                 * Leaf level; it has no child list, so a walk of the tree stops here.
                 */
                public static class AdminListBean {

                    private String code;
                    private String name;

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}
