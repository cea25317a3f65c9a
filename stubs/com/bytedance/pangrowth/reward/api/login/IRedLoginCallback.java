// Stand-in for the growth (reward) SDK (not served): the answer to the SDK's login request.
package com.bytedance.pangrowth.reward.api.login;

import com.bytedance.pangrowth.reward.PangrowthAccount;

public interface IRedLoginCallback {
    void onSuccess(PangrowthAccount account);

    void onFailed();
}
