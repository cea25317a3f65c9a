/*
 * Declines every share request: it logs and returns false without touching the activity or share
 * info, so sharing is left unhandled.
 */
package alvenix.config;

import android.app.Activity;

import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatShareConfig;
import com.bytedance.ug.sdk.luckycat.api.model.ShareInfo;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

public class ShareConfig implements ILuckyCatShareConfig {
    @Override
    public boolean share(Activity activity, ShareInfo shareInfo) {
        Logger.e("shareConfig", "share default");
        return false;
    }
}
