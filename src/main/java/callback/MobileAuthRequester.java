/*
 * Wraps a phone-number authentication SDK in a single shared instance. fetchMobile stores a
 * FetchCallback, installs a UI config and calls loginAuth with this object as the TokenListener.
 * onGetTokenComplete then turns the returned JSON into either onCallBack with the token or
 * onFetchFailed, and clears the callback. startOneKeyLogin is a separate path: it prefetches phone
 * info and records in tokenValid whether the result code was the success code, and
 * isOneKeyAvailable reads that flag. The lazily created authSdk and the single callback slot are
 * shared by both paths.
 */
package callback;

import android.text.TextUtils;

import com.hk.zalratec.R;

import com.dalreto.base.BaseAppManager;
import authconfig.AuthUiConfig;
import app.image.LogUtils;
import mobileauth.BackPressedListener;
import mobileauth.MobileAuthHelper;
import mobileauth.TokenListener;
import app.common.PreferenceHelper;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : mobile operator requester
 */
public class MobileAuthRequester implements TokenListener {

    private String appId = "YOUR_APP_ID";
    private String appKey = "YOUR_APP_KEY";

    /**
     * Holds the most recent token delivered with result code 103000.
     */
    private String token;
    private MobileAuthHelper authSdk;
    /**
     * Only one caller can wait at a time, so a second fetchMobile replaces the first callback and
     * the first caller never hears back.
     */
    private FetchCallback callback;
    /**
     * Read once in the constructor, so later writes to that preference are not seen by
     * startOneKeyLogin.
     */
    private String cachedPhone;

    /**
     * Written only by handleLoginResult, and stays true until a later prefetch result clears it.
     */
    private boolean tokenValid;

    private MobileAuthRequester() {
        cachedPhone = PreferenceHelper.getInstance().getString("key_mobile_phone");
    }

    /**
     * Clears the callback even when it was already null, so any later result for the same request
     * is dropped.
     */
    private void notifyFailure(String code, String msg) {
        if (callback != null) {
            callback.onFetchFailed(code, msg);
        }
        callback = null;
    }

