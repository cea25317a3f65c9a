/*
 * Decides whether the integral entry should be shown.
 */
package app.redpacket

import android.os.Build
import app.common.AppSession
import app.common.PrefsHelper
import com.hk.zalratec.ChannelType

class RedPacketVisibility {
    companion object {
        fun shouldShowIntegral(): Boolean {
            // Four conditions must all hold. The new user is not blocked. The channel is Douyin,
            // or compliant-ad model and interstitial are not both true. The SDK is 24 or later.
            // key_show_integral is true, with false as the default.
            return !AppSession.getInstance().isNewUserBlocked && (
                    ChannelType.isDouyin() || !(AppSession.getInstance().isCompliantAdModel && AppSession.getInstance().shouldShowInterstitial())
                    ) && Build.VERSION.SDK_INT > 23 && PrefsHelper.getBoolean("key_show_integral", false)
        }
    }
}
