/*
 * Reward-video wrapper backed by the openvk SDK, which the factory creates for the OPPO provider.
 * load builds a full-screen slot with user data and asks the native loader, and the SDK's cached
 * callback stores the returned video object. show needs an Activity. It binds one listener for the
 * first play and one for the replay, starts playback, then invalidates so the same object cannot
 * be shown twice. SDK events go both to the caller's RewardShowCallback and to the app-wide event
 * callback held by RewardState.
 */
package com.bytedance.pangrowth.reward.core.redpackage.openad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

import java.util.Map;

import app.refresh.AccountManager;
import app.refresh.RewardState;
import adconfig.ViewSizeUtils;

public class OppoRewardAd extends BaseRewardAd {

    /**
     * Holds the video between onRdVideoCached and show. A null value means nothing is ready to
     * show, and invalidate resets it.
     */
    private TTRdVideoObject oppoVideoObject;
    /**
     * Created once per instance from the SDK manager, using the context held by RewardState.
     */
    private final TTVfNative vfNative;
    public OppoRewardAd(String rit) {
        super(rit);
        vfNative = TTVfSdk.getVfManager().createVfNative(RewardState.INSTANCE.getContext());
    }


    /**
     * Adapts first-play SDK events to both callbacks, passing playAgain=false to the caller. The
     * global event callback is read once, at bind time, so a callback set later is not used by
     * this listener.
     */
    private static void bindOppoListeners(RewardShowCallback showCallback, String mRit, TTRdVideoObject oppoRewardVideoAd) {
        Logger.d("RedRewardAd", "bindVideoAdListeners");
        /** 设置广告的交互监听回调 */
        AbsExcitingAdEventCallback alvenixAdVideoEventCallback = RewardState.INSTANCE
                .getEventCallback();

        TTRdVideoObject.RdVrInteractionListener listener = new TTRdVideoObject.RdVrInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.d("RedRewardAd", "onAdShow");
                // Needs both the callback and the video object, because the extra info passed to
                // the caller comes from the ad itself.
                if (showCallback != null && oppoRewardVideoAd != null) {
                    showCallback.onAdShow(oppoRewardVideoAd.getMediaExtraInfo(), false);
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
                    // The SDK's onVideoError carries no code, so the caller gets the fixed code
                    // 90041, the same code show uses for its own failures.
                    showCallback.onVideoError(90041, "onVideoError", false);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                       String rewardName, int errorCode, String errorMsg) {
            }

        };
        if (oppoRewardVideoAd != null) {
            Logger.d("RedRewardAd", "mOppoRewardVideoAd==null?" + (oppoRewardVideoAd == null));
            // Registered through the normal interaction setter. The replay listener uses the
            // play-again setter instead.
            oppoRewardVideoAd.setRdVrInteractionListener(listener);
        }

    }

    /**
     * Replay version of bindOppoListeners with the same forwarding, except that every caller event
     * carries playAgain=true. This lets the caller tell a replay from the first viewing. The
     * global callback gets the same slot-level events without a flag.
     */
    private static void bindOppoPlayAgainListeners(RewardShowCallback showCallback, String mRit, TTRdVideoObject oppoRewardVideoAd) {
        Logger.d("RedRewardAd", "bindVideoAdListeners");

        /** 设置广告的交互监听回调 */
        AbsExcitingAdEventCallback alvenixAdVideoEventCallback = RewardState.INSTANCE
                .getEventCallback();

        TTRdVideoObject.RdVrInteractionListener listener = new TTRdVideoObject.RdVrInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.d("RedRewardAd", "onAdShow");
                if (showCallback != null && oppoRewardVideoAd != null) {
                    showCallback.onAdShow(oppoRewardVideoAd.getMediaExtraInfo(), true);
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
                    // Replay errors keep code 90041 but set rewardPlayAgain, so the caller can
                    // handle the second viewing separately.
                    showCallback.onVideoError(90041, "onVideoError", true);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                       String rewardName, int errorCode, String errorMsg) {
            }

        };
        if (oppoRewardVideoAd != null) {
            Logger.d("RedRewardAd", "mOppoRewardVideoAd==null?" + (oppoRewardVideoAd == null));
            // Attached through the SDK's play-again setter rather than the normal interaction
            // setter.
            oppoRewardVideoAd.setRewardPlayAgainInteractionListener(listener);
        }

    }

    /**
     * Also drops the video object. Until a new video is cached, the null check in show fails and
     * load cannot reuse anything.
     */
    @Override
    protected void invalidate() {
        super.invalidate();
        oppoVideoObject = null;
    }

    /**
     * Order matters. Listeners are bound before showRdVideoVr so events from the start of playback
     * reach the current callbacks, and invalidate runs right after, so a second show without a new
     * load reports "video not cached".
     */
    @Override
    public void show(String rit, Context context, RewardShowCallback callback) {
        Logger.d("RedRewardAd", "show");
        // instanceof is false for null as well, so a null or non-Activity context ends with error
        // 90041 and nothing is shown.
        if (!(context instanceof  Activity)) {
            Logger.e("RedRewardAd", "context is not activity or null ; show rit:" + rit + " Error");
            if (callback != null) {
                callback.onVideoError(90041, "context is not activity", false);
            }
            return;
        }
        if (oppoVideoObject != null) {
            bindOppoListeners(callback, rit, oppoVideoObject);
            bindOppoPlayAgainListeners(callback, rit, oppoVideoObject);
            oppoVideoObject.showRdVideoVr((Activity) context);
            invalidate();
        } else {
            // Reached when no load has succeeded yet, or the previous video was already shown or
            // discarded.
            Logger.e("RedRewardAd", "show mTTRewardVideoAd==null");
            if (callback != null) {
                callback.onVideoError(90041, "video not cached", false);
            }
        }
    }

    /**
     * Either answers from the stored video or starts a new request. onLoadSuccess(true) means the
     * stored video is reused, and onLoadSuccess(false) means a new one has just been cached.
     */
    @Override
    public void load(String rit, Map<String, String> parameter, final RewardLoadCallback loadCallback) {
        Logger.d("RedRewardAd", "load rit = " + rit);
        // A load already marked as in progress is rejected with 90043, not queued.
        if (loading) {
            Logger.d("RedRewardAd", "load fail, current rit is loading");
            if (loadCallback != null) {
                loadCallback.onLoadError(90043, "loading");
            }
            return;
        }
        // Reuse needs both a stored video and more than ten seconds before expireTime.
        if (oppoVideoObject != null && isValid()) {
            if (loadCallback != null) {
                loadCallback.onLoadSuccess(true);
            }
        } else {
            // Clears any stale video first, so show reports "video not cached" until the new
            // request returns.
            invalidate();
            Logger.d("RedRewardAd", "load " + rit + " loadCallback==null?" + (loadCallback == null));
            // The slot carries the account id and the caller's parameters as JSON user data, with
            // deep links enabled.
            VfSlot.Builder adSlotBuilder = new VfSlot.Builder()
                    .setCodeId(rit)
                    .setSupportDeepLink(true)
                    .setUserData(buildUserData(AccountManager.INSTANCE.getUserId(), parameter));
            RewardState state = RewardState.INSTANCE;
            // The accepted express size is the screen width and height converted from pixels to
            // dp.
            VfSlot vfSlot = adSlotBuilder.setExpressViewAcceptedSize(ViewSizeUtils.pxToDp(ViewSizeUtils.getScreenWidth(state.getContext())),
                    ViewSizeUtils.pxToDp(ViewSizeUtils.getScreenHeight(state.getContext())))
                    .setOrientation(1)
                    .build();
            AbsExcitingAdEventCallback alvenixAdVideoEventCallback = state.getEventCallback();
            // The global callback is told that a request for this slot is starting, before the
            // asynchronous load begins.
            if (alvenixAdVideoEventCallback != null) {
                alvenixAdVideoEventCallback.onClickShowAd(rit);
            }

            SystemClock.elapsedRealtime();
            vfNative.loadRdVideoVr(vfSlot, new TTVfNative.RdVideoVfListener() {
                @Override
                public void onError(int code, String msg) {
                    // On failure the stored video is cleared again. The SDK's code and message are
                    // passed unchanged to the caller and then to the global callback.
                    invalidate();
                    if (loadCallback != null) {
                        loadCallback.onLoadError(code, msg);
                    }
                    if (alvenixAdVideoEventCallback != null) {
                        alvenixAdVideoEventCallback.onError(code, msg);
                    }

                }

                @Override
                public void onRdVideoCached(TTRdVideoObject ttRdVideoObject) {
                    // Only this callback stores the video. The caller is told onLoadSuccess(false)
                    // once the video is cached, and the global callback gets no load event here.
                    OppoRewardAd.this.oppoVideoObject = ttRdVideoObject;
                    if (loadCallback != null) {
                        loadCallback.onLoadSuccess(false);
                    }
                }
            });
        }
    }
}
