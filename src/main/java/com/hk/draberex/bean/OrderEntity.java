/*
 * Carries an order's identifiers and payment payloads: a string in ali_body, a nested
 * WXOrderEntity in wx_body, a redirect URL and a pre_entrust_id. The accessors store and return
 * fields unchanged.
 */
package com.hk.draberex.bean;

public class OrderEntity {
    private String ali_body;   //  支付宝支付串
    /**
     * The order has both a numeric order_id and a string order_no. Nothing here links or checks
     * them, and order_id is 0 until it is set.
     */
    private int    order_id;
    private String order_no;
    private String pre_entrust_id;
    private String redirect_url;
    /**
     * Stays null until setWx_body runs, so callers of getWx_body must handle null when no nested
     * body was set.
     */
    private WXOrderEntity wx_body;

    public String getAli_body() {
        return ali_body;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPre_entrust_id() {
        return pre_entrust_id;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public WXOrderEntity getWx_body() {
        return wx_body;
    }

    public void setAli_body(String ali_body) {
        this.ali_body = ali_body;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPre_entrust_id(String pre_entrust_id) {
        this.pre_entrust_id = pre_entrust_id;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setWx_body(WXOrderEntity wx_body) {
        this.wx_body = wx_body;
    }
}
