/*
 * Extends MvpView with callbacks for an error string, an OrderEntity to pay, and two no-argument
 * signals.
 */
package app.mvp.view;

import com.hk.draberex.bean.OrderEntity;
import com.hk.draberex.mvp.MvpView;

public interface PayView extends MvpView {

    void showErrorMsg(String msg);

    void onPayOrder(OrderEntity orderEntity);

    void onHideLoading();

    void onShowOrderStatus();

}
