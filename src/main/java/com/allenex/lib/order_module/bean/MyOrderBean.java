package com.allenex.lib.order_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All orders of an exam user. Serializable, because the list pages get it through their arguments.
 */
public class MyOrderBean implements Serializable {

    private List<OrderByIdBean> orderById;

    public List<OrderByIdBean> getOrderById() {return orderById;}

    public void setOrderById(List<OrderByIdBean> orderById) {this.orderById = orderById;}

    /**
     * orderStatus: 1 待付款, 2 已付款, 3 已取消, 4 已退款. bkjb is the exam level "1" to "3".
     */
    public static class OrderByIdBean implements Serializable {
        private String orderNumber;
        private long createTime;
        private double orderPrice;
        private String bkjb;
        private int orderStatus;

        public String getOrderNumber() {return orderNumber;}

        public void setOrderNumber(String orderNumber) {this.orderNumber = orderNumber;}

        public long getCreateTime() {return createTime;}

        public void setCreateTime(long createTime) {this.createTime = createTime;}

        public double getOrderPrice() {return orderPrice;}

        public void setOrderPrice(double orderPrice) {this.orderPrice = orderPrice;}

        public String getBkjb() {return bkjb;}

        public void setBkjb(String bkjb) {this.bkjb = bkjb;}

        public int getOrderStatus() {return orderStatus;}

        public void setOrderStatus(int orderStatus) {this.orderStatus = orderStatus;}
    }
}
