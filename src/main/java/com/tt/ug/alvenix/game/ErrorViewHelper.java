/*
 * Coordinates an ErrorViewContract with WebView load callbacks. onLoadStart resets the error
 * state, hides the retry panel, arms a timeout and, for one task-page URL pattern, shows loading;
 * afterwards onPageFinished, onHtmlReady or onPageReady dismiss loading. showErrorView swaps in
 * the retry panel and blanks the WebView, and once the timeout has shown an error, onHtmlReady and
 * onPageReady are ignored until the next onLoadStart. The retry button reloads through the
 * IViewListener and the close button goes to its interceptClose, while a WebPageMonitor, if set,
 * is told of error shows, clicks, loading shows and dismissals.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ErrorViewHelper {

    private String referer;
    private String url;
    private boolean pageReady;
    private IViewListener viewListener;

    public static final String UNKNOWN_REASON = "unknown_reason";
    private ErrorViewContract errorView;

    private WebPageMonitor errorListener;
    private boolean timeoutEnabled;

    /**
     * Replaced on each startTimer and stopped and cleared by cancelTimer.
     */
    private volatile Timer timer;

    private static final String TAG = "ErrorViewHelper";

    private static final int MSG_TIMEOUT = 90010;
    private static final int MSG_RETRY = 90011;
    /** Daily duration*/
    private static final long DAY_MILLIS = 1 * 24 * 60 * 60 * 1000;

    private WebView webView;

    /**
     * Code of the most recently shown error, passed to the monitor when retry is clicked; the
     * timeout path uses 90071.
     */
    private int errorCode = 0;

    /**
     * Set true only by the timeout task. While it is true, onHtmlReady and onPageReady return
     * early, and onLoadStart clears it.
     */
    private volatile boolean errorShown;
    private boolean timeoutShown = false;

    private volatile boolean pageLoading = false;

    /**
     * On MSG_TIMEOUT this only records timeoutShown when no retry panel is up; it does not show
     * anything itself.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT) {
                if (errorView != null && !errorView.isRetryShown()) {
                    timeoutShown = true;
                }
            }
        }
    };

    public ErrorViewHelper(ErrorViewContract view, IViewListener viewListener) {
        this.viewListener = viewListener;
        errorView = view;
        errorView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The reload is posted 200 ms later on the main thread, while the monitor is
                // notified immediately with the stored error code.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ErrorViewHelper.this.viewListener != null) {
                            ErrorViewHelper.this.viewListener.loadUrl(LoadReason.MANUAL_RETRY);
                        }
                    }
                },200);
                if (errorListener != null) {
                    errorListener.onErrorPageClick(errorCode);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        errorView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ErrorViewHelper.this.viewListener != null) {
                    ErrorViewHelper.this.viewListener.interceptClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public boolean isPageReady() {
        return pageReady;
    }

    public void setErrorListener(WebPageMonitor errorListener) {
        this.errorListener = errorListener;
    }

    public void reset() {
    }

    public void onLoadStart(WebView webView, String time, String params) {
        // The second argument is stored as the page URL and later matched against the task-page
        // path, and the third is stored as the referer.
        url = time;
        this.webView = webView;
        errorShown = false;
        // startTimer cancels any earlier timer before scheduling, so each load replaces the
        // previous deadline.
        if (AlveNixConfigManager.getInstance().isWebviewTimeOutEnabled()) {
            startTimer(webView);
        }
        hideErrorView();
        if (timeoutEnabled) {
            timeoutShown = false;
            timeoutHandler.removeMessages(MSG_TIMEOUT);
            timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, AlveNixConfigManager.getInstance().getWebviewTimeOutDuration() * 1000L);
        }
        referer = params;
        if (this.url.contains("alvenix/open_fission_falcon/page/task?")) {
            showLoadingIfNeeded();
        }
    }

    private void startTimer(WebView webView) {
        Logger.d(TAG, "startTimer");
        if (webView == null) return;
        cancelTimer();
        Logger.d(TAG, "startTimer timer");
        timer = new Timer();
        // The task holds the WebView only weakly, so a pending timeout does not keep a discarded
        // WebView alive, and a cleared reference makes the task return early.
        final WeakReference<WebView> weakReference = new WeakReference<>(webView);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Logger.d(TAG, "startTimer task");
                WebView webView = weakReference.get();
                if (webView == null) {
                    return;
                }
                Logger.d(TAG, "startTimer task run");
                // TimerTask runs on the Timer's background thread, so the progress check and the
                // UI changes are posted to the WebView's thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebView webView1 = weakReference.get();
                        Logger.d(TAG, "startTimer progress");
                        // Progress below 100 at the deadline counts as a timeout, but loading is
                        // dismissed in either case.
                        if (webView1.getProgress() < 100) {
                            Logger.d(TAG, "startTimer showErrorView");
                            errorShown = true;
                            showErrorView(webView1, 90071);
                        }
                        dismissLoading("time_out");
                    }
                });
            }
        };
        // The first run comes after the configured number of seconds (for example, 15 gives 15000
        // ms) and then repeats once a day until it is cancelled.
        timer.schedule(
                task,
                AlveNixConfigManager.getInstance().getWebviewTimeOutDuration() * 1000,
                DAY_MILLIS);
        Logger.d(TAG, "startTimer start task");
    }

    private void cancelTimer() {
        if (timer != null) {
            // purge removes the cancelled task from the queue, and setting the field to null lets
            // later calls see that no timer is active.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public void onHtmlReady(WebView webView) {
        if (errorShown) return;
        hideErrorView();
        dismissLoading("html_ready");
    }

    public void onDestroy() {

        cancelTimer();

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        dismissLoading("onDestroy");
    }

    public void onPageReady(boolean pageReady) {
        if (errorShown) return;
        this.pageReady = pageReady;
        if (pageReady) {
            hideErrorView();
            dismissLoading("page_ready");
        }
    }

    public void onPageStarted(WebView webView, String url) {
        // onPageFinished acts only after a matching onPageStarted, so a finish without a start is
        // ignored.
        pageLoading = true;
    }

    public void onPageFinished(WebView webView, String url) {
        if (!pageLoading) {
            return;
        }
        if (AlveNixConfigManager.getInstance().isWebviewTimeOutEnabled()) {
            cancelTimer();
        }

        dismissLoading("onPageFinished");

        pageLoading = false;
    }

    public void showErrorView(WebView webView, int errorCode) {
        if (AlveNixConfigManager.getInstance().isWebviewTimeOutEnabled()) {
            cancelTimer();
        }
        if (errorView != null) {
            dismissLoading("show_error_view");
            this.errorCode = errorCode;
            showErrorPanel(errorCode);
            try {
                // The WebView is stopped and pointed at about:blank, so the failed page does not
                // stay behind the retry panel. The same URL is also handed to JSHookAop.loadUrl,
                // and any throwable is only logged.
                webView.stopLoading();
                webView.loadUrl("about:blank");
                JSHookAop.loadUrl(webView, "about:blank");
            }catch (Throwable throwable) {
                Logger.d(TAG, throwable.getMessage(), throwable);
            }
        }
    }

    public void showErrorPanel(int errorCode) {
        // Prevents showing the retry panel and reporting onErrorPageShow twice for an error that
        // is already displayed.
        if (errorView != null && !errorView.isRetryShown()) {
            errorView.showRetry();

            if (errorListener != null) {
                errorListener.onErrorPageShow(errorCode);
            }
        }
    }

    private void showLoadingIfNeeded() {
        if (errorView != null) {
            // Reports a loading show to the monitor only when the panel was not already visible.
            if (!errorView.isLoading()) {
                errorView.showLoading();
                if (errorListener != null) {
                    errorListener.reportPageLoadingShow();
                }
            }
        }
    }

    public void dismissLoading(String from) {
        Logger.d(TAG, "dismissLoadingView " + from);
        if (errorView != null) {
            // The monitor gets the caller's reason even if loading was already hidden.
            errorView.dismissLoading();
            if (errorListener != null) {
                errorListener.onLoadingDismiss(from);
            }
        }
    }
    private void hideErrorView() {
        if (errorView != null && errorView.isRetryShown()) {
            errorView.hideRetry();
        }
    }
}