    /**
     * Creates the SDK with the application context on first use. onGetTokenComplete and
     * fetchMobile read the authSdk field directly, so they rely on this having run first.
     */
    private MobileAuthHelper getAuthSdk() {
        if (authSdk == null) {
            authSdk = MobileAuthHelper.getInstance(BaseAppManager.getInstance().getApplication());
        }
        return authSdk;
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the
     * constructor and its preference read run then.
     */
    private static class SingletonHolder {
        private final static MobileAuthRequester instance = new MobileAuthRequester();
    }

    public static MobileAuthRequester getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Installed as the back-pressed listener in fetchMobile, and reports failure code 000003 to
     * the pending caller.
     */
    private void onUserCancel() {
        notifyFailure("000003", "用户返回");
    }

    /**
     * Sets tokenValid to true only when resultCode equals 103000; for example
     * {"resultCode":"103000"} gives true and {"resultCode":"200008"} gives false. The callback is
     * invoked afterwards in every case, including when parsing failed.
     */
    private void handleLoginResult(Function0 callback, int code, JSONObject data) {
        LogUtils.info("MobileRequester", "code : " + code + " -> " + data.toString());
        try {
            boolean tokenValid = TextUtils.equals(data.getString("resultCode"), "103000");
            this.tokenValid = tokenValid;
        } catch (JSONException e) {
            e.printStackTrace();
            // The local tokenValid exists only inside the try block, so this line assigns the
            // field, which marks the token invalid when resultCode is missing.
            tokenValid = false;
        }
        if (callback != null) callback.invoke();
    }

    @Override
    public void onGetTokenComplete(int i, JSONObject jsonObject) {
        try {
            LogUtils.info("MobileRequester", "MobileRequester -> fetchMobile -> 获取token结果: " + i + ", jsonObject : " + jsonObject);
            // The auth page is dismissed before any outcome is decided, so no branch below has to
            // close it.
            authSdk.dismissAuthPage();
            if (jsonObject == null || !jsonObject.has("resultCode")) {
                notifyFailure("000006", "获取token信息为空");
                return;
            }

            String resultCode = jsonObject.optString("resultCode");
            String resultDesc = jsonObject.optString("resultDesc");
            // Result 200020 returns without notifying anyone and without clearing the callback, so
            // that caller stays pending.
            if (resultCode.equals("200020")) {
                return;
            } else if ("200008".equals(resultCode)) {
                // resultCode is non-empty here, so the raw code is passed through; only an empty
                // resultDesc falls back to the default message.
                notifyFailure(TextUtils.isEmpty(resultCode) ? "000001" : resultCode, TextUtils.isEmpty(resultDesc) ? "未获取到token" : resultDesc);
                return;
            }
            LogUtils.info("MobileRequester", "MobileRequester -> onGetTokenComplete -> " + jsonObject.toString());
            // Success needs both code 103000 and a token key. Code 103000 without a token falls to
            // the else branch and is reported as failure code 103000.
            if (TextUtils.equals(resultCode, "103000") && jsonObject.has("token")) {
                token = jsonObject.optString("token");
                if (callback != null) {
                    callback.onCallBack(appId, token);
                }
                // Cleared after delivery so that a repeated completion cannot call the caller
                // twice.
                callback = null;
            } else {
                notifyFailure(TextUtils.isEmpty(resultCode) ? "000001" : resultCode, TextUtils.isEmpty(resultDesc) ? "未获取到token" : resultDesc);
            }
        } catch (Exception e) {
            // If the caller's onCallBack throws, the exception lands here before the callback is
            // cleared, so the same callback then receives onFetchFailed with code 000002.
            authSdk.dismissAuthPage();
            LogUtils.info("MobileRequester", "MobileRequester -> onGetTokenComplete: " + e);
            notifyFailure("000002", "获取信息异常");
        }
    }

    public void fetchMobile(FetchCallback callback) {
        try {
            // The callback is stored before any SDK call, so an exception during setup still
            // reaches the caller through notifyFailure with code 000004.
            this.callback = callback;
            AuthUiConfig uiConfig = new AuthUiConfig.Builder()
                    .setShowLoading(true)
                    .setBackPressedListener(this::onUserCancel)
                    .build();
            getAuthSdk().setUiConfig(uiConfig);
            LogUtils.info("MobileRequester", "MobileRequester -> fetchMobile -> app_id: " + appId);
            // authSdk is non-null here because getAuthSdk ran on the line above.
            authSdk.loginAuth(appId, appKey, this);
        } catch (Exception e) {
            notifyFailure("000004", "授权异常");
            LogUtils.warn("MobileRequester", "MobileRequester -> fetchMobile:" + e.toString());
        }
    }

    /**
     * Maps operatorType "2" and "3" to the second and third names. Any other value, a missing key
     * or any exception leaves the default name from the first assignment.
     */
    public String getOperatorName() {
        String name = "中国移动";
        try {
            JSONObject object = getAuthSdk().getNetworkType(BaseAppManager.getInstance().getApplication());
            String operatorType = object.getString("operatorType");
            if (TextUtils.equals(operatorType, "2")) {
                name = "中国联通";
            } else if (TextUtils.equals(operatorType, "3")) {
                name = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Returns true when the last prefetch succeeded or when the one_key_login_mobile_phone
     * preference is non-empty; that key differs from the key_mobile_phone value held in
     * cachedPhone.
     */
    public boolean isOneKeyAvailable() {
        if (tokenValid) return true;
        return !TextUtils.isEmpty(PreferenceHelper.getInstance().getString("one_key_login_mobile_phone"));
    }

    /**
     * Does nothing when a phone number was cached at construction. If an exception is swallowed
     * below, the callback is never invoked.
     */
    public void startOneKeyLogin(Function0 callback) {
        if (TextUtils.isEmpty(cachedPhone)) {
            try {
                getAuthSdk().setTimeout(5000L);

                // Carries the current back-pressed listener into the new config, so a listener
                // installed earlier by fetchMobile keeps working. authSdk was initialized by the
                // getAuthSdk call just above.
                BackPressedListener env = authSdk.getUiConfig().getBackPressedListener();

                AuthUiConfig uiConfig = new AuthUiConfig.Builder()
                        .setContentLayout(R.layout.layout_sso)
                        .setPrivacyCheckBoxState(0)
                        .setBackgroundColor(0xFF161823)
                        .setNumberStyle(34, true)
                        .setNumberOffsetY(100)
                        .setLoginButtonText("本机号码一键登录")
                        .setLoginButtonTextColor(-1)
                        .setLoginButtonBackground("btn_login")
                        .setLoginButtonOffset(232)
                        .setLoginButtonSize(-1, 40)
                        .setCheckBoxImages("icon_checkbox_checked", "icon_checkbox_normal", 16, 16)
                        .setPrivacyOffset(360)
                        .setPrivacyMargin(50, 40)
                        .setPrivacyText(12, 0xFFCCCCCC, 0xFF555555, false, true)
                        .setShowLoading(true)
                        .setBackPressedListener(env)
                        .build();
                getAuthSdk().setUiConfig(uiConfig);
                // The prefetch result goes to handleLoginResult, which updates tokenValid before
                // it runs the caller's callback.
                getAuthSdk().prefetchPhoneInfo(appId, appKey, (code, result) -> handleLoginResult(callback, code, result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
