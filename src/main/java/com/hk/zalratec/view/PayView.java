/*
 * Receives a created order to pay, plus signals to hide loading, show status, or report an error
 * message.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.OrderEntity;
import com.hk.draberex.mvp.MvpView;

public interface PayView extends MvpView {
    void onPayOrder(OrderEntity entity);

    void onHideLoading();

    void onShowOrderStatus();

    void showErrorMsg(String msg);
}
