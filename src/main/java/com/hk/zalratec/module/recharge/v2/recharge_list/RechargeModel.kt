/*
 * Drives a recharge purchase from package list to payment result for one host activity.
 * createPayOrder stores the chosen package, scene and server order, then hands off to an Alipay
 * payment, an Alipay contract URL, a WeChat payment or a WeChat pre-entrust page; later steps read
 * those stored fields. Payment results come back three ways: the aliPay background call, PayResult
 * events on RxBus, and checkResume polling the contract status after the host resumes. Each
 * success path ends in toRechargeResult, and release drops the references to the host.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.analytics2.AnalyticsHelper
import app.codes.PayChannel
import app.common.RxBus
import app.common.ThreadUtils
import app.common.ToastUtils
import app.common.PackageChecker
import app.common.AppSession
import app.rx.DisposableHost
import ad.util.ioThenMain
import api.ReaderApi
import app.network.ApiClient
import com.alipay.sdk.app.PayTask
import com.hk.draberex.bean.OrderEntity
import com.hk.draberex.bean.PayResult
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.draberex.bean.RechargeListRes
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.module.recharge.RechargeStatusActivity
import com.hk.zalratec.service.req.OrderReq
import com.hk.zalratec.service.req.RechargeReq
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import observer.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import analytics.Analytics

/**
 * activity, iRxDisManger and callback are mutable so release can null them; every later use goes
 * through safe calls, which then do nothing.
 */
