/*
 * Polls the server for a recharge order's pay status until it reaches the success or failure
 * status, re-polling one second after a pending answer or a transport error. setOrderId must be
 * called first, because each request is built from orderId. retryCount is shared by the whole
 * chain of delayed calls: the first call passes true to restart the count, and each re-poll passes
 * false. Results are handled on the main thread, and each callback checks mView before touching
 * the view.
 */
package app.presenter;

import com.hk.draberex.bean.OrderStatus;
import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.service.req.OrderReq;

import app.codes.PayStatus;
import app.common.LogUtils;
import app.common.ThreadUtils;
import app.feedback.ServerTime;
import app.mvp.view.OrderStatusView;

import api.ReaderApi;

import app.network.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class OrderStatusPresenter extends BasePresenter<OrderStatusView> {

    private ReaderApi api = ApiClient.getInstance().create(ReaderApi.class);
    public int orderId;
    private final String logTag = OrderStatusPresenter.class.getSimpleName();
    /**
     * Counts requests in the current polling run. It is incremented before each request and reset
     * once a final status arrives.
     */
    private int retryCount = 0;

    @Override
    public void attach(OrderStatusView view) {
        super.attach(view);
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Worked trace: pollOrderStatus(true) sets the count to 1. Each pending answer re-polls,
     * raising the count to 2, 3 and so on. When the tenth request also comes back pending, 10 < 10
     * fails, so at most ten requests are sent before the error is shown.
     */
    public void pollOrderStatus(boolean checkRetry) {
        if (checkRetry) {
            retryCount = 0;
        }
        retryCount++;
        OrderReq req = new OrderReq(orderId);
        api.queryOrderStatus(req).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<OrderStatus>>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResp<OrderStatus> result) {
                        if (mView != null && result != null && result.isFlag() && result.getData() != null) {
                            ServerTime.getInstance().sync(result.getNow());
                            OrderStatus orderStatus = result.getData();
                            RechargeOrderEntity orderEntity = orderStatus.getOrder_info();
                            // Pending means there is no order info, or a pay status that is
                            // neither the success nor the failure value; only those two statuses
                            // end the polling.
                            if (orderEntity == null || (orderEntity.getPay_status() != PayStatus.充值成功.getValue()) && orderEntity.getPay_status() != PayStatus.充值失败.getValue()) {
                                if (retryCount < 10) {
                                    ThreadUtils.postDelayed(() -> {
                                        LogUtils.logInfo(logTag, "查询订单状态第" + retryCount + "次");
                                        pollOrderStatus(false);
                                    }, 1000);
                                } else {
                                    // When retries run out, the server's own message is shown both
                                    // as a message and as the error state.
                                    mView.showErrorMsg(result.getMsg());
                                    mView.onShowError(result.getMsg());
                                }
                            } else {
                                mView.onShowOrderStatus(orderStatus);
                                // The reset means a later poll, even one passed false, starts
                                // counting from zero.
                                retryCount = 0;
                            }
                        } else {
                            if (mView != null) {
                                // A null, unflagged or empty response is not retried; it ends
                                // polling with a network message.
                                mView.showErrorMsg("网络异常，请检查您的网络配置");
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport errors count against the same limit of ten as pending answers.
                        if (retryCount < 10) {
                            ThreadUtils.postDelayed(() -> {
                                LogUtils.logInfo(logTag, "查询订单状态第" + retryCount + "次");
                                pollOrderStatus(false);
                            }, 1000);
                        } else if (mView != null) {
                            mView.showErrorMsg("网络异常，请检查您的网络配置");
                            mView.onShowError("网络异常, " + e.toString());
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

}
