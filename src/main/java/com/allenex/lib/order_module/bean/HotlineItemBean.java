package com.allenex.lib.order_module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the flattened hotline list: type 0 a group header (name), type 1 an office row.
 */
public class HotlineItemBean implements MultiItemEntity {
    private int type;
    private String name;
    private String address;
    private String phone;

    public void setType(int type) {this.type = type;}

    @Override
    public int getItemType() {return type;}

    public String getName() {return name;}

    public void setName(String name) {this.name = name;}

    public String getAddress() {return address;}

    public void setAddress(String address) {this.address = address;}

    public String getPhone() {return phone;}

    public void setPhone(String phone) {this.phone = phone;}
}
