/*
 * Extends MvpView with a callback carrying an OrderStatus and two separate callbacks that each
 * take a message string.
 */
package app.mvp.view;

import com.hk.draberex.bean.OrderStatus;
import com.hk.draberex.mvp.MvpView;

public interface OrderStatusView extends MvpView {

    void onShowOrderStatus(OrderStatus orderStatu);

    void onShowError(String msg);

    void showErrorMsg(String msg);

}
