/*
 * A FrameLayout that inflates a loading panel (a Lottie animation plus animated dots) and a retry
 * panel, and drives them through the ErrorViewContract calls. The loading panel is shown only
 * while two flags are both true: loading, set by showLoading and dismissLoading, and resumed, set
 * by onResume and onPause. Each of those four calls recomputes visibility in updateLoadingStatus,
 * so a view that has not been resumed keeps its loading panel hidden even after showLoading. The
 * retry panel's visibility is set directly and does not depend on either flag.
 */
package com.tt.ug.alvenix.game;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.ug.luckycat_pangle_sdk.R;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

public class ErrorView extends FrameLayout implements ErrorViewContract {

    private View loadingView;
    private View retryView;
    private LottieAnimationView lottieView;

    private ValueAnimator dotAnimator;

    /**
     * Both flags start false, so loading stays hidden until onResume and showLoading have each
     * been called, in either order.
     */
    private boolean resumed = false;
    private boolean loading = false;

    private static String TAG = "ErrorView";

    public ErrorView(@NonNull Context context) {
        super(context);
        init();
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children here, and it must come
        // before the lookups below and before setupLoadingAnimation, which finds the loading text
        // in the same layout.
        LayoutInflater.from(getContext()).inflate(R.layout.alvenix_webview_error_layout, this);
        loadingView = findViewById(R.id.loading_view);
        retryView = findViewById(R.id.retry_view);
        lottieView = (LottieAnimationView) findViewById(R.id.lottie_loading);

        setupLoadingAnimation();
    }

    private  void setupLoadingAnimation() {
        final TextView loadingText = (TextView) findViewById(R.id.tv_loading);

        dotAnimator = ValueAnimator.ofFloat(0, 1);
        final StringBuilder dots = new StringBuilder("");
        dotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The fraction runs from 0 to 1, so dividing by 0.2 gives 0 to 5, and truncation
                // gives the dot count. For example, a fraction of 0.45 gives 2.25, which shows two
                // dots. The text therefore grows to at most five dots within each 800 ms repeat.
                float v = valueAnimator.getAnimatedFraction() / 0.2f;
                int dotCount = (int) v;
                // The builder is shared across frames, so it is cleared before each rebuild.
                dots.setLength(0);
                for (int i = 0; i < dotCount; i++) {
                    dots.append(".");
                }
                loadingText.setText(dots.toString());
            }
        });
        dotAnimator.setInterpolator(new LinearInterpolator());
        dotAnimator.setDuration(800);
        dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dotAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    private void updateLoadingStatus() {
        Logger.d(TAG, "updateLoadingStatus" + "resumed? " + resumed + " loading? " + loading);
        if (resumed && loading) {
            Logger.d(TAG, "show loading");
            loadingView.setVisibility(VISIBLE);
            if (lottieView != null) {
                lottieView.playAnimation();
            }
            if (dotAnimator != null) {
                dotAnimator.start();
            }

        } else {
            // Hiding pauses both animations instead of ending them.
            Logger.d(TAG, "hide loading");
            loadingView.setVisibility(GONE);
            if (lottieView != null) {
                lottieView.pauseAnimation();
            }
            if (dotAnimator != null) {
                dotAnimator.pause();
            }
        }
    }

    @Override
    public void showLoading() {
        Logger.d(TAG, "showLoadingView");
        loading = true;
        updateLoadingStatus();
    }

    @Override
    public boolean isLoading() {
        // Reports the panel's real visibility, not the loading flag, so after showLoading on a
        // paused view this still returns false.
        return loadingView == null ? false : loadingView.getVisibility() == VISIBLE;
    }

    @Override
    public void dismissLoading() {
        Logger.d(TAG, "dismissLoadingView");
        loading = false;
        updateLoadingStatus();
    }

    @Override
    public void showRetry() {
        if (retryView != null) {
            retryView.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean isRetryShown() {
        return retryView == null ? false : retryView.getVisibility() == VISIBLE;
    }

    @Override
    public void hideRetry() {
        if (retryView != null) {
            retryView.setVisibility(GONE);
        }
    }

    @Override
    public void setOnRetryClickListener(OnClickListener onClickListener) {
        if (retryView != null) {
            retryView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setOnCloseClickListener(OnClickListener onClickListener) {

    }

    @Override
    public void onPause() {
        Logger.d(TAG, "onPause");
        resumed = false;
        updateLoadingStatus();
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume");
        resumed = true;
        updateLoadingStatus();
    }

    @Override
    public void onDestroy() {
    }


    @Override
    public void onRelease() {

    }
}
