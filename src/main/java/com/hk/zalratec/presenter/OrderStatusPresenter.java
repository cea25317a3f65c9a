/*
 * Polls the server for a recharge order's payment outcome until the order is settled or ten valid
 * replies have come back, reporting to the attached OrderStatusView. The caller sets orderId first
 * and then calls pollOrderStatus(true). Each unsettled reply schedules another call one second
 * later through ThreadUtils, and retryCount is shared across that chain. One ReaderApi is created
 * in the constructor and reused for every poll.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.OrderStatus;
import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.enums.PayStatus;
import com.hk.zalratec.view.OrderStatusView;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.service.req.OrderReq;

import app.network.ApiClient;
import app.util.Logger;
import app.util.ThreadUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class OrderStatusPresenter extends BasePresenter<OrderStatusView> {

    private final String tag = OrderStatusPresenter.class.getSimpleName();
    /**
     * Must be set, through setOrderId or directly, before polling, because each request is built
     * from it.
     */
    public int orderId;
    /**
     * Number of valid replies in the current polling chain; it is reset when a chain starts or
     * ends with a settled status.
     */
    private int retryCount = 0;
    private ReaderApi api;

    public OrderStatusPresenter() {
        api = ApiClient.getInstance().create(ReaderApi.class);
    }

    @Override
    public void attach(OrderStatusView view) {
        super.attach(view);
    }

    public void pollOrderStatus(boolean start) {
        // Only the first call of a chain resets the count. The delayed follow-ups pass false, so
        // the count keeps growing.
        if (start) {
            retryCount = 0;
        }
        OrderReq req = new OrderReq(orderId);
        api.queryOrder(req).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<OrderStatus>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<OrderStatus> resp) {
                        if (mView != null) {
                            if (resp != null && resp.isFlag() && resp.getData() != null) {
                                // Counted only for valid replies; an empty or failed reply stops
                                // the chain without counting.
                                retryCount++;
                                ServerTimeManager.getInstance().sync(resp.getNow());
                                OrderStatus status = resp.getData();
                                RechargeOrderEntity order = status.getOrder_info();
                                // Settled means the pay status equals either the success value or
                                // the failure value of PayStatus. Any other value, or a missing
                                // order, keeps polling.
                                if (order != null && (order.getPay_status() == PayStatus.充值成功.getValue() || order.getPay_status() == PayStatus.充值失败.getValue())) {
                                    mView.onShowOrderStatus(status);
                                    retryCount = 0;
                                } else {
                                    // Payment not settled yet: poll again after a second, up to 10 times
                                    if (retryCount < 10) {
                                        // Example: reply 1 makes retryCount 1 and reschedules, and
                                        // reply 10 makes it 10, so the chain stops and shows the
                                        // error. That gives at most ten queries.
                                        ThreadUtils.postDelayed(() -> {
                                            Logger.info(tag, "查询订单状态第" + retryCount + "次");
                                            pollOrderStatus(false);
                                        }, 1000);
                                    } else {
                                        mView.showErrorMsg(resp.getMsg());
                                        mView.onShowError();
                                    }
                                }
                            } else {
                                // A missing or unflagged reply ends the chain with a message but
                                // without onShowError, unlike onError.
                                mView.showErrorMsg("网络异常，请检查您的网络配置");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showErrorMsg("网络异常，请检查您的网络配置");
                            mView.onShowError();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
