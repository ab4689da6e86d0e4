/*
 * Holds sets of code/name choices as lists of the nested Bean pair, plus a three-level place
 * hierarchy: citys holds CitysBean entries, each CitysBean holds a countrys list of CountrysBean,
 * and each CountrysBean holds an adminList of Bean pairs. Every class here only stores values
 * through getter/setter pairs and renders them in toString; none validates, copies or orders its
 * lists. All classes implement Serializable, so a whole instance, nested lists included, can go
 * through Java serialization provided the List implementations placed in it are serializable too.
 */
package com.allenex.lib.signup_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and serialized forms of the earlier shape no longer
 * deserialize.
 */
public class ApplyMessageBean implements Serializable {

    /**
     * Every list field starts null until its setter runs; getters hand back the stored reference
     * itself, so a caller's changes to a returned list show up in this object.
     */
    private List<Bean> sexList;
    private List<Bean> qualificationstypeList;
    private List<Bean> administrativedutyList;
    private List<Bean> technicaldutyList;
    private List<Bean> accountpostList;
    private List<Bean> nationList;
    private List<Bean> professionList;
    /**
     * The only top-level list not made of Bean; its elements carry the nested place hierarchy
     * described by CitysBean.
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
     * The accessors for this field are getPAbacuslevelList and setPAbacuslevelList, and standard
     * JavaBeans introspection turns that into the property name PAbacuslevelList, not
     * pAbacuslevelList, which matters to any name-based mapping.
     */
    private List<Bean> pAbacuslevelList;


    public List<Bean> getSexList() {
        return sexList;
    }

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

    @Override
    public String toString() {
        // Builds one string by concatenation, so each list prints through List.toString and in
        // turn each element's own toString, giving the whole nested tree; a null list prints as
        // null.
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
     * A code/name pair used for every option list except citys, and for CountrysBean.adminList.
     */
    public static class Bean implements Serializable {

        private String code;
        private String name;

        /**
         * Stores both arguments as given, with no null or blank checks.
         */
        public Bean(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Leaves both fields null so an instance can be created first and filled through the
         * setters.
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

        @Override
        public String toString() {
            // Example: new Bean("1", "A").toString() gives BeanAzzz{code='1', name='A'}; a null
            // field shows as the text null inside the quotes, e.g. code='null'.
            return "BeanAzzz{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Top level of the place hierarchy; it has only the implicit no-argument constructor, so
     * instances are filled through setters.
     */
    public static class CitysBean implements Serializable {

        /**
         * The int fields id, isleaf and parentid default to 0 when never set, so a 0 read back
         * can't tell an unset value from a real zero.
         */
        private int id;
        private String code;
        private String name;
        private int isleaf;
        private int parentid;
        /**
         * Here adminList is a plain String and countrys is the child list; in CountrysBean the two
         * names swap types, with countrys a String and adminList a List of Bean, so code walking
         * the tree must use the list-typed member at each level.
         */
        private String adminList;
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

        @Override
        public String toString() {
            // Nested countrys entries print through CountrysBean.toString, so printing one city
            // prints its whole subtree.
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
         * Second level of the hierarchy; being a static nested class, it can be created without
         * any enclosing CitysBean instance.
         */
        public static class CountrysBean implements Serializable {

            private int id;
            private String code;
            private String name;
            private int isleaf;
            private int parentid;
            private String countrys;
            /**
             * Leaf level of the tree: its elements are the same Bean code/name pairs used by the
             * top-level option lists.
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
}
