/*
 * Creates payment orders and checks renewal-contract state for the pay view, and records an
 * analytics purchase event for each order created. Both request methods store their subscription
 * in one shared disposable field, which attach and cancelRequest dispose; a later request replaces
 * the earlier reference. Each request method creates its API client first. Responses are handled
 * on the main thread, and every callback checks mView.
 */
package app.presenter;

import android.text.TextUtils;

import com.hk.draberex.bean.OrderEntity;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.service.req.OrderReq;
import com.hk.zalratec.sqlite.entry.NovelFromPosition;

import app.codes.PayChannel;
import app.feedback.ServerTime;
import app.database.DatabaseManager2;
import app.mvp.view.PayView;

import api.ReaderApi;

import app.network.ApiClient;

import analytics.Analytics;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PayPresenter extends BasePresenter<PayView> {
    /**
     * Holds the subscription of the most recent request from either createOrder or checkOrder.
     */
    private Disposable disposable;
    private ReaderApi api;

    @Override
    public void attach(PayView view) {
        super.attach(view);
        // Attaching a new view cancels a request started for the previous one, so its result is
        // never delivered.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * reorder selects the active-renewal endpoint instead of the plain order endpoint.
     * user_coupon_id goes into the request as given.
     */
    public void createOrder(String priceKey, int payway, boolean reorder, double onPrice, String name, String recharge_scene, String book_id, int user_coupon_id) {
        api = ApiClient.getInstance().create(ReaderApi.class);
        OrderReq req = new OrderReq(payway, priceKey);
        req.setUser_coupon_id(user_coupon_id);

        Observable<BaseResp<OrderEntity>> observable;
        if (reorder) {
            observable = api.prepareActiveRenewalOrder(req);
        } else {
            observable = api.prepareOrder(req);
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseResp<OrderEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        PayPresenter.this.disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseResp<OrderEntity> result) {
                        if (mView != null) {
                            if (!result.isFlag() || result.getData() == null) {
                                // A failure flag or missing data shows the server's message, and
                                // onPayOrder is not called.
                                mView.showErrorMsg(result.getMsg());
                            } else {
                                ServerTime.getInstance().sync(result.getNow());
                                OrderEntity orderEntity = result.getData();
                                mView.onPayOrder(orderEntity);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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
        //上报
        Map<String, Object> attr = new HashMap<>();
        // The analytics event is built and sent right after subscribing, so it records each
        // creation attempt whatever the server later answers.
        attr.put("pay_status", "create_order");//订单
        // Any payway other than the WeChat channel code is reported as ali_pay.
        attr.put("pay_method", payway == PayChannel.微信.getCode() ? "wechat_pay" : "ali_pay");//支付方式
        attr.put("pay_amount", onPrice);//支付金额
        attr.put("package_code", priceKey);//定价编码
        attr.put("package_name", name);//套餐名称
        attr.put("recharge_scene", recharge_scene);//充值场景
        // recommend_type is added only for a non-empty book_id. If the store has no row for that
        // book, the key is still added with a null value.
        if (!TextUtils.isEmpty(book_id)) {
            NovelFromPosition info = DatabaseManager2.getInstance().getNovelStore().findByBookId(book_id);
            attr.put("recommend_type", info != null ? info.position_name : null);//小说推荐位
        }
        Analytics.INSTANCE.onEvent("AppPurchase", attr);
    }

    /**
     * The view's onShowOrderStatus is called only when the response is flagged as success and its
     * data is true. Loading is hidden after onNext and again in onError or onComplete, so the view
     * may get more than one hide call.
     */
    public void checkOrder(int orderId) {
        api = ApiClient.getInstance().create(ReaderApi.class);
        OrderReq req = new OrderReq(orderId);
        api.checkContractInfo(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseResp<Boolean> result) {
                        if (mView != null) {
                            // The clock is synced before the flag is checked, so it is updated
                            // even for a failed response.
                            ServerTime.getInstance().sync(result.getNow());
                            if (result.isFlag() && result.getData() != null && result.getData()) {
                                mView.onShowOrderStatus();
                            }
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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

}
