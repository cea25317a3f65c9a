// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's WeChat and Alipay auth.
package com.bytedance.ug.sdk.luckycat.api.depend;

import com.bytedance.ug.sdk.luckycat.api.callback.IAuthCallback;

public interface ILuckyCatAuthConfig {
    void authAlipay(String authInfo, IAuthCallback callback);

    void authWechat(IAuthCallback callback);
}
