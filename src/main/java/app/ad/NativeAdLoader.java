/*
 * Requests native ads from the qq ad SDK for one ad unit and hands them to the shared callback as
 * a list of NativeAdModel. load copies sort and expiry from the unit, builds a NativeUnifiedAD
 * with this loader as its listener, and asks for cache_num ads. The SDK then answers through
 * onADLoaded or onNoAD. The sort and expireTime fields are written by load and read in onADLoaded,
 * so load must run before results arrive, and a second load overwrites them.
 */
package app.ad;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import ad.callback.AdCallback;
import app.common.AppSession;
import app.ad.base.AdLoader;
import ad.reward2.AdPlatform;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends AdLoader<List<NativeAdModel>> implements NativeADUnifiedListener {

    private NativeUnifiedAD nativeAd;

    /**
     * Copied from the ad unit in load and stamped onto every model built from the next batch of
     * results.
     */
    private int sort;
    /**
     * Lifetime in milliseconds, converted from the unit's minutes.
     */
    private long expireTime;
    private final String platformId = AdPlatform.GDT.getLabel();

    @Override
    public void destroy() {
        super.destroy();
        // Dropping the SDK object after the base teardown lets it be collected even if this loader
        // is kept.
        nativeAd = null;
    }

    @Override
    public void init(AdCallback<List<NativeAdModel>> adListener) {
        super.init(adListener);
    }

    public void load(AdUnit frontAd) {
        // A null unit or an empty ad code returns without any callback, so the caller hears
        // nothing at all.
        if (frontAd == null) {
            return;
        }
        String adKey = frontAd.getAd_code();
        if (TextUtils.isEmpty(adKey)) {
            return;
        }
        try {
            sort = frontAd.getSort();
            // The L suffixes keep the product in long arithmetic, so it cannot overflow int; for
            // example, expire_time 30 gives 30 * 60 * 1000 = 1,800,000 ms.
            expireTime = frontAd.getExpire_time() * 60L * 1000L;
            nativeAd = new NativeUnifiedAD(AppSession.getInstance().getContext(), adKey, this);
            // Limits the video ads the SDK may return to durations between 0 and 6.
            nativeAd.setMinVideoDuration(0);
            nativeAd.setMaxVideoDuration(6);
            nativeAd.loadData(frontAd.getCache_num());
            // onAdRequested fires once loadData returns, meaning the request was issued, not that
            // ads arrived.
            if (callback != null) callback.onAdRequested(platformId);
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup exception is reported under the fixed code -10002.
            if (callback != null)
                callback.onAdError(platformId, -10002, "广告初始化失败");
        }
    }


    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        try {
            // Stays null for a null or empty list, so the callback receives null rather than an
            // empty list.
            List<NativeAdModel> nativeAdModels = null;
            if (list != null && !list.isEmpty()) {
                nativeAdModels = new ArrayList<>();
                // One monotonic timestamp is shared by every model in the batch, so wall-clock
                // changes do not shift their expiry.
                long currentTime = SystemClock.elapsedRealtime();
                for (NativeUnifiedADData adData : list) {
                    nativeAdModels.add(new NativeAdModel(AdPlatform.GDT.getId(), adData, sort, expireTime, currentTime));
                }
            }
            if (callback != null) callback.onAdData(platformId, nativeAdModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        try {
            // Once destroyed, no-fill errors are dropped instead of being reported.
            if (destroyed) return;
            int errorCode = adError.getErrorCode();
            String errorMsg = adError.getErrorMsg();
            if (callback != null) callback.onAdError(platformId, errorCode, errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
