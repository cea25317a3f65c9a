/*
 * Shows one banner ad at a time, taken from an AdBannerPresenter, and swaps it on a timer.
 * startAutoRefresh asks for an ad right away and then starts an RxJava interval whose ticks call
 * requestAd unless pause() has been called. requestAd passes a callback to the presenter's
 * showCachedAd and then calls refillCache. showAd destroys the previous ad and puts the new
 * platform view into the centered container. Detaching from the window cancels the timer and
 * destroys the presenter. The constructing Context must be an Activity, because it is cast to one
 * here and in showAd.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.beizi.fusion.R;
import com.hk.zalratec.ad.entity.BannerAdModel;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.NativeAdCallback;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.widget.page.loader.AdBannerPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util.Logger;

import java.util.concurrent.TimeUnit;

public class AdBannerView extends FrameLayout implements View.OnClickListener {
    private Context context;
    /**
     * Only the interval's onNext reads this flag, so the request made directly by startAutoRefresh
     * still runs while paused.
     */
    private boolean paused;
    private NativeAdCallback nativeAdClickListener;
    /**
     * The ad now on screen; its express ad is destroyed before a replacement is stored, and again
     * in hideAd.
     */
    private BannerAdModel adModel;
    /**
     * One WRAP_CONTENT, CENTER_IN_PARENT params object, reused for every platform view added to
     * adContainer.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Set in onSubscribe; non-null and not disposed means a timer is running, which stops
     * startAutoRefresh from starting a second one.
     */
    private Disposable intervalDisposable;
    private AdBannerPresenter adManager;
    private View coverView;
    private ViewGroup adContainer;
    private ImageView closeView;
    private Drawable nightForeground;

    public AdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The disposed reference is kept, so startAutoRefresh's isDisposed check sees no running timer
     * and may start a new one.
     */
    private void cancelInterval() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }

    public AdBannerView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor ends here; the cast throws ClassCastException if the view is inflated with
     * a non-Activity Context.
     */
    private void initView(Context context) {
        this.context = context;
        this.adManager = new AdBannerPresenter((Activity) context);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        LayoutInflater.from(context).inflate(R.layout.view_ad_banner, this);
        closeView = (ImageView) findViewById(R.id.close_view);
        adContainer = (ViewGroup) findViewById(R.id.ad_container);
        coverView = findViewById(R.id.view_cover);
        closeView.setOnClickListener(this);
        nightForeground = ContextCompat.getDrawable(context, R.drawable.icon_ad_foreground);
        // applyTheme colors coverView, so it must run after the findViewById lookups above.
        applyTheme();
    }

    /**
     * While a HUA_WEI ad is shown, timer ticks leave it in place; that view got its own
     * setBannerRefresh value in showAd.
     */
    private void requestAd() {
        if (adModel != null && adModel.getPlatform() == AdPlatform.HUA_WEI.getCode()) {
            Logger.info(adManager.getLogTag(), "华为平台，不需要自动刷新广告平台");
            return;
        }

        adManager.showCachedAd(new Function1<BannerAdModel, Unit>() {
            @Override
            public Unit invoke(BannerAdModel bannerAdModel) {
                showAd(bannerAdModel);
                // Returning null satisfies the Function1<BannerAdModel, Unit> signature that the
                // Kotlin-side presenter expects.
                return null;
            }
        });
        adManager.refillCache();
    }

    /**
     * Removing the old view and destroying the old express ad before replacing adModel frees the
     * previous ad; a platform code matching none of the four branches still makes the container
     * and close button visible, but adds no view.
     */
    private void showAd(BannerAdModel adModel) {
        adContainer.removeAllViews();
        if (this.adModel != null) {
            this.adModel.destroyExpressAd();
        }
        this.adModel = adModel;
        closeView.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);
        if (adModel.getPlatform() == AdPlatform.TOUTIAO.getCode()) {
            adContainer.addView(adModel.getTtBannerView().getExpressAdView(), layoutParams);
        } else if (adModel.getPlatform() == AdPlatform.GDT.getCode()) {
            adContainer.addView(adModel.getGdtBannerView(), layoutParams);
        } else if (adModel.getPlatform() == AdPlatform.BD.getCode()) {
            adContainer.addView(adModel.getBaiduAdView().getExpressAdView(), layoutParams);
            // This platform's view also needs the hosting Activity for its interactions, so the
            // constructor Context is passed again.
            adModel.getBaiduAdView().bindInteractionActivity((Activity) context);
        } else if (adModel.getPlatform() == AdPlatform.HUA_WEI.getCode()) {
            adModel.getHwBannerView().setBannerRefresh(60);
            adContainer.addView(adModel.getHwBannerView(), layoutParams);
        }
        coverView.setVisibility(View.VISIBLE);
    }

    /**
     * Night mode forces THEME_NIGHT and overlays nightForeground; otherwise the user's page style
     * is used and the foreground is cleared.
     */
    public void applyTheme() {
        PageStyle pageStyle;
        if (SettingManager.getInstance().isNightMode()) {
            pageStyle = PageStyle.THEME_NIGHT;
            setForeground(nightForeground);
        } else {
            pageStyle = SettingManager.getInstance().getPageStyle();
            setForeground(null);
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), pageStyle.getAdBannerBgColor()));
        coverView.setBackgroundColor(ContextCompat.getColor(getContext(), pageStyle.adBannerCoverColor));
    }

    public int getInterval() {
        return adManager.getInterval();
    }

    public int getStartChapter() {
        return adManager.getStartChapter();
    }

    /**
     * Leaves closeView's visibility as it is and keeps the adModel reference.
     */
    public void hideAd() {
        adContainer.removeAllViews();
        if (adModel != null) {
            adModel.destroyExpressAd();
        }
        coverView.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Worked example: with getInterval() of 30, one ad is requested now, then ticks come at 5 s,
     * 35 s, 65 s and so on.
     */
    public void startAutoRefresh() {
        if (intervalDisposable == null || intervalDisposable.isDisposed()) {
            cancelInterval();
            requestAd();
            int interval = getInterval();
            Logger.info(adManager.getLogTag(), "interval:" + interval);
            // Observable.interval emits off the main thread; observeOn moves onNext there because
            // requestAd ends up changing views.
            Observable.interval(5, interval, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    intervalDisposable = d;
                }

                @Override
                public void onNext(@NonNull Long aLong) {
                    Logger.info(adManager.getLogTag(), "======================onNext=" + aLong);
                    if (!paused) {
                        requestAd();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public boolean canShowAd() {
        return adManager.isAdAllowed();
    }

    public boolean isAdBlocked() {
        return adManager.isChapterCleared();
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
    }

    /**
     * The view does not hide itself; closing is left to the registered NativeAdCallback.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_view) {
            EventLogger.logEvent("ad_clear_banner_click");
            if (nativeAdClickListener != null) {
                nativeAdClickListener.onNativeAdClose(v);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelInterval();
        adManager.destroy();
    }

    /**
     * If a timer is still running, startAutoRefresh does nothing, so this call then only clears
     * the pause flag.
     */
    public void restart() {
        paused = false;
        startAutoRefresh();
    }

    public void setAdNativeClickListener(NativeAdCallback nativeAdClickListener) {
        this.nativeAdClickListener = nativeAdClickListener;
    }
}
