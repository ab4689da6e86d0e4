/*
 * Groups sixteen flat lists of code and name pairs with one place tree stored under citys. In that
 * tree a CitysBean holds CountrysBean children, and each of those holds its own Bean list in
 * adminList, so Bean sits at the bottom of three levels. Every type here has only fields,
 * accessors, constructors and toString. Every type also implements Serializable so the whole graph
 * can go through Java serialization. No serialVersionUID is declared, so Java derives one from
 * each class's shape, and adding or renaming fields stops older serialized copies from being read.
 */
package com.allenex.app.lnsptatistics.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 申报信息集合Bean
 */
public class ApplyMessageBean implements Serializable {
    /**
     * Each flat list holds Bean entries pairing a code with a name. A list that is never set stays
     * null.
     */
    private List<Bean> sexList;
    private List<Bean> qualificationstypeList;
    private List<Bean> administrativedutyList;
    private List<Bean> technicaldutyList;
    private List<Bean> accountpostList;
    private List<Bean> nationList;
    private List<Bean> professionList;
    /**
     * This is the only list that is not flat. Each entry is a CitysBean carrying its own nested
     * list of children.
     */
    private List<CitysBean> citys;
    private List<Bean> countryList;
    private List<Bean> workuniteconomytypeList;
    private List<Bean> cultureList;
    private List<Bean> credentialstypeList;
    private List<Bean> qualificationsgetmodeList;
    private List<Bean> degreeList;
    private List<Bean> politicalfaceList;
    private List<Bean> qualificationslevelList;
    /**
     * Its accessors are named getPAbacuslevelList and setPAbacuslevelList, with the p upper-cased
     * after get and set.
     */
    private List<Bean> pAbacuslevelList;

    /**
     * Getters hand back the stored list itself, not a copy. Changes the caller makes appear in
     * this bean and in its toString.
     */
    public List<Bean> getSexList() {
        return sexList;
    }

    /**
     * Setters store the given reference as is. Passing null clears the list, and nothing is
     * checked.
     */
    public void setSexList(List<Bean> sexList) {
        this.sexList = sexList;
    }

    public List<Bean> getQualificationstypeList() {
        return qualificationstypeList;
    }

    public void setQualificationstypeList(List<Bean> qualificationstypeList) {
        this.qualificationstypeList = qualificationstypeList;
    }


    public List<Bean> getAdministrativedutyList() {
        return administrativedutyList;
    }

    public void setAdministrativedutyList(List<Bean> administrativedutyList) {
        this.administrativedutyList = administrativedutyList;
    }

    public List<Bean> getTechnicaldutyList() {
        return technicaldutyList;
    }

    public void setTechnicaldutyList(List<Bean> technicaldutyList) {
        this.technicaldutyList = technicaldutyList;
    }

    public List<Bean> getAccountpostList() {
        return accountpostList;
    }

    public void setAccountpostList(List<Bean> accountpostList) {
        this.accountpostList = accountpostList;
    }

    public List<Bean> getNationList() {
        return nationList;
    }

    public void setNationList(List<Bean> nationList) {
        this.nationList = nationList;
    }

    public List<Bean> getProfessionList() {
        return professionList;
    }

    public void setProfessionList(List<Bean> professionList) {
        this.professionList = professionList;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysBean> citys) {
        this.citys = citys;
    }

