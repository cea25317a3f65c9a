/*
 * Holds a fixed, ordered list of Activity classes from several third-party ad SDKs, grouped by SDK
 * in the source comments. The object has no logic of its own and only exposes the list. Callers
 * get exactly these nine classes as a plain List, so a membership check is a linear scan over
 * them.
 */
package app.fendalor

import android.app.Activity
import com.baidu.mobads.sdk.api.AppActivity
import com.beizi.ad.AdActivity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.kwad.sdk.api.proxy.app.AdWebViewActivity
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity
import com.qq.e.ads.LandscapeADActivity
import com.qq.e.ads.PortraitADActivity
import com.qq.e.ads.RewardvideoPortraitADActivity

object ActivityWhitelist {
    val activityClasses: List<Class<out Activity>> = listOf(
        // 头条
        Stub_Standard_Portrait_Activity::class.java,
        Stub_Standard_Activity_T::class.java,
        // 广点通
        RewardvideoPortraitADActivity::class.java,
        PortraitADActivity::class.java,
        // 快手
        KsRewardVideoActivity::class.java,
        // 百度
        AppActivity::class.java,
        // 倍孜
        AdActivity::class.java,
        // 广点通
        LandscapeADActivity::class.java,
        // 快手
        AdWebViewActivity::class.java
    )
}
