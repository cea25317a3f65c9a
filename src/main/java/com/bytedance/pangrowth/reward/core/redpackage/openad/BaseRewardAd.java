/*
 * Base for reward-video ad wrappers, each of which stores at most one loaded ad per slot id and
 * shows it once. Expiry is kept here. invalidate sets expireTime to zero, and isValid compares
 * expireTime with the wall clock, so a subclass that invalidates after showing forces the next
 * load to fetch again. buildUserData turns the account id and the caller's extra parameters into
 * the JSON user-data string sent with each ad request.
 */
package com.bytedance.pangrowth.reward.core.redpackage.openad;

import android.content.Context;

import com.bytedance.ug.sdk.luckycat.utils.Logger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.refresh.AccountManager;

public abstract class BaseRewardAd {
    protected long loadTime;
    protected boolean cached;
    protected long cacheTime;
    protected long expireTime;
    protected boolean loading = false;

    public BaseRewardAd(String rit) {

    }

    /**
     * Returns a JSON array of {name, value} objects. The first object holds external_uid when the
     * account is logged in, and one object follows for each parameter entry. Any JSON failure
     * makes the whole result an empty string.
     */
    protected String buildUserData(long userId, Map<String, String> parameter) {
        JSONArray ja = new JSONArray();
        try {
            JSONObject jsonObj = new JSONObject();
            if (AccountManager.INSTANCE.isLoggedIn()) {
                jsonObj.put("name", "external_uid");
                jsonObj.put("value", String.valueOf(userId));
            }
            ja.put(jsonObj);

            for (String key : parameter.keySet()) {
                jsonObj = new JSONObject();
                jsonObj.put("name", key);
                jsonObj.put("value", parameter.get(key));
                ja.put(jsonObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return ja.toString();
    }

    protected void invalidate() {
        expireTime = 0L;
    }

    /**
     * @return 是否还能作为直接播放的广告进行展示
     */
    protected boolean isValid() {
        long offset = expireTime - System.currentTimeMillis();
        Logger.d("RedRewardAd", "check valid, expire after" + offset + "ms");
        // The ad must have more than ten seconds left. An expiry 60,000 ms ahead passes and one
        // 8,000 ms ahead fails. After invalidate, expireTime is 0, so the offset is negative and
        // the check fails.
        return offset > 10 * 1000L;
    }

    public abstract void show(String rit, Context context, RewardShowCallback callback);

    public abstract void load(String rit, Map<String, String> parameter, RewardLoadCallback loadCallback);
}