    public List<Bean> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<Bean> countryList) {
        this.countryList = countryList;
    }


    public List<Bean> getWorkuniteconomytypeList() {
        return workuniteconomytypeList;
    }

    public void setWorkuniteconomytypeList(List<Bean> workuniteconomytypeList) {
        this.workuniteconomytypeList = workuniteconomytypeList;
    }

    public List<Bean> getCultureList() {
        return cultureList;
    }

    public void setCultureList(List<Bean> cultureList) {
        this.cultureList = cultureList;
    }

    public List<Bean> getCredentialstypeList() {
        return credentialstypeList;
    }

    public void setCredentialstypeList(List<Bean> credentialstypeList) {
        this.credentialstypeList = credentialstypeList;
    }

    public List<Bean> getQualificationsgetmodeList() {
        return qualificationsgetmodeList;
    }

    public void setQualificationsgetmodeList(List<Bean> qualificationsgetmodeList) {
        this.qualificationsgetmodeList = qualificationsgetmodeList;
    }

    public List<Bean> getDegreeList() {
        return degreeList;
    }

    public void setDegreeList(List<Bean> degreeList) {
        this.degreeList = degreeList;
    }

    public List<Bean> getPoliticalfaceList() {
        return politicalfaceList;
    }

    public void setPoliticalfaceList(List<Bean> politicalfaceList) {
        this.politicalfaceList = politicalfaceList;
    }

    public List<Bean> getQualificationslevelList() {
        return qualificationslevelList;
    }

    public void setQualificationslevelList(List<Bean> qualificationslevelList) {
        this.qualificationslevelList = qualificationslevelList;
    }

    public List<Bean> getPAbacuslevelList() {
        return pAbacuslevelList;
    }

    public void setPAbacuslevelList(List<Bean> pAbacuslevelList) {
        this.pAbacuslevelList = pAbacuslevelList;
    }

    /**
     * Builds one line labelled Testbean that prints every list in field order. Each list prints
     * through its own toString, so entries show as Bean{...} or CitysBean{...} and an unset list
     * shows as null.
     */
    @Override
    public String toString() {
        return "Testbean{" +
                "sexList=" + sexList +
                ", qualificationstypeList=" + qualificationstypeList +
                ", administrativedutyList=" + administrativedutyList +
                ", technicaldutyList=" + technicaldutyList +
                ", accountpostList=" + accountpostList +
                ", nationList=" + nationList +
                ", professionList=" + professionList +
                ", citys=" + citys +
                ", countryList=" + countryList +
                ", workuniteconomytypeList=" + workuniteconomytypeList +
                ", cultureList=" + cultureList +
                ", credentialstypeList=" + credentialstypeList +
                ", qualificationsgetmodeList=" + qualificationsgetmodeList +
                ", degreeList=" + degreeList +
                ", politicalfaceList=" + politicalfaceList +
                ", qualificationslevelList=" + qualificationslevelList +
                ", pAbacuslevelList=" + pAbacuslevelList +
                '}';
    }

    /**
     * Top level of the place tree. Being static, it keeps no link to an enclosing
     * ApplyMessageBean, so it can be built and serialized on its own.
     */
    public static class CitysBean implements Serializable {

        private int id;
        private String code;
        private String name;
        /**
         * isleaf and parentid are ints, so if never set they read as 0 rather than null.
         */
        private int isleaf;
        private int parentid;
        /**
         * At this level adminList is a single String while countrys is the child list.
         * CountrysBean swaps these two types.
         */
        private String adminList;
        /**
         * Child places of this entry. Each one carries its own list of code and name pairs.
         */
        private List<CountrysBean> countrys;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getIsleaf() {
            return isleaf;
        }

        public void setIsleaf(int isleaf) {
            this.isleaf = isleaf;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public String getAdminList() {
            return adminList;
        }

        public void setAdminList(String adminList) {
            this.adminList = adminList;
        }

        public List<CountrysBean> getCountrys() {
            return countrys;
        }

        public void setCountrys(List<CountrysBean> countrys) {
            this.countrys = countrys;
        }

        /**
         * Quotes the three String fields and prints the child list through CountrysBean.toString,
         * so a large tree gives one long line.
         */
        @Override
        public String toString() {
            return "CitysBean{" +
                    "id=" + id +
                    ", code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", isleaf=" + isleaf +
                    ", parentid=" + parentid +
                    ", adminList='" + adminList + '\'' +
                    ", countrys=" + countrys +
                    '}';
        }

        /**
         * Second level of the place tree. It is static like its parent and is reached only through
         * CitysBean.getCountrys.
         */
        public static class CountrysBean implements Serializable {

            private int id;
            private String code;
            private String name;
            /**
             * As in CitysBean, these int fields default to 0 when absent.
             */
            private int isleaf;
            private int parentid;
            /**
             * At this level countrys is a plain String, unlike the list of the same name one level
             * up.
             */
            private String countrys;
            /**
             * Bottom of the tree: plain code and name pairs of type Bean, the same type the flat
             * lists use.
             */
            private List<Bean> adminList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public int getIsleaf() {
                return isleaf;
            }

            public void setIsleaf(int isleaf) {
                this.isleaf = isleaf;
            }

            public int getParentid() {
                return parentid;
            }

            public void setParentid(int parentid) {
                this.parentid = parentid;
            }

            public String getCountrys() {
                return countrys;
            }

            public void setCountrys(String countrys) {
                this.countrys = countrys;
            }

            public List<Bean> getAdminList() {
                return adminList;
            }

            public void setAdminList(List<Bean> adminList) {
                this.adminList = adminList;
            }

            /**
             * Prints the String fields in quotes and the adminList entries through Bean.toString.
             */
            @Override
            public String toString() {
                return "CountrysBean{" +
                        "id=" + id +
                        ", code='" + code + '\'' +
                        ", name='" + name + '\'' +
                        ", isleaf=" + isleaf +
                        ", parentid=" + parentid +
                        ", countrys='" + countrys + '\'' +
                        ", adminList=" + adminList +
                        '}';
            }

        }
    }

    /**
     * Code and name pair used by every flat list and by CountrysBean.adminList. Being static, it
     * needs no ApplyMessageBean instance to create.
     */
    public static class Bean implements Serializable {
        private String code;
        private String name;

        /**
         * Fills both fields at once for entries built in code.
         */
        public Bean(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Gives the type a no-argument form. Both fields stay null until the setters run.
         */
        public Bean() {

        }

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

        /**
         * Wraps code and name in single quotes, so a null field prints as 'null' inside them.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
