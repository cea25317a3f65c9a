/*
 * Gives the reward SDK its rewarded-video hooks: preloading an ad for a slot id (rit), and loading
 * then showing one on an activity. Lifecycle steps are reported to the SDK callback as RewardData
 * codes, and some also go to app analytics through EventConfig.instance. A start request passes a
 * double-tap guard, tags the caller's extra JSON and the ad request with a fresh request id, and
 * loads. On load success it shows the ad with callbacks for show, click, verify, complete, skip,
 * close and error. The adPlaying flag is the state shared across calls and callbacks.
 */
package alvenix.config;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.security.SecManager;
import abtest.AbTestManager;

import com.bytedance.pangrowth.reward.core.redpackage.openad.BaseRewardAd;
import com.bytedance.pangrowth.reward.core.redpackage.openad.RewardAdFactory;
import com.bytedance.pangrowth.reward.core.redpackage.openad.RewardLoadCallback;
import com.bytedance.pangrowth.reward.core.redpackage.openad.RewardShowCallback;
import com.bytedance.pangrowth.reward.helper.AppLogProxy;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatADConfig;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdConfig implements ILuckyCatADConfig {
    /**
     * Double-tap guard. It is set when a start begins and cleared by the 800 ms timer, by load
     * failure, right after show is called, and by the show, error, complete, skip and close
     * callbacks.
     */
    private boolean adPlaying = false;
    /**
     * Runs the delayed guard reset on the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public RewardAdConfig() {
    }

    /**
     * Each report helper builds a JSON object and sends it as an app-log event; a JSONException
     * only prints a stack trace, and the partly filled object is still sent.
     */
    private void reportOpenFail(int code, String rit) {
        JSONObject dics = new JSONObject();
        try {
            dics.put("code", code);
            dics.put("rit", rit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventConfig.instance.onAppLogEvent("inspire_ad_open_fail", dics);
    }

    private void reportShow(int code, String rit, long duration, JSONObject extra, boolean isAgain,
            boolean hitCache) {
        JSONObject dics = new JSONObject();
        try {
            dics.put("code", code);
            dics.put("rit", rit);
            dics.put("duration", duration);
            dics.put("is_again", isAgain ? 1 : 0);
            dics.put("hit_cache", hitCache ? 1 : 0);
            // Extra keys are copied after the fixed fields and as strings, so an extra key named
            // like a fixed one (for example code) overwrites it.
            Iterator<String> keyIterator = extra.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                dics.put(key, extra.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventConfig.instance.onAppLogEvent("pangrowth_alvenix_exciting_ad_show", dics);
    }

    private void reportLoad(String rit) {
        JSONObject dics = new JSONObject();
        try {
            dics.put("rit", rit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventConfig.instance.onAppLogEvent("inspire_ad_load", dics);
    }

    private void reportLoadResult(int code, String rit, long duration, JSONObject extra,
            boolean hitCache, boolean isAsyncLoad) {
        JSONObject dics = new JSONObject();
        try {
            dics.put("rit", rit);
            dics.put("duration", duration);
            dics.put("code", code);
            dics.put("hit_cache", hitCache ? 1 : 0);
            dics.put("is_preload", isAsyncLoad ? 1 : 0);
            Iterator<String> keyIterator = extra.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                dics.put(key, extra.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventConfig.instance.onAppLogEvent("pangrowth_alvenix_exciting_ad_load", dics);
    }

    private void reportVerifySuccess(String rit) {
        JSONObject dics = new JSONObject();
        try {
            dics.put("rit", rit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventConfig.instance
                .onAppLogEvent("inspire_ad_verify_success", dics);
    }

    private void reportSkip(String rit) {
        JSONObject dics = new JSONObject();
        try {
            dics.put("rit", rit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventConfig.instance.onAppLogEvent("inspire_ad_skip", dics);
    }

    @Override
    public Map<String, String> extraUserData() {
        // AB info, when present, is sent as the single entry jf_key_info; otherwise the method
        // returns null, not an empty map.
        String ab = AbTestManager.INSTANCE.getAbInfos();
        if (ab != null) {
            Map<String, String> test = new HashMap<>();
            test.put("jf_key_info", ab);
            return test;
        }
        return null;
    }

    @Override
    public void loadExcitingVideoAd(final Context context, final String rit, final JSONObject extra,
            final IRewardVideoAdCallback rewardCallback) {
        Logger.d("AddConfig", "loadExcitingVideoAd " + rit);
        // With no context, nothing is loaded and rewardCallback is never called.
        if (context == null) {
            Logger.e("AddConfig", "context == null");
            return;
        }
        SecManager.report(null,null,"reward_ad");
        BaseRewardAd ad = RewardAdFactory.getAd(rit);
        // The same fresh id goes into mediaExtra and into the caller's extra object, which is
        // changed in place.
        String reqId = UUID.randomUUID().toString();
        Map<String, String> mediaExtra = new HashMap<>();
        mediaExtra.put("jf_req_id", reqId);
        try {
            extra.put("jf_req_id", reqId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        mediaExtra.put("media_did", AppLogProxy.INSTANCE.getDid());
        // Preload only, nothing is shown. Success reports RewardData code 1 with the cache flag;
        // failure reports 80000 with the load error code as the last argument.
        ad.load(rit, mediaExtra, new RewardLoadCallback() {
            @Override
            public void onLoadSuccess(boolean hitCache) {
                Logger.d("AddConfig", "load onSuccess hitCache?" + hitCache);
                if (rewardCallback != null) {
                    rewardCallback.onRewardSuccess(new RewardData(1, false, hitCache));
                }
            }

            @Override
            public void onLoadError(int code, String msg) {
                Logger.d("AddConfig", "load onLoadFail code = " + code + "  msg=" + msg);
                if (rewardCallback != null) {
                    rewardCallback.onRewardFail(80000, msg, code);
                }
            }
        });
    }

    @Override
    public void startExcitingVideoAdV2(final WeakReference<Activity> activityRef, final String rit,
            final JSONObject extra, final IRewardVideoAdCallback rewardCallback) {
        Logger.d("AddConfig", "startExcitingVideoAdV2 rit=" + rit);
        // A second start within the guard window fails at once with 80003 and an open-fail event,
        // without loading.
        if (adPlaying) {
            Logger.e("AddConfig", "exciting video ad already on play, avoid double click");
            if (rewardCallback != null) {
                rewardCallback.onRewardFail(80003, "double click", 0);
            }
            reportOpenFail(80003, rit);
            return;
        }
        // The activity is held weakly, so a collected activity fails with 90004 before any load.
        if (activityRef == null || activityRef.get() == null) {
            Logger.e("AddConfig", "context == null");
            if (rewardCallback != null) {
                rewardCallback.onRewardFail(90004, "context", 0);
            }
            reportOpenFail(90004, rit);
            return;
        }
        adPlaying = true;
        // The timer clears the guard even if the load is still running. For example, a start at
        // t=0 with a 2 s load allows another start from t=0.8 s.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adPlaying = false;
            }
        }, 800);
        SecManager.report(null,null,"reward_ad");
        // Each start asks the factory for the ad of this rit; that same object is loaded and then
        // shown.
        final BaseRewardAd ad = RewardAdFactory.getAd(rit);
        String reqId = UUID.randomUUID().toString();
        Map<String, String> mediaExtra = new HashMap<>();
        mediaExtra.put("jf_req_id", reqId);
        try {
            extra.put("jf_req_id", reqId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        mediaExtra.put("media_did", AppLogProxy.INSTANCE.getDid());
        // Load and show durations are both measured from here, so a show duration includes the
        // load time.
        final long startTime = SystemClock.elapsedRealtime();
        // The array holder lets the anonymous callbacks share a mutable value; it stays false
        // until load success writes the real cache flag.
        final boolean[] hitCache = {false};
        // Show callbacks map to RewardData codes: show 3, verify 2, bar click 4, complete 5, skip
        // 6, close 7. Show, error and skip also send a show event with the elapsed time.
        final RewardShowCallback fullScrVideoListener = new RewardShowCallback() {

            @Override
            public void onAdShow(Map<String, Object> extras, boolean isAgain) {
                Logger.d("AddConfig", "onShow, isAgainAd = " + isAgain);
                adPlaying = false;
                long duration = SystemClock.elapsedRealtime() - startTime;
                reportShow(0, rit, duration, extra, isAgain, hitCache[0]);
                // reward_ext is copied into extra after this show event is sent, so only reports
                // made later from extra carry it.
                if (extras.containsKey("reward_ext")) {
                    try {
                        extra.put("reward_ext", extras.get("reward_ext"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (rewardCallback != null) {
                    rewardCallback.onRewardSuccess(new RewardData(3, isAgain, hitCache[0]));
                }
            }

            @Override
            public void onVideoError(int code, String msg, boolean isAgain) {
                adPlaying = false;
                Logger.e("AddConfig", "onShowFail:" + code + " " + msg);
                long duration = SystemClock.elapsedRealtime() - startTime;
                reportShow(code, rit, duration, extra, isAgain, hitCache[0]);
                if (rewardCallback != null) {
                    // The SDK's own error code goes only to the analytics event; the callback
                    // always gets 80001 with 90041.
                    rewardCallback.onRewardFail(80001, "onVideoError", 90041);
                }
            }

            @Override
            public void onAdVideoBarClick(boolean isAgain) {
                Logger.d("AddConfig", "onClickBar, isAgainAd = " + isAgain);
                if (rewardCallback != null) {
                    rewardCallback.onRewardSuccess(new RewardData(4, isAgain, hitCache[0]));
                }
            }

            @Override
            public void onVideoComplete(boolean isAgain) {
                Logger.d("AddConfig", "onVideoComplete, isAgainAd = " + isAgain);
                adPlaying = false;
                if (rewardCallback != null) {
                    rewardCallback.onRewardSuccess(new RewardData(5, isAgain, hitCache[0]));
                }
            }

            @Override
            public void onSkippedVideo(boolean isAgain) {
                Logger.d("AddConfig", "onSkip, isAgainAd = " + isAgain);
                adPlaying = false;
                long duration = SystemClock.elapsedRealtime() - startTime;
                // A skip is logged as a show event with code 90042 and also as a separate
                // inspire_ad_skip event.
                reportShow(90042, rit, duration, extra, isAgain, hitCache[0]);
                if (rewardCallback != null) {
                    rewardCallback.onRewardSuccess(new RewardData(6, isAgain, hitCache[0]));
                }
                reportSkip(rit);
            }

            @Override
            public void onRewardVerify(boolean isAgain) {
                Logger.d("AddConfig", "onRewardSuccess, isAgainAd = " + isAgain);
                if (rewardCallback != null) {
                    rewardCallback.onRewardSuccess(new RewardData(2, isAgain, hitCache[0]));
                }
                reportVerifySuccess(rit);
            }

            @Override
            public void onAdClose(boolean isAgain) {
                Logger.d("AddConfig", "onClickClose, isAgainAd = " + isAgain);
                adPlaying = false;
                if (rewardCallback != null) {
                    rewardCallback.onRewardSuccess(new RewardData(7, isAgain, hitCache[0]));
                }
            }
        };
        ad.load(rit, mediaExtra, new RewardLoadCallback() {
            @Override
            public void onLoadSuccess(boolean isHitCache) {
                Logger.d("AddConfig", "onSuccess, hitCache = " + isHitCache);

                long duration = SystemClock.elapsedRealtime() - startTime;
                // Load results from this path always pass false for is_preload.
                reportLoadResult(0, rit, duration, extra, isHitCache, false);
                if (rewardCallback != null) {
                    rewardCallback.onRewardSuccess(new RewardData(1, false, isHitCache));
                }
                // Must be set before ad.show so show callbacks report the real cache hit. Load
                // reports above use the parameter directly.
                hitCache[0] = isHitCache;
                // The activity may have been collected during the load; in that case the caller
                // gets 80000 instead of a show.
                if (activityRef.get() != null) {
                    ad.show(rit, activityRef.get(),fullScrVideoListener);
                    // Cleared right after show is called, not after the ad finishes.
                    adPlaying = false;
                } else if (rewardCallback != null) {
                    rewardCallback.onRewardFail(80000, "activity null before show", 0);
                }

            }

            @Override
            public void onLoadError(int code, String msg) {
                adPlaying = false;
                Logger.e("AddConfig", "onFail:" + code + " " + msg);
                long duration = SystemClock.elapsedRealtime() - startTime;
                // Load failure reports hit_cache as 0 and forwards the load error code as the
                // callback's last argument.
                reportLoadResult(code, rit, duration, extra, false, false);
                if (rewardCallback != null) {
                    rewardCallback.onRewardFail(80000, msg, code);
                }
            }
        });
        // If ad.load calls back synchronously, the load-result events are sent before this one.
        reportLoad(rit);

    }

}
