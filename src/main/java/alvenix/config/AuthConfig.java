/*
 * Supplies the SDK's auth hooks without performing any auth: neither method invokes its callback,
 * and authWechat only writes an error log.
 */
package alvenix.config;

import com.bytedance.ug.sdk.luckycat.api.callback.IAuthCallback;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAuthConfig;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

public class AuthConfig implements ILuckyCatAuthConfig {
    @Override
    public void authAlipay(String authInfo, IAuthCallback callback) {
    }

    @Override
    public void authWechat(IAuthCallback callback) {
        Logger.e("IAlveNix", "authWechat() null");
    }
}
