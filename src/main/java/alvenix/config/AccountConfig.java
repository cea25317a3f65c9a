/*
 * Connects the reward SDK's account hooks to the app. The uid and login state are read from the
 * shared AccountManager singleton, and login is handed to the injected account service. On a
 * successful login, the returned account is written into AccountManager before the SDK callback
 * hears of it, so both read methods already reflect the new account.
 */
package alvenix.config;

import android.content.Context;

import app.refresh.AccountManager;

import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.pangrowth.reward.api.login.IAccountService;
import com.bytedance.pangrowth.reward.api.login.IRedLoginCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ILoginCallback;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAccountConfig;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class AccountConfig implements ILuckyCatAccountConfig {

    /**
     * May be null, in which case login does nothing and never calls back.
     */
    IAccountService accountService;

    public AccountConfig(IAccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    public long getUid() {
        AccountManager accountManager = AccountManager.INSTANCE;
        Logger.d("AlveNixAccountConfig", "getUid:" + accountManager.getUserId());
        return accountManager.getUserId();
    }

    @Override
    public boolean isLogin() {
        boolean result = AccountManager.INSTANCE.isLoggedIn();
        Logger.d("AlveNixAccountConfig", "isLogin:" + result);
        return result;
    }

    @Override
    public void login(final Context context, String platform, String enterFrom, final ILoginCallback callback) {

        Logger.d("AlveNixAccountConfig",
                "login()：platform = " + platform + ", enterFrom = " + enterFrom);
        // Only enterFrom reaches the service, under the key enter_from; platform is just logged.
        Map<String, String> params = new HashMap<>();
        params.put("enter_from", enterFrom);
        if (accountService != null) {
            if (callback == null) {
                accountService.login(context, params, null);
            } else {
                IRedLoginCallback loginCallback = new IRedLoginCallback() {
                    @Override
                    public void onFailed() {
                        // onFailed carries no details, so the SDK gets a fixed code of -1 and an
                        // empty message.
                        callback.loginFailed(-1, "");
                    }

                    @Override
                    public void onSuccess(PangrowthAccount pangrowthAccount) {
                        // Stored first so getUid and isLogin already see the new account when
                        // loginSuccess runs.
                        AccountManager.INSTANCE.updateAccount(pangrowthAccount);
                        callback.loginSuccess();
                    }
                };
                accountService.login(context, params, loginCallback);
            }
        }
    }
}
