/*
 * Receives an order status, or a failure as either a bare signal or a message string.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.OrderStatus;
import com.hk.draberex.mvp.MvpView;

public interface OrderStatusView extends MvpView {

    void onShowOrderStatus(OrderStatus status);

    void onShowError();

    void showErrorMsg(String msg);
}
