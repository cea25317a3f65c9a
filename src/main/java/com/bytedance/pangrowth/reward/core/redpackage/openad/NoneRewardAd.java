/*
 * Fallback ad used when no provider matches or the slot id is empty. Both load and show report
 * error 90050 half a second later, so callers go through the same asynchronous failure path as a
 * real request. The callback is called without a null check, so callers must pass one.
 */
package com.bytedance.pangrowth.reward.core.redpackage.openad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ug.sdk.luckycat.utils.Logger;

import java.util.Map;

public class NoneRewardAd extends BaseRewardAd{
    /**
     * Tied to the main looper, so the delayed error callbacks run on the UI thread whichever
     * thread called load or show.
     */
    private Handler handler;

    public NoneRewardAd(String rit) {
        super(rit);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void show(String rit, Context context, RewardShowCallback callback) {
        Logger.e("NoneReward", "show rit:" + rit + " default implementation");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onVideoError(90050, "未集成广告", false);
            }
        }, 500L);
    }

    @Override
    public void load(String rit, Map<String, String> parameter, RewardLoadCallback callback) {
        Logger.e("NoneReward", "load rit:" + rit + " default implementation");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onLoadError(90050, "未集成广告");
            }
        }, 500L);
    }
}
