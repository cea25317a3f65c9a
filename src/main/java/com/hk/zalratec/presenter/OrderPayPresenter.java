/*
 * Creates payment orders and checks whether a paid order has granted membership, reporting to the
 * attached PayView on the main thread. payOrder picks either the renewal endpoint or the one-off
 * order endpoint, and checkOrderStatus queries by order id. Both build a fresh ReaderApi and store
 * their subscription in the same disposable field. Because that field is shared, a later request
 * overwrites the handle of an earlier one, so disposeRequest or a new attach cancels only the most
 * recent request.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.OrderEntity;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.PayView;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.service.req.OrderReq;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class OrderPayPresenter extends BasePresenter<PayView> {

    private ReaderApi orderApi;
    /**
     * Handle of the latest checkOrderStatus or payOrder call; it is set back to null after
     * disposal.
     */
    private Disposable disposable;

    @Override
    public void attach(PayView view) {
        super.attach(view);
        // Attaching a view cancels a request still running from an earlier attachment, so its
        // results are not delivered to the new view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 检测订单状态
     */
    public void checkOrderStatus(int orderId) {
        // Asks the server whether the given order is settled. The view hears of it only when the
        // Boolean data is true, but loading is hidden on every end path.
        orderApi = ApiClient.getInstance().create(ReaderApi.class);
        OrderReq req = new OrderReq(orderId);
        orderApi.queryContractInfo(req).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResp<Boolean> resp) {
                        if (mView != null) {
                            // Server time is synced even when the flag is false, unlike payOrder,
                            // which syncs only on success.
                            ServerTimeManager.getInstance().sync(resp.getNow());
                            if (resp.isFlag() && resp.getData() != null) {
                                boolean vip = resp.getData();
                                if (vip) {
                                    mView.onShowOrderStatus();
                                }
                            }
                            // Loading is hidden after each reply whatever its value, and
                            // onComplete hides it again afterwards.
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }
                });
    }

    /**
     * Places an order for productId through payChannel. renewal true selects prepareRenewalOrder
     * and false selects prepareOrder; both use the same request and the same handling.
     */
    public void payOrder(String payChannel, int productId, boolean renewal) {
        orderApi = ApiClient.getInstance().create(ReaderApi.class);
        OrderReq req = new OrderReq(productId, payChannel);

        Observable<BaseResp<OrderEntity>> observable;
        if (renewal) {
            observable = orderApi.prepareRenewalOrder(req);
        } else {
            observable = orderApi.prepareOrder(req);
        }

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<OrderEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResp<OrderEntity> resp) {
                        if (mView != null) {
                            if (resp.isFlag() && resp.getData() != null) {
                                ServerTimeManager.getInstance().sync(resp.getNow());
                                OrderEntity orderEntity = resp.getData();
                                mView.onPayOrder(orderEntity);
                            } else {
                                // A rejected order shows the server's own message, while a
                                // transport failure in onError shows a fixed network text instead.
                                mView.showErrorMsg(resp.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showErrorMsg("网络异常，请检查您的网络配置");
                        }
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
