/*
 * Receives one list of recharge orders with a hasMore flag, or an error message.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.draberex.mvp.MvpView;

import java.util.List;

public interface RechargeRecordsView extends MvpView {
    void showRechargeRecords(List<RechargeOrderEntity> recordList, boolean hasMore);

    void showErrorMsg(String msg);
}
