/*
 * Loads and shows reward videos through the openadsdk TTAdNative API, for the factory's OPEN
 * provider. load reuses a stored ad with more than ten seconds left or requests a new one.
 * onRewardVideoAdLoad stores the ad with its expiry and load time, and the later cached callback
 * marks it cached if it is still the stored one. show requires an Activity, binds separate
 * first-play and replay listeners, plays, then invalidates. Listeners forward events to the
 * caller's RewardShowCallback and the RewardState event callback, and reward results are also
 * reported through AdVerifyReporter.
 */
package com.bytedance.pangrowth.reward.core.redpackage.openad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

import java.util.Map;

import app.refresh.AccountManager;
import app.refresh.RewardState;
import adconfig.ViewSizeUtils;

class RewardVideoAd2 extends BaseRewardAd {
    /**
     * The ad from the last successful load. It is cleared by invalidate, which runs after show and
     * on load errors.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Created once in the constructor from the SDK manager, using the context held by RewardState.
     */
    private TTAdNative adNative;

    public RewardVideoAd2(String rit) {
        super(rit);
        adNative = TTAdSdk.getAdManager().createAdNative(RewardState.INSTANCE.getContext());
    }


    /**
     * Builds the first-play listener. All caller events carry playAgain=false. The global event
     * callback is captured once here, so a callback set afterwards is not seen by this listener.
     */
    private static void bindShowListeners(RewardShowCallback showCallback, String mRit, TTRewardVideoAd ad) {
        Logger.d("RedRewardAd", "bindVideoAdListeners");
        /** 设置广告的交互监听回调 */
        AbsExcitingAdEventCallback alvenixAdVideoEventCallback = RewardState.INSTANCE
                .getEventCallback();
        TTRewardVideoAd.RewardAdInteractionListener listener =
                new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.d("RedRewardAd", "onAdShow");
                        if (showCallback != null && ad != null) {
                            showCallback.onAdShow(ad.getMediaExtraInfo(), false);
                        }
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onAdShow(mRit);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.d("RedRewardAd", "onAdVideoBarClick");
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onAdVideoBarClick(mRit);
                        }
                        if (showCallback != null) {
                            showCallback.onAdVideoBarClick(false);
                        }
                    }
                    @Override
                    public void onAdClose() {
                        Logger.d("RedRewardAd", "onAdClose");
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onAdClose(mRit);
                        }
                        if (showCallback != null) {
                            showCallback.onAdClose(false);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.d("RedRewardAd", "onVideoComplete");
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onVideoComplete(mRit);
                        }
                        if (showCallback != null) {
                            showCallback.onVideoComplete(false);
                        }
                    }

                    @Override
                    public void onVideoError() {
                        Logger.d("RedRewardAd", "onVideoError");
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onVideoError(mRit);
                        }
                        if (showCallback != null) {
                            // The SDK's onVideoError has no code, so callers get 90041, the code
                            // show also uses for its own failures.
                            showCallback.onVideoError(90041, "onVideoError", false);
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                               String rewardName, int errorCode, String errorMsg) {
                    }

                    // The reward result drives three outputs. The global callback gets validity
                    // plus the amount and name read from the Bundle. AdVerifyReporter sends the
                    // verification event with the Bundle's error code. The caller hears
                    // onRewardVerify only when the reward is valid.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        Logger.d("RedRewardAd", "onRewardArrived:" + isRewardValid);
                        if (alvenixAdVideoEventCallback != null) {
                            // Bundle.getInt returns 0 and getString returns null for an absent
                            // key, so missing extras arrive as 0 and null.
                            int rewardAmount =
                                    extraInfo.getInt("reward_extra_key_reward_amount");
                            String rewardName =
                                    extraInfo.getString("reward_extra_key_reward_name");
                            alvenixAdVideoEventCallback.onRewardVerify(isRewardValid,
                                    rewardAmount,
                                    rewardName, mRit);
                        }
                        // Reported whether the reward is valid or not, with is_again 0 because
                        // this is the first viewing.
                        AdVerifyReporter.reportVerify(mRit, rewardType, isRewardValid, false, extraInfo.getInt("reward_extra_key_error_code"));
                        // An invalid reward still reaches the global callback and the report
                        // above, but the caller gets no onRewardVerify for it.
                        if (isRewardValid && showCallback != null) {
                            showCallback.onRewardVerify(false);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.d("RedRewardAd", "onSkippedVideo");
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onSkippedVideo(mRit);
                        }
                        if (showCallback != null) {
                            showCallback.onSkippedVideo(false);
                        }
                    }
                };
        if (ad != null) {
            Logger.d("RedRewardAd", "ad==null?" + (ad == null));
            // Attached through the normal interaction setter. The replay listener uses
            // setRewardPlayAgainInteractionListener instead.
            ad.setRewardAdInteractionListener(listener);
        }

    }

    /**
     * Replay version of bindShowListeners with the same forwarding, except that caller events
     * carry true and the verification report sets is_again to 1. A reward earned on a replay can
     * therefore be told apart from one earned on the first viewing.
     */
    private static void bindPlayAgainListeners(RewardShowCallback showCallback, String mRit, TTRewardVideoAd ad) {
        Logger.d("RedRewardAd", "bindVideoAdListeners");
        /** 设置广告的交互监听回调 */
        AbsExcitingAdEventCallback alvenixAdVideoEventCallback = RewardState.INSTANCE
                .getEventCallback();
        TTRewardVideoAd.RewardAdInteractionListener listener =
                new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.d("RedRewardAd", "onAdShow");
                        // Replay show events also need the ad for its media extra info, which the
                        // caller receives with playAgain=true.
                        if (showCallback != null && ad != null) {
                            showCallback.onAdShow(ad.getMediaExtraInfo(), true);
                        }
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onAdShow(mRit);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.d("RedRewardAd", "onAdVideoBarClick");
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onAdVideoBarClick(mRit);
                        }
                        if (showCallback != null) {
                            showCallback.onAdVideoBarClick(true);
                        }
                    }
                    @Override
                    public void onAdClose() {
                        Logger.d("RedRewardAd", "onAdClose");
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onAdClose(mRit);
                        }
                        if (showCallback != null) {
                            showCallback.onAdClose(true);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.d("RedRewardAd", "onVideoComplete");
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onVideoComplete(mRit);
                        }
                        if (showCallback != null) {
                            showCallback.onVideoComplete(true);
                        }
                    }

                    @Override
                    public void onVideoError() {
                        Logger.d("RedRewardAd", "onVideoError");
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onVideoError(mRit);
                        }
                        if (showCallback != null) {
                            // Replay errors use the same 90041 code with rewardPlayAgain=true.
                            showCallback.onVideoError(90041, "onVideoError", true);
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                               String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        Logger.d("RedRewardAd", "onRewardArrived:" + isRewardValid);
                        if (alvenixAdVideoEventCallback != null) {
                            int rewardAmount =
                                    extraInfo.getInt("reward_extra_key_reward_amount");
                            String rewardName =
                                    extraInfo.getString("reward_extra_key_reward_name");
                            alvenixAdVideoEventCallback.onRewardVerify(isRewardValid,
                                    rewardAmount,
                                    rewardName, mRit);
                        }
                        // is_again is 1 here. The rest of the report matches the first-play case.
                        AdVerifyReporter.reportVerify(mRit, rewardType, isRewardValid, true, extraInfo.getInt("reward_extra_key_error_code"));
                        if (isRewardValid && showCallback != null) {
                            showCallback.onRewardVerify(true);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.d("RedRewardAd", "onSkippedVideo");
                        if (alvenixAdVideoEventCallback != null) {
                            alvenixAdVideoEventCallback.onSkippedVideo(mRit);
                        }
                        if (showCallback != null) {
                            showCallback.onSkippedVideo(true);
                        }
                    }
                };
        if (ad != null) {
            Logger.d("RedRewardAd", "ad==null?" + (ad == null));
            ad.setRewardPlayAgainInteractionListener(listener);
        }

    }

    /**
     * Dropping the ad as well as the expiry means show and load both treat the wrapper as empty
     * until a new ad loads.
     */
    @Override
    protected void invalidate() {
        super.invalidate();
        rewardVideoAd = null;
    }

    /**
     * Listeners are bound before showRewardVideoAd so events from the start of playback reach the
     * current callback. invalidate runs right after, so a second show without a new load fails
     * with 90041 "video not cached".
     */
    @Override
    public void show(String rit, Context context, RewardShowCallback callback) {
        Logger.d("RedRewardAd", "show");
        // instanceof is false for null too, so a null or non-Activity context reports 90041 and
        // leaves the stored ad in place for a later show.
        if (!(context instanceof  Activity)) {
            Logger.e("RedRewardAd", "context is not activity or null ; show rit:" + rit + " Error");
            if (callback != null) {
                callback.onVideoError(90041, "context is not activity", false);
            }
            return;
        }
        if (rewardVideoAd != null) {
            bindShowListeners(callback, rit, rewardVideoAd);
            bindPlayAgainListeners(callback, rit, rewardVideoAd);
            rewardVideoAd.showRewardVideoAd((Activity) context);
            invalidate();
        } else {
            Logger.e("RedRewardAd", "show mTTRewardVideoAd==null");
            if (callback != null) {
                callback.onVideoError(90041, "video not cached", false);
            }
        }
    }

    /**
     * onLoadSuccess(true) means the stored ad is reused, and onLoadSuccess(false) means a new ad
     * has just loaded. onLoadError carries the SDK's code, or 90043 when a load is already marked
     * as running.
     */
    @Override
    public void load(String rit, Map<String, String> parameter, RewardLoadCallback loadCallback) {
        Logger.d("RedRewardAd", "load rit = " + rit);
        if (loading) {
            Logger.d("RedRewardAd", "load fail, current rit is loading");
            if (loadCallback != null) {
                loadCallback.onLoadError(90043, "loading");
            }
            return;
        }
        // For example, an ad expiring five minutes from now is reused at once. One expiring in
        // nine seconds is discarded and reloaded, because isValid needs more than ten seconds
        // left.
        if (rewardVideoAd != null && isValid()) {
            if (loadCallback != null) {
                loadCallback.onLoadSuccess( true);
            }
            return;
        } else {
            Logger.d("RedRewardAd", "cache not valid, no cache? " + (rewardVideoAd == null));
            // Clearing first means show reports "video not cached" while the new request is
            // pending, instead of playing an expired ad.
            invalidate();
        }
        Logger.d("RedRewardAd", "preload " + rit + " loadCallback==null?" + (loadCallback == null));
        // User data combines the account id (as external_uid when logged in) with the caller's
        // parameters, as built in BaseRewardAd.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(rit)
                .setSupportDeepLink(true)
                .setUserData(buildUserData(AccountManager.INSTANCE.getUserId(), parameter));
        RewardState state = RewardState.INSTANCE;
        // The accepted express size is the full screen converted from pixels to dp, requested in
        // vertical orientation.
        AdSlot adSlot = adSlotBuilder.setExpressViewAcceptedSize(ViewSizeUtils.pxToDp(ViewSizeUtils.getScreenWidth(state.getContext())),
                ViewSizeUtils.pxToDp(ViewSizeUtils.getScreenHeight(state.getContext())))
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        AbsExcitingAdEventCallback alvenixAdVideoEventCallback = state.getEventCallback();
        // Tells the global callback that a request for this slot is starting, before the
        // asynchronous load begins.
        if (alvenixAdVideoEventCallback != null) {
            alvenixAdVideoEventCallback.onClickShowAd(rit);
        }

        SystemClock.elapsedRealtime();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("RedRewardAd", "onError:" + code + " message:" + message);
                // A failed request clears any ad and expiry, then passes the SDK's code and
                // message unchanged to the caller and the global callback.
                invalidate();
                if (loadCallback != null) {
                    loadCallback.onLoadError(code, message);
                }

                if (alvenixAdVideoEventCallback != null) {
                    alvenixAdVideoEventCallback.onError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Logger.d("RedRewardAd", "onRewardVideoAdLoad");
                // Stores the ad and its expiry timestamp, which isValid compares with
                // System.currentTimeMillis, and records loadTime from elapsedRealtime. The caller
                // is told onLoadSuccess(false) before the global callback hears
                // onRewardVideoAdLoad.
                RewardVideoAd2.this.rewardVideoAd = ttRewardVideoAd;
                RewardVideoAd2.this.expireTime = ttRewardVideoAd.getExpirationTimestamp();
                RewardVideoAd2.this.loadTime = SystemClock.elapsedRealtime();
                if (loadCallback != null) {
                    loadCallback.onLoadSuccess( false);
                }

                if (alvenixAdVideoEventCallback != null) {
                    alvenixAdVideoEventCallback.onRewardVideoAdLoad(rit);
                }
            }

            @Override
            public void onRewardVideoCached() {
                // This no-argument variant only logs. The overload below does the bookkeeping.
                Logger.d("RedRewardAd", "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Logger.d("RedRewardAd", "onRewardVideoCached(TTRewardVideoAd)");

                // The global callback is notified for any cached ad, even one no longer stored.
                if (alvenixAdVideoEventCallback != null) {
                    alvenixAdVideoEventCallback.onRewardVideoCached(rit);
                }

                // The identity check ignores a cached notice for an ad that was already shown,
                // invalidated or replaced by a newer load. cached and cacheTime are therefore only
                // set for the ad currently stored.
                if (ttRewardVideoAd == RewardVideoAd2.this.rewardVideoAd) {
                    RewardVideoAd2.this.cached = true;
                    RewardVideoAd2.this.cacheTime = SystemClock.elapsedRealtime();
                }
            }
        });
    }
}
