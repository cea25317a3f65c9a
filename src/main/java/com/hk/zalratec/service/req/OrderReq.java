/*
 * Request body for an order call. One constructor fills only order_id, and the other fills
 * pay_type and code; int fields left unset stay 0.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

public class OrderReq extends BaseReq {
    private int order_id;
    private int pay_type;
    private String code;
    private int user_coupon_id;

    public OrderReq(int orderId) {
        order_id = orderId;
    }

    /**
     * order_id and user_coupon_id stay 0 with this constructor.
     */
    public OrderReq(int pay_type, String code) {
        this.pay_type = pay_type;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * The only accessor for user_coupon_id, which is 0 until this is called.
     */
    public void setUser_coupon_id(int user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }
}
