package ad.reward2;

import androidx.annotation.Nullable;

import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.bean.AdStrategyUnits;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.adbase.AbstractRewardLoader;
import com.hk.zalratec.adcallback.AdCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.callback.RealTimeAdCallback;
import app.analytics2.AnalyticsHelper;
import app.common.AppSession;
import app.common.LogUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A reward video requested at the moment it is to be shown (real-time unlock, sign-in). The
 * strategy named by getAdType() gives the units; they are tried in level order, at most
 * getMaxRequestCount() of them, until one loads. The loaded ad goes to onRealTimeAdShow, a walk
 * with no ad ends with onRealTimeAdShow(null), and a walk still running after the timeout ends
 * with onRealTimeAdTimeOut. Show, close and skip of the shown ad come back through the loaders.
 */
public abstract class RealTimeAdBase implements AdCallback<RewardAdModel> {
    private static final String TAG = "RealTimeAdBase";
    private static final long TIMEOUT_SECONDS = 10;

    private RealTimeAdCallback callback;
    protected AdStrategy adStrategy;
    private final List<AdUnit> units = new ArrayList<>();
    private int levelIndex;
    private boolean loading;
    private Disposable timeoutDisposable;

    private final RewardUnitLoaders loaders = new RewardUnitLoaders(false, this);

    public RealTimeAdBase(RealTimeAdCallback callback) {
        this.callback = callback;
    }

    public abstract String getAdType();

    protected abstract String getRequestEventName();

    protected abstract String getShowEventName();

    protected abstract String getClickEventName();

    protected abstract String getSkipEventName();

    protected abstract String getErrorEventName();

    protected abstract String getSuccessEventName();

    protected abstract boolean isEnabled();

    protected abstract int getMaxRequestCount();

    /**
     * Reads the strategy again and tells whether it lets an ad show: switched on, not in
     * teenagers mode, and for a VIP only when the strategy shows ads to VIPs.
     */
    protected boolean isAdConfigEnabled() {
        adStrategy = AdConfigManager.getInstance().findStrategyByCode(getAdType());
        if (!isEnabled() || adStrategy == null || !adStrategy.isShow_advertise()) {
            return false;
        }
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }
        return !AppSession.getInstance().isVip() || adStrategy.isVip_show_advertise();
    }

    public boolean isAdAvailable() {
        return isAdConfigEnabled();
    }

    public void showAd() {
        requestAd();
    }

    /**
     * Starts a walk over the units. A request while one is running is ignored.
     */
    public void requestAd() {
        if (loading) {
            return;
        }
        loading = true;
        levelIndex = 0;
        initUnits();
        if (callback != null) {
            callback.onRealTimeRequestAd();
        }
        startTimeout();
        loadCurrentUnit();
    }

    private void initUnits() {
        units.clear();
        adStrategy = AdConfigManager.getInstance().findStrategyByCode(getAdType());
        if (adStrategy == null || adStrategy.getLevels() == null) {
            return;
        }
        for (AdStrategyUnits level : adStrategy.getLevels()) {
            if (level.getUnits() == null) continue;
            for (AdUnit unit : level.getUnits()) {
                AdPlatform.addIfPlatformMatches(unit, units);
            }
        }
    }

    private void loadCurrentUnit() {
        if (!loading) {
            return;
        }
        if (levelIndex >= units.size() || levelIndex >= getMaxRequestCount()) {
            LogUtils.logDebug(TAG, getAdType() + " 策略完成，未加载成功激励视频");
            finish(null);
            return;
        }
        AdUnit unit = units.get(levelIndex);
        AbstractRewardLoader<RewardAdModel> loader = loaders.loaderFor(unit.getSource());
        if (loader == null) {
            levelIndex++;
            loadCurrentUnit();
            return;
        }
        loader.loadAd2(unit.getAd_code());
    }


    private void startTimeout() {
        cancelTimeout();
        timeoutDisposable = Observable.timer(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (!loading) return;
                    loading = false;
                    LogUtils.logDebug(TAG, getAdType() + " 激励视频请求超时");
                    if (callback != null) callback.onRealTimeAdTimeOut();
                });
    }

    private void cancelTimeout() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    private void finish(@Nullable RewardAdModel model) {
        loading = false;
        cancelTimeout();
        if (callback != null) {
            callback.onRealTimeAdShow(model);
        }
    }

    private String level() {
        return "第" + (levelIndex + 1) + "层";
    }

    @Override
    public void onRequest(String platform) {
        AnalyticsHelper.trackEventValues(getRequestEventName(), "实时激励视频请求", String.valueOf(platform), level());
    }

    @Override
    public void onData(String platform, RewardAdModel data) {
        if (!loading) {
            return;
        }
        AnalyticsHelper.trackEventValues(getSuccessEventName(), "实时激励视频加载成功", String.valueOf(platform), level());
        finish(data);
    }

    @Override
    public void onError2(String platform, int code, String msg) {
        AnalyticsHelper.trackEventValues(getErrorEventName(), "实时激励视频失败", String.valueOf(platform), code + ":" + msg, level());
        if (!loading) {
            return;
        }
        levelIndex++;
        loadCurrentUnit();
    }

    @Override
    public void onFailed(String platform) {
    }

    /** The loaders report the end of the video as onClosed. */
    @Override
    public void onClosed(String platform) {
    }

    /** The loaders report the show of the ad as onReward. */
    @Override
    public void onReward(String platform) {
        onAdShow(platform);
    }

    /** The loaders report a click on the ad as onLoaded. */
    @Override
    public void onLoaded(String platform) {
        AnalyticsHelper.trackEventValues(getClickEventName(), "实时激励视频点击", String.valueOf(platform));
    }

    /** The loaders report a close after the reward as onShown(platform, videoComplete, true). */
    @Override
    public void onShown(String platform, boolean isFirst, boolean isSecond) {
        onAdClose(platform, isSecond, isFirst);
    }

    /** The loaders report a close without the reward as onClicked. */
    @Override
    public void onClicked(String platform) {
        onAdSkip(platform);
    }

    public void onAdShow(String platform) {
        AnalyticsHelper.trackEventValues(getShowEventName(), "实时激励视频展示", String.valueOf(platform));
    }

    public void onAdError(String platform, int code, String msg) {
        AnalyticsHelper.trackEventValues(getErrorEventName(), "实时激励视频展示失败", String.valueOf(platform), code + ":" + msg);
        if (callback != null) {
            callback.onRealTimeAdClose(getAdType(), false, false);
        }
    }

    public void onAdClose(String platform, boolean success, boolean touch) {
        if (callback != null) {
            callback.onRealTimeAdClose(getAdType(), success, touch);
        }
    }

    public void onAdSkip(String platform) {
        AnalyticsHelper.trackEventValues(getSkipEventName(), "实时激励视频跳过", String.valueOf(platform));
        if (callback != null) {
            callback.onRealTimeSkip(getAdType());
        }
    }

    /** Drops the loaders and the callback; nothing is reported after this. */
    public void release() {
        loading = false;
        cancelTimeout();
        callback = null;
        loaders.detach();
    }
}
