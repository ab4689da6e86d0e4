/*
 * Holds one response's worth of pick lists as plain mutable lists: sixteen flat lists of code/name
 * pairs plus a city tree. Each flat list holds Bean entries that pair a code with a name. The
 * citys list holds CitysBean nodes, each of which carries a list of CountrysBean children, and
 * each of those carries a list of Bean entries, giving three levels. Nothing is computed or
 * validated: every setter stores the reference it is given and every getter hands back that same
 * reference, so a list the caller changes is changed here too. All the types implement
 * Serializable, so the tree can be written out as a whole if the list implementations used are
 * serializable.
 */
package com.allenex.lib.convert_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes that value, and serialized copies made before the change will no
 * longer read back.
 */
public class ApplyMessageBean implements Serializable {
    /**
     * Every list field starts as null and stays null until its setter is called. Getters return
     * null rather than an empty list, so a caller that iterates a list must check it first.
     */
    private List<Bean> sexList;
    private List<Bean> qualificationstypeList;
    private List<Bean> administrativedutyList;
    private List<Bean> technicaldutyList;
    private List<Bean> accountpostList;
    private List<Bean> nationList;
    private List<Bean> professionList;
    /**
     * This is the only list not typed List<Bean>. It holds the top level of the city tree, whose
     * nodes carry their own child lists.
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
     * The field name begins with one lowercase letter followed by a capital, so its accessors are
     * getPAbacuslevelList and setPAbacuslevelList. Under the java.beans naming rule, the property
     * derived from those accessors is PAbacuslevelList, because two leading capitals are kept as
     * they are. That is not the field name pAbacuslevelList, which matters when renaming the field
     * or matching it by property name.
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

    /**
     * Joins every field in declaration order. Each list prints through its elements' own toString,
     * so the city tree expands fully through CitysBean and CountrysBean, and any list that was
     * never set prints as null.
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
     * Code/name pair used by every flat list and by the innermost level of the city tree.
     */
    public static class Bean implements Serializable {
        private String code;
        private String name;

        /**
         * Stores both values as given, with no check for null or empty strings.
         */
        public Bean(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * The no-argument form leaves code and name null, for callers that create an entry first
         * and fill it through the setters.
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
            // Wraps each value in single quotes, so a null value prints as 'null'.
            return "Bean{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Top node of the city tree, holding its children in countrys. Here adminList is a plain
     * String, while CountrysBean's adminList is a List of Bean, so fields with the same name
     * differ in type from one level to the next.
     */
    public static class CitysBean implements Serializable {
        private int id;
        private String code;
        private String name;
        /**
         * The int fields default to 0 when never set, so an unset isleaf or parentid cannot be
         * told apart from an explicit 0.
         */
        private int isleaf;
        private int parentid;
        private String adminList;
        /**
         * Second-level nodes. The list is null until set and is returned by reference.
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
         * Second level of the city tree, reached through CitysBean.countrys. It has the parent's
         * fields with the String and List types swapped: countrys is a String, and adminList holds
         * the Bean entries that form the third level.
         */
        public static class CountrysBean implements Serializable {
            private int id;
            private String code;
            private String name;
            private int isleaf;
            private int parentid;
            private String countrys;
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
                // Prints adminList through each Bean's toString, so the innermost entries appear
                // inline in the output.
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