class RechargeModel(
    var activity: Activity?,
    var iRxDisManger: DisposableHost?,
    var completeFinish: Boolean = false,
    var callback: ModelCallBack? = null
) {

    /**
     * Created on first access with whatever activity is set at that moment, and reused by
     * weChatPay and weChatPreEntrust afterwards.
     */
    val iwxapi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(activity, AppSession.getInstance().wxAppId)
    }
    var rechargeEntity: RechargeComboEntity? = null
    var orderEntity: OrderEntity? = null
    var isPreEntrust: Boolean = false
    var from: String? = null

    init {
        // Listens for PayResult events for as long as the subscription lives; a resultStatus of
        // "0" counts as success and anything else is logged, tracked and shown as a toast.
        val disposable = RxBus.getInstance().toObservable(PayResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { payResult ->
                if (TextUtils.equals("0", payResult.resultStatus)) {
                    toRechargeResult()
                } else {
                    logRechargeCancel(
                        PayChannel.微信,
                        "${payResult.resultStatus}    查询订单不存在，拉起充值后，未点击支付宝或者微信支付"
                    )
                    AnalyticsHelper.trackEventValues(
                        "recharge_pay_error",
                        payResult.platform?.name,
                        payResult.resultStatus,
                        payResult.result
                    )
                    ToastUtils.showShortToast(payResult.memo)
                }
            }
        // Registering with the host lets it dispose this subscription; if iRxDisManger is null the
        // subscription is never added anywhere.
        iRxDisManger?.addReqDisposable(disposable)
    }

    /**
     * rechargeEntity and from are kept, so a later logRechargeCancel still reports the last
     * package and scene.
     */
    fun release() {
        activity = null
        iRxDisManger = null
        callback = null
        isPreEntrust = false
        orderEntity = null
    }

    fun toRechargeResult() {
        // Does nothing until createPayOrder has stored an order, so an early PayResult event or
        // contract check opens no screen.
        orderEntity?.let {
            RechargeStatusActivity@rechargeEntity.run {
                val intent = Intent(activity, RechargeStatusActivity::class.java)
                        .putExtra("order_id", it.order_id)
                        .putExtra("package_id", this?.code)
                        .putExtra("package_name", this?.name)
                        .putExtra("package_price", this?.final_money)
                activity?.startActivity(intent)
            }

            callback?.dismissDialog()
            // When completeFinish is true, the host activity closes after the status screen opens.
            if (completeFinish) {
                activity?.finish()
            }
        }
    }


    /**
     * 获取充值列表
     */
    @SuppressLint("CheckResult")
    fun getRechargeList(
        position: Int = 0,
        onResult: ((rechargeListRes: RechargeListRes) -> Unit)? = null
    ) {
        // Position 0 loads the concise list with an empty BaseReq; any other value, for example 2,
        // sends RechargeReq(2) to the full list endpoint.
        val observable = if (position == 0) {
            ApiClient.getInstance().create(ReaderApi::class.java).queryConciseRechargeList(BaseReq())
        } else {
            ApiClient.getInstance().create(ReaderApi::class.java).queryRechargeList(RechargeReq(position))
        }.ioThenMain()
        observable.subscribe(object : BaseObserver<BaseResp<RechargeListRes>>(iRxDisManger) {
            override fun onNext(t: BaseResp<RechargeListRes>) {
                // A response whose flag is false never reaches onResult, so the caller gets no
                // callback at all on a failed request.
                if (t.isFlag) {
                    onResult?.invoke(t.data)
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun createPayOrder(
        disposableHost: DisposableHost?,
        activityCenter: String?,
        payType: PayChannel,
        rechargeEntity: RechargeComboEntity?,
        from: String,
        userCouponId: Int = 0
    ) {
        // Stored before the request so the result, cancel logging and status screen can use the
        // package and scene later.
        this.rechargeEntity = rechargeEntity
        this.from = from
        Analytics.trackEvent(
            "AppPurchase", mapOf(
                "pay_status" to "create_order", "pay_method" to if (payType == PayChannel.微信) {
                    "wechat_pay"
                } else {
                    "ali_pay"
                }, "pay_amount" to (rechargeEntity?.final_money ?: 0), "package_code" to (rechargeEntity?.code ?: ""), "package_name" to (rechargeEntity?.name
                    ?: ""), "recharge_scene" to from
            )
        )

        // Renewal applies only to a user who is contracted but not vip: contracted=true, vip=false
        // picks prepareActiveRenewalOrder, while contracted=true, vip=true uses prepareOrder.
        var isRenew = false
        AppSession.getInstance().userEntity?.run {
            if (contracted && !vip) {
                isRenew = true
            }
        }
        val orderReq = OrderReq(payType.code, activityCenter).apply {
            setUser_coupon_id(userCouponId)
        }
        val createOrder = if (!isRenew) {
            ApiClient.getInstance().create(ReaderApi::class.java).prepareOrder(orderReq)// 普通充值
        } else {
            ApiClient.getInstance().create(ReaderApi::class.java).prepareActiveRenewalOrder(orderReq)// 续费
        }
        val observable = createOrder.ioThenMain()
        observable.subscribe(object : BaseObserver<BaseResp<OrderEntity>>(disposableHost) {
            override fun onNext(t: BaseResp<OrderEntity>) {
                if (t.isFlag) {
                    this@RechargeModel.orderEntity = t.data
                    // The Alipay app payment wins only when the channel is PayChannel.支付宝 and
                    // ali_body is non-empty; otherwise dispatch falls through to the checks below,
                    // whatever the channel.
                    if (payType == PayChannel.支付宝 && !TextUtils.isEmpty(orderEntity?.ali_body)) {
                        aliPay()
                        return
                    }
                    when {
                        // Checked in order: redirect_url, then wx_body, then a non-empty
                        // pre_entrust_id; if none is set, the order is stored but nothing is
                        // launched.
                        orderEntity?.redirect_url != null -> aliPayEntrust(orderEntity?.redirect_url ?: "")
                        orderEntity?.wx_body != null -> weChatPay()
                        else -> {
                            if (!TextUtils.isEmpty(orderEntity?.pre_entrust_id))
                                weChatPreEntrust(orderEntity?.pre_entrust_id ?: "")
                        }
                    }
                }
            }
        })
    }


    /**
     * 支付宝支付
     */
    fun aliPay() {
        // payV2 waits until the payment flow finishes, so the whole call runs inside
        // ThreadUtils.execute and the result handling is posted back with ThreadUtils.post.
        ThreadUtils.execute {
            try {
                AnalyticsHelper.trackEventValues("event_recharge_app", "支付宝")
                val alipay = PayTask(activity)
                val result = alipay.payV2(orderEntity?.ali_body, true) as Map<String?, String?>
                val payResult = PayResult(result)
                payResult.platform = PayChannel.支付宝
                ThreadUtils.post {
                    // Only the status "9000" leads to the result screen; any other status is
                    // treated as cancelled or failed.
                    if (TextUtils.equals(payResult.resultStatus, "9000")) {
                        toRechargeResult()
                    } else {
                        logRechargeCancel(
                            PayChannel.支付宝,
                            "${payResult.resultStatus}  6001 查询订单不存在，拉起充值后，未点击支付宝或者微信支付"
                        )
                        AnalyticsHelper.trackEventValues(
                            "recharge_pay_error",
                            payResult.platform.code.toString(),
                            payResult.resultStatus,
                            payResult.result
                        )
                        ToastUtils.showShortToast(payResult.memo)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun logRechargeCancel(channel: PayChannel, failedReason: String) {
        // Missing package fields are reported as 0 or an empty string, so the event is still sent
        // before any package is stored.
        Analytics.trackEvent(
            "AppPurchase", mapOf(
                "pay_status" to "pay_cancel",
                "pay_amount" to (rechargeEntity?.final_money ?: 0),
                "pay_method" to if (channel == PayChannel.微信) {
                    "wechat_pay"
                } else {
                    "ali_pay"
                },
                "package_code" to (rechargeEntity?.code ?: ""),
                "package_name" to (rechargeEntity?.name ?: ""),
                "recharge_scene" to (from ?: ""), "failed_reason" to failedReason
            )
        )
    }

    /**
     * 支付宝预签约
     */
    fun aliPayEntrust(url: String) {
        // If the check fails nothing happens: no intent, and isPreEntrust stays as it was.
        if (PackageChecker.isAlipayInstalled(AppSession.getInstance().context)) {
            // Set before leaving the app so checkResume knows to ask the server about the contract
            // when the host comes back.
            isPreEntrust = true
            val intent = Intent()
            intent.data = Uri.parse(url)
            activity?.startActivity(intent)
        }
    }

    /**
     * 微信支付
     */
    fun weChatPay() {
        // Every PayReq field is copied from wx_body; if wx_body is null they are all null and the
        // request is still sent.
        val wxOrderEntity = orderEntity?.wx_body
        val request = PayReq()
        request.appId = wxOrderEntity?.appid
        request.partnerId = wxOrderEntity?.partnerid
        request.prepayId = wxOrderEntity?.prepayid
        request.packageValue = wxOrderEntity?.packageX
        request.nonceStr = wxOrderEntity?.noncestr
        request.timeStamp = wxOrderEntity?.timestamp
        request.sign = wxOrderEntity?.sign
        val wxApi = iwxapi
        wxApi.sendReq(request)
        AnalyticsHelper.trackEventValues("recharge_pay_app", "微信")

    }

    /**
     * 微信预签约
     */
    fun weChatPreEntrust(pre_entrustweb_id: String) {
        val req = WXOpenBusinessWebview.Req()
        req.businessType = 12
        val map: HashMap<String, String> = HashMap<String, String>(1)
        map["pre_entrustweb_id"] = pre_entrustweb_id
        req.queryInfo = map
        iwxapi.sendReq(req)
        // Like aliPayEntrust, this marks a pending contract that checkResume will verify.
        isPreEntrust = true
        AnalyticsHelper.trackEventValues(
            "recharge_pay_app", "微信-纯签约"
        )
    }


    /**
     * Meant to run when the host resumes; it waits three seconds before asking the server, and
     * runs only while a pre-entrust is pending and an order exists.
     */
    fun checkResume() {
        if (isPreEntrust && orderEntity != null) {
            callback?.showDialog()
            ThreadUtils.postDelayed(3000) {
                // An order cleared by release during the delay turns the id into 0.
                doQueryContract(orderEntity?.order_id ?: 0)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun doQueryContract(order_id: Int) {
        ApiClient.getInstance().create(ReaderApi::class.java).checkContractInfo(OrderReq(order_id)).ioThenMain()
            .subscribe(object : BaseObserver<BaseResp<Boolean>>(iRxDisManger) {
                override fun onNext(t: BaseResp<Boolean>) {
                    // Success needs both the flag and a data value of true; a null or false data
                    // value takes the else branch.
                    when (t.isFlag && t.data != null && t.data) {
                        true -> {
                            // Cleared in both branches so a later resume does not query the
                            // contract again.
                            isPreEntrust = false
                            toRechargeResult()
                            callback?.hideDialog()
                        }
                        else -> {
                            isPreEntrust = false
                            callback?.hideDialog()
                        }
                    }
                }
            })
    }
}
