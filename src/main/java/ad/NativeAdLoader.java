/*
 * Loads Baidu native feed ads for one ad unit and hands them to the AdCallback as a list of
 * NativeAdModel. loadAd reads the unit's sort and expire time, creates a BaiduNativeManager and
 * registers this object as its FeedAdListener. The SDK then answers through onNativeLoad,
 * onNativeFail or onNoAd. Each of these checks the inherited cancelled flag first, so results that
 * arrive after cancellation are dropped. sort and expireMillis are shared between loadAd and
 * onNativeLoad, so they must be set before the load request goes out.
 */
package ad;

import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.entity.NativeAdModel;

import app.common.AppSession;

import ad.callback.AdCallback;
import ad.reward2.AdPlatform;

import java.util.ArrayList;
import java.util.List;

import ad.base.AdLoader;

/**
 * 百度原生自渲染信息流广告加载器封装
 */
public class NativeAdLoader extends AdLoader<List<NativeAdModel>> implements BaiduNativeManager.FeedAdListener {

    /**
     * Label that tags every callback this loader makes.
     */
    private final String platformName = AdPlatform.BD.getLabel();

    private BaiduNativeManager nativeManager;
    private int sort;
    private long expireMillis;

    @Override
    public void destroy() {
        super.destroy();
        nativeManager = null;
    }

    @Override
    public void init(AdCallback<List<NativeAdModel>> adCallback) {
        super.init(adCallback);
    }

    /**
     * A null unit or an empty ad code returns without any callback at all.
     */
    public void loadAd(AdUnit adUnit) {
        if (adUnit == null)
            return;
        if (TextUtils.isEmpty(adUnit.getAd_code()))
            return;

        try {
            // Stored before loadFeedAd because onNativeLoad copies these values into every model
            // it builds.
            this.sort = adUnit.getSort();
            // Treats the unit's expire time as minutes, so a value of 5 becomes 5 * 60 * 1000 =
            // 300000 ms.
            this.expireMillis = adUnit.getExpire_time() *60 * 1000;
            nativeManager = new BaiduNativeManager(AppSession.getInstance().getContext(), adUnit.getAd_code());
            nativeManager.loadFeedAd(null, this);
            if (callback != null) callback.onAdClosed(platformName);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while creating the manager or requesting the load is reported as error
            // -10002.
            if (callback != null) callback.onAdError(platformName, -10002, "广告初始化失败");
        }
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onNativeFail(int code, String message) {
        try {
            // Once cancelled, a failure is swallowed rather than forwarded.
            if (cancelled) return;
            if (callback != null) callback.onAdError(platformName, code, message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        try {
            if (cancelled) return;
            List<NativeAdModel> models = null;
            // A null or empty response list is passed on as null models rather than as an empty
            // list.
            if (list != null && !list.isEmpty()) {
                models = new ArrayList<>();
                // One elapsedRealtime timestamp is shared by the whole batch, so every model in it
                // gets the same load time.
                long now = SystemClock.elapsedRealtime();
                for (NativeResponse response : list) {
                    NativeAdModel model = new NativeAdModel(AdPlatform.BD.getId(), response, sort, expireMillis, now);
                    models.add(model);
                }
            }
            if (callback != null) callback.onAdData(platformName, models);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoAd(int code, String message) {
        try {
            if (cancelled) return;
            if (callback != null) callback.onAdError(platformName, code, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLpClosed() {

    }
}
