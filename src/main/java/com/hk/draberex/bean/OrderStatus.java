/*
 * Pairs a RechargeOrderEntity with a UserEntity. Both fields are null until their setters run, and
 * the accessors pass the references through unchanged.
 */
package com.hk.draberex.bean;

public class OrderStatus {
    private RechargeOrderEntity order_info;
    private UserEntity          user_info;

    public RechargeOrderEntity getOrder_info() {
        return order_info;
    }

    public UserEntity getUser_info() {
        return user_info;
    }

    public void setOrder_info(RechargeOrderEntity order_info) {
        this.order_info = order_info;
    }

    public void setUser_info(UserEntity user_info) {
        this.user_info = user_info;
    }
}
