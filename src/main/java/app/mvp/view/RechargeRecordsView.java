/*
 * Extends MvpView with a callback for RechargeOrderEntity records plus a hasMore flag, and one for
 * error text.
 */
package app.mvp.view;

import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.draberex.mvp.MvpView;

import java.util.List;

public interface RechargeRecordsView extends MvpView {

    void showRechargeRecords(List<RechargeOrderEntity> orderList, boolean hasMore);

    void showErrorMsg(String msg);

}
