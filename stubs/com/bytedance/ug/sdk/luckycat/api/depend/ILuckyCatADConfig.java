// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's reward video ads.
package com.bytedance.ug.sdk.luckycat.api.depend;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback;
import java.lang.ref.WeakReference;
import java.util.Map;
import org.json.JSONObject;

public interface ILuckyCatADConfig {
    Map<String, String> extraUserData();

    void loadExcitingVideoAd(Context context, String rit, JSONObject extra, IRewardVideoAdCallback callback);

    void startExcitingVideoAdV2(WeakReference<Activity> activityRef, String rit, JSONObject extra, IRewardVideoAdCallback callback);
}
