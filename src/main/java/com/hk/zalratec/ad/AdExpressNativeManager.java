/*
 * Loads one native feed ad for the bookshelf slot, trying the strategy's ad units one at a time
 * until a platform returns data. scheduleLoad posts message 1 to a main-looper WeakHandler after
 * 40 ms. handleMsg then reloads the AD_BOOKSHELF strategy, resets the unit index and calls
 * loadNextUnit, which hands the unit to a lazily created platform loader. Each loader reports back
 * through the AdCallback methods here: onData passes the first model to the listener and ends the
 * run, while onError2 moves on to the next unit. The loading flag stops a second run from starting
 * while one is in progress.
 */
package com.hk.zalratec.ad;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.bean.AdStrategyUnits;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.callback.AdCallback;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.ad.gdt.GdtNativeLoader;
import com.hk.zalratec.ad2.NativeAdManager;
import com.hk.zalratec.ad.source.ToutiaoNativeAdLoader;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.listener.AdCallBackListener;

import app.util.AppSession;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ThreadUtils;
import app.util.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class AdExpressNativeManager implements WeakHandler.MessageCallback, AdCallback<List<NativeAdModel>> {
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * Flattened list of the admitted units across all strategy levels, in level order; rebuilt by
     * loadStrategy.
     */
    private List<AdUnit> units = new ArrayList<>();
    private AdCallBackListener callback;
    private ToutiaoNativeAdLoader toutiaoLoader;
    private NativeAdManager huaweiLoader;
    private GdtNativeLoader gdtLoader;
    private AdStrategy strategy;
    private String adCode;
    /**
     * Index of the next unit to try; after a pick it equals the 1-based position of the unit just
     * requested, which the logs and events report as the layer.
     */
    private int unitIndex;
    /**
     * True from handleMsg until a run ends through data, the last unit failing, an unsupported
     * last unit, a null unit or canShowAd returning false.
     */
    private boolean loading;
    private boolean destroyed;
    private Activity activity;

    public AdExpressNativeManager(Activity activity, AdCallBackListener callback) {
        this.callback = callback;
        this.activity = activity;
        loadStrategy();
    }

    //加载策略并配置参数
    private void loadStrategy() {
        strategy = AdConfigManager.getInstance().getAdStrategy("AD_BOOKSHELF");
        // Cleared first, so a missing strategy or missing levels leaves no units and the next run
        // stops at once.
        units.clear();
        if (strategy != null && strategy.getLevels() != null && !strategy.getLevels().isEmpty()) {
            for (AdStrategyUnits levels : strategy.getLevels()) {
                if (levels.getUnits() == null || levels.getUnits().isEmpty()) {
                    continue;
                }
                for (AdUnit unit : levels.getUnits()) {
                    AdPlatform.addVisibleUnit(unit, units);
                }
            }
        }
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    /**
     * 加载下一组广告
     */
    private void loadNextUnit(boolean loadStrategy) {
        if (destroyed) {
            return;
        }
        if (loadStrategy) {
            loadStrategy();
        }
        if (!canShowAd()) {
            loading = false;
            return;
        }
        if (units == null || units.isEmpty()) {
            loading = false;
            return;
        }
        // The pick and loader call run inside ThreadUtils.execute. Example with three units that
        // all fail: indexes 0, 1 and 2 are picked in turn, each error re-enters here, and after
        // the third pick unitIndex is 3, equal to units.size(), so loading ends instead of
        // wrapping.
        ThreadUtils.execute(() -> {
            if (unitIndex >= units.size()) {
                unitIndex = 0;
            }
            AdUnit unit = units.get(unitIndex);
            unitIndex++;
            if (unit != null) {
                if (unit.getSource() == AdPlatform.TOUTIAO.getCode()) {
                    loadToutiaoAd(unit);
                } else if (unit.getSource() == AdPlatform.HUA_WEI.getCode()) {
                    loadHuaweiAd(unit);
                } else if (unit.getSource() == AdPlatform.GDT.getCode()) {
                    loadGdtAd(unit);
                } else {
                    //暂不支持的广告
                    if (unitIndex >= units.size()) {
                        loading = false;
                    } else {
                        loadNextUnit(false);
                    }
                }
            } else {
                // A null unit ends the run without trying the units after it.
                Logger.info("AdExpressNativeManager", "策略完成，未加载成功激励视频 第" + unitIndex + "层");
                loading = false;
            }
        });
    }

    private void loadGdtAd(AdUnit unit) {
        // adCode records the code of the last requested unit and is used only in log lines.
        adCode = unit.getAd_code();
        // Each loader is created once and attached to this manager so its results arrive in
        // onData, onRequest and onError2.
        if (gdtLoader == null) {
            gdtLoader = new GdtNativeLoader();
            gdtLoader.attach(this);
        }
        gdtLoader.loadAd(unit);
    }

    private void loadHuaweiAd(AdUnit unit) {
        adCode = unit.getAd_code();
        if (huaweiLoader == null) {
            huaweiLoader = new NativeAdManager("AdExpressNativeManager", 0, 0);
            huaweiLoader.attach(this);
        }
        huaweiLoader.loadNativeAd(activity, unit);
    }

    private void loadToutiaoAd(AdUnit unit) {
        adCode = unit.getAd_code();
        if (toutiaoLoader == null) {
            toutiaoLoader = new ToutiaoNativeAdLoader();
            toutiaoLoader.attach(this);
        }
        toutiaoLoader.loadNative(unit);
    }

    /**
     * Converts the strategy's 1-based start position to a 0-based index: a start_position of 3
     * returns 2, while no strategy or a position of 0 or less falls back to 4.
     */
    public int getStartIndex() {
        if (strategy == null) return 4;
        if (strategy.getStart_position() <= 0) return 4;
        return strategy.getStart_position() - 1;
    }

    /**
     * Checks run in order: teenager mode, network, a loaded strategy with ads enabled, then the
     * first-day and VIP cases, each of which blocks ads only when the strategy's matching flag is
     * false.
     */
    public boolean canShowAd() {
        if (AppSession.getInstance().isTeenagersMode()) return false;
        if (!isNetworkAvailable()) return false;
        if (strategy == null) return false;
        if (!strategy.isShow_advertise()) return false;
        //全局是否配置新人第一天不显示广告
        boolean todayFirstOpen = AppSession.getInstance().isInterstitialToday();
        if (todayFirstOpen && !strategy.isNew_user_show_advertise()) {
            return false;
        }
        //会员是否展示广告
        boolean vip = AppSession.getInstance().checkVip();
        if (vip && !strategy.isVip_show_advertise()) {
            return false;
        }
        return true;
    }

    @Override
    public void onData(String platform, List<NativeAdModel> list) {
        if (destroyed) return;
        // Cleared before the empty check, so an empty result ends the run without trying the
        // remaining units.
        loading = false;
        if (list == null || list.isEmpty()) return;
        if (callback != null) {
            int startIndex = getStartIndex();
            // Only the first model is delivered, together with the slot index from getStartIndex;
            // any further models are dropped.
            NativeAdModel nativeAdModel = list.get(0);
            callback.onAdCallBack(startIndex, nativeAdModel);
        }
        EventLogger.logEvent("ad_shelf_native_success", "信息流广告加载成功", "第" + unitIndex + "层");
        reportStatus(platform + "信息流广告加载成功,加载到" + list.size() + "个：" + unitIndex);
        Logger.debug("AdExpressNativeManager", platform + "信息流广告加载成功,加载到" + list.size() + "个:" + adCode + "：" + unitIndex);
    }

    @Override
    public void onRequest(String platform) {
        if (destroyed) return;
        reportStatus("加载" + platform + "信息流广告");
        Logger.info("AdExpressNativeManager", "加载" + platform + "信息流广告:" + adCode + "：" + unitIndex);
        EventLogger.logEvent("ad_shelf_native_request", "加载信息流广告", platform, "第" + unitIndex + "层");
    }

    @Override
    public void onError2(String platform, int code, String msg) {
        if (destroyed) return;
        reportStatus(platform + "信息流广告加载失败:" + code + "," + msg);
        Logger.debug("AdExpressNativeManager", platform + "信息流广告加载失败:" + code + "," + msg + "," + adCode + "：" + unitIndex);
        EventLogger.logEvent("ad_shelf_native_error", "信息流广告加载失败", String.valueOf(code), msg, "第" + unitIndex + "层");
        // Advances only while untried units remain; once unitIndex reaches units.size() the run
        // stops with no ad.
        if (unitIndex >= units.size()) {
            loading = false;
        } else {
            loadNextUnit(false);
        }
    }

    @Override
    public void onLoaded(String platform) {

    }

    @Override
    public void onShown(String platform, boolean isTheFirst, boolean isTop) {

    }

    @Override
    public void onFailed(String platform) {

    }

    @Override
    public void onClicked(String platform) {

    }

    @Override
    public void onClosed(String platform) {

    }

    @Override
    public void onReward(String platform) {

    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 1) {
            // A run already in progress swallows the message, so repeated scheduleLoad calls
            // cannot start overlapping runs.
            if (loading) return;
            loading = true;
            // Each run starts again from the first unit, with a freshly loaded strategy.
            unitIndex = 0;
            loadNextUnit(true);
        }
    }

    public void scheduleLoad() {
        if (destroyed) return;
        // canShowAd is checked here against the current strategy and again in loadNextUnit after
        // the strategy has been reloaded.
        if (!canShowAd()) {
            loading = false;
            return;
        }
        handler.sendEmptyMessageDelayed(1, 40L);
    }

    private void reportStatus(String msg) {
    }
}
