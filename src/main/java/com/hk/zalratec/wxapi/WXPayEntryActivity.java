/*
 * Receives WeChat's callback intent and lets the WeChat API object parse it. A pay response is
 * turned into a PayResult and posted on two buses before the screen finishes. The API object is
 * created with the app id stored in preferences under AdKeys.KEY_WX_APP_ID. An intent the API
 * cannot handle finishes the screen at once, and requests and every response finish it as well.
 */
package com.hk.zalratec.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hk.draberex.bean.PayResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.codes.PayChannel;
import app.common.PreferenceHelper;
import app.common.RxBus;
import app.config2.NamedConfig;
import config.AdKeys;

/**
 * WeChat hands the outcome of a pay request to this screen. The outcome goes on as a PayResult
 * (errCode as resultStatus, "0" = paid): through RxBus to the recharge centre's RechargeModel and
 * through EventBus, addressed to RechargePayActivity, to the old pay page.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PreferenceHelper.getInstance().getString(AdKeys.KEY_WX_APP_ID, ""));
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance receives the new callback.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses produce a PayResult; any other response type just finishes the
        // screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String memo;
            // The memo is a fixed label for three cases: success, user cancel, and every other
            // error code.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                memo = "支付成功";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                memo = "支付取消";
            } else {
                memo = "支付失败";
            }
            PayResult payResult = new PayResult(String.valueOf(resp.errCode), resp.errStr, memo);
            payResult.setPlatform(PayChannel.微信);
            RxBus.getInstance().post(payResult);
            EventBus.getDefault().post(new NamedConfig<>("RechargePayActivity", payResult));
        }
        // Runs for every response type, after both posts when it was a payment.
        finish();
    }
}
