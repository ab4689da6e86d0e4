/*
 * Holds the hotline tree four levels deep. administrationAuth entries hold named groups
 * (CountrysBeanX), each group holds named cities (CountrysBean), and each city holds its offices'
 * address and phone. Only the X suffix tells the two countrys levels apart, so check which level a
 * field belongs to before editing. Every list is null until it is set.
 */
package com.allenex.lib.order_module.bean;

import java.util.List;

/**
 * The hotline tree: groups (countrys of the first administrationAuth) holding cities, each with the
 * offices that answer, their address and phone.
 */
public class NewHotlineBean {
    private List<AdministrationAuthBean> administrationAuth;

    public List<AdministrationAuthBean> getAdministrationAuth() {return administrationAuth;}

    public void setAdministrationAuth(List<AdministrationAuthBean> administrationAuth) {this.administrationAuth = administrationAuth;}

    public static class AdministrationAuthBean {
        /**
         * Holds CountrysBeanX groups, not the CountrysBean cities one level down.
         */
        private List<CountrysBeanX> countrys;

        public List<CountrysBeanX> getCountrys() {return countrys;}

        public void setCountrys(List<CountrysBeanX> countrys) {this.countrys = countrys;}

        public static class CountrysBeanX {
            private String name;
            /**
             * Same field name, countrys, as one level up, but this one holds CountrysBean cities.
             */
            private List<CountrysBean> countrys;

            public String getName() {return name;}

            public void setName(String name) {this.name = name;}

            public List<CountrysBean> getCountrys() {return countrys;}

            public void setCountrys(List<CountrysBean> countrys) {this.countrys = countrys;}

            public static class CountrysBean {
                private String name;
                private List<AdministrationShowListBean> administrationShowList;

                public String getName() {return name;}

                public void setName(String name) {this.name = name;}

                public List<AdministrationShowListBean> getAdministrationShowList() {return administrationShowList;}

                public void setAdministrationShowList(List<AdministrationShowListBean> administrationShowList) {this.administrationShowList = administrationShowList;}

                public static class AdministrationShowListBean {
                    private String address;
                    /**
                     * Kept as a string, so leading zeros and separators survive.
                     */
                    private String phone;

                    public String getAddress() {return address;}

                    public void setAddress(String address) {this.address = address;}

                    public String getPhone() {return phone;}

                    public void setPhone(String phone) {this.phone = phone;}
                }
            }
        }
    }
}
