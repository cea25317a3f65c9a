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

import ad.callback.AdRewardCallback;
import app.analytics2.AnalyticsHelper;
import app.common.AppSession;
import app.common.LogUtils;

/**
 * The preloaded reward video. Its strategy (named by getAdType()) gives both the units, tried in
 * level order until one loads, and the reader's reward settings; the loaded ad is handed to the
 * callback to cache, and the show, close and skip of the shown ad come back through the loaders.
 * Without a strategy every setting keeps its default.
 */
public abstract class ReadUnlockAdBase implements AdCallback<RewardAdModel> {
    private static final String TAG = "ReadUnlockAdBase";

    private final AdRewardCallback callback;
    private final List<AdUnit> units = new ArrayList<>();
    private int levelIndex;
    private boolean loading;

    private final RewardUnitLoaders loaders = new RewardUnitLoaders(true, this);

    public ReadUnlockAdBase(AdRewardCallback callback) {
        this.callback = callback;
    }

    public abstract String getAdType();

    @Nullable
    private AdStrategy strategy() {
        return AdConfigManager.getInstance().findStrategyByCode(getAdType());
    }

    public boolean isCancelEnabled() {
        AdStrategy strategy = strategy();
        return strategy != null && strategy.isAuto_play();
    }

    public int getCancelCount() {
        AdStrategy strategy = strategy();
        return strategy == null ? 5 : strategy.getMax_skip_auto_play_times();
    }

    /** Minutes of free reading one reward gives. */
    public int getUnlockTime() {
        AdStrategy strategy = strategy();
        return strategy == null ? 5 : strategy.getAuto_play_countdown();
    }

    public int getOldUserRewardAb() {
        AdStrategy strategy = strategy();
        return strategy == null ? 50 : strategy.getShow_duration();
    }

    public int getTimerIntervalSeconds() {
        AdStrategy strategy = strategy();
        return strategy == null ? 60 : strategy.getInterval();
    }

    /** The remaining free reading time under which the next ad is preloaded; 0 when unset. */
    public int getPreloadRemainMs() {
        AdStrategy strategy = strategy();
        return strategy == null ? 0 : strategy.getReward_residue_time() * 60 * 1000;
    }

    /** How long a cached ad stays usable; 0 when unset. */
    public int getCacheExpireMs() {
        AdStrategy strategy = strategy();
        return strategy == null ? 0 : strategy.getReward_expire_time() * 60 * 1000;
    }

    public boolean isPreloadSwitchOn() {
        AdStrategy strategy = strategy();
        return strategy != null && strategy.isNew_user_show_advertise();
    }

    public boolean isReadUnlockSwitchOn() {
        AdStrategy strategy = strategy();
        return strategy != null && strategy.isShow_read_ad();
    }

    public boolean isRealUnlockSwitchOn() {
        AdStrategy strategy = strategy();
        return strategy != null && strategy.isShow_local_ad();
    }

    private boolean canRequestAd(@Nullable AdStrategy strategy) {
        if (strategy == null || !strategy.isShow_advertise()) {
            return false;
        }
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }
        return !AppSession.getInstance().isVip() || strategy.isVip_show_advertise();
    }

    /**
     * Starts a walk over the units; a request while one is running is ignored. A walk that ends
     * without an ad caches nothing.
     */
    public void preloadAd() {
        if (loading) {
            return;
        }
        AdStrategy strategy = strategy();
        if (!canRequestAd(strategy)) {
            return;
        }
        units.clear();
        if (strategy.getLevels() != null) {
            for (AdStrategyUnits level : strategy.getLevels()) {
                if (level.getUnits() == null) continue;
                for (AdUnit unit : level.getUnits()) {
                    AdPlatform.addIfPlatformMatches(unit, units);
                }
            }
        }
        loading = true;
        levelIndex = 0;
        loadCurrentUnit();
    }

    private void loadCurrentUnit() {
        if (levelIndex >= units.size()) {
            LogUtils.logDebug(TAG, getAdType() + " 策略完成，未加载成功激励视频");
            loading = false;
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


    private String level() {
        return "第" + (levelIndex + 1) + "层";
    }

    @Override
    public void onRequest(String platform) {
        AnalyticsHelper.trackEventValues("ad_reward_request", "预加载激励视频", String.valueOf(platform), level());
    }

    @Override
    public void onFailed(String platform) {
    }

    @Override
    public void onData(String platform, RewardAdModel data) {
        loading = false;
        AnalyticsHelper.trackEventValues("ad_reward_success", "预加载激励视频成功", String.valueOf(platform), level());
        if (callback != null) {
            callback.onRewardAdCached(data);
        }
    }

    @Override
    public void onError2(String platform, int code, String msg) {
        AnalyticsHelper.trackEventValues("ad_reward_error", "预加载激励视频失败", String.valueOf(platform), code + ":" + msg, level());
        if (!loading) {
            return;
        }
        levelIndex++;
        loadCurrentUnit();
    }

    /** The loaders report the show of the ad as onReward. */
    @Override
    public void onReward(String platform) {
        onAdShow(platform);
    }

    /** The loaders report a click on the ad as onLoaded. */
    @Override
    public void onLoaded(String platform) {
        AnalyticsHelper.trackEventValues("ad_reward_click", "激励视频点击", "预加载", String.valueOf(platform));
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

    /** The loaders report the end of the video as onClosed. */
    @Override
    public void onClosed(String platform) {
    }

    public void onAdShow(String platform) {
        AnalyticsHelper.trackEventValues("ad_reward_show", "激励视频展示", "预加载", String.valueOf(platform));
    }

    public void onAdError(String platform, int code, String msg) {
        AnalyticsHelper.trackEventValues("ad_reward_error", "激励视频展示失败", String.valueOf(platform), code + ":" + msg);
        if (callback != null) {
            callback.onRewardClosed(getAdType(), false, false);
        }
    }

    public void onAdClose(String platform, boolean success, boolean touch) {
        if (callback != null) {
            callback.onRewardClosed(getAdType(), success, touch);
        }
    }

    public void onAdSkip(String platform) {
        if (callback != null) {
            callback.onRewardSkipped(getAdType());
        }
    }
}
