/*
 * Serializable holder for an order id, a product id, a misidn value and a function name, which
 * stays null until setFunc_name is called.
 */
package com.hk.draberex.bean;

import java.io.Serializable;

public class MobileSdkParam implements Serializable {

    private String func_name;
    private String orderId;
    private String misidn;
    private String productId;

    /**
     * Arguments run orderId, productId, misidn; all three are String, so swapping the last two
     * still compiles.
     */
    public MobileSdkParam(String orderId, String productId, String misidn) {
        this.orderId = orderId;
        this.productId = productId;
        this.misidn = misidn;
    }

    public String getFunc_name() {
        return func_name;
    }

    public String getMisidn() {
        return misidn;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setFunc_name(String func_name) {
        this.func_name = func_name;
    }

    public void setMisidn(String misidn) {
        this.misidn = misidn;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
