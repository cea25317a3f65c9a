/*
 * Wraps another WebViewClient and passes callbacks through to it unchanged, except in four places.
 * Page start records the URL, and page finish also notifies PageLoadHelper when the view is
 * attached. Render-process loss goes to a separate listener when one is set. The request-based
 * intercept may tag the request and run the delegate's response through a further step. The
 * recorded URL is the one piece of state shared between page loading and interception, which run
 * on different threads.
 */
package webview.wrapper;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.bytedance.lynx.webview.adblock.a_2;
import com.bytedance.lynx.webview.glue.IWebViewExtension;
import com.bytedance.lynx.webview.glue.TTRenderProcessGoneDetail;
import com.bytedance.lynx.webview.internal.l_2;

/**
 * webview代理类
 */
public class WebViewClientWrapper extends WebViewClient {
    /**
     * Every pass-through dereferences this, so the wrapper must be built with a non-null client.
     */
    private WebViewClient delegate = null;
    /**
     * Written in onPageStarted on the UI thread and read in shouldInterceptRequest on a WebView
     * worker thread; volatile makes the latest write visible there.
     */
    private volatile String currentUrl;
    /**
     * When set, this listener replaces the delegate for render-process loss.
     */
    private IWebViewExtension.RenderProcessGoneListener renderProcessGoneListener = null;

    public WebViewClientWrapper(WebViewClient delegate) {
        this.delegate = delegate;
    }

    public void setRenderProcessGoneListener(IWebViewExtension.RenderProcessGoneListener listener) {
        this.renderProcessGoneListener = listener;
    }
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        delegate.doUpdateVisitedHistory(view , url , isReload);
    }
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        delegate.onFormResubmission(view , dontResend , resend);
    }
    @Override
    public void onLoadResource(WebView view, String url) {
        delegate.onLoadResource(view , url);
    }
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        delegate.onPageCommitVisible(view , url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // PageLoadHelper is skipped for detached views, but the delegate still hears of every
        // finish.
        if (view.isAttachedToWindow()) {
            PageLoadHelper.onPageFinished();
        }
        delegate.onPageFinished(view , url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only page starts update currentUrl; each start overwrites the previous value.
        currentUrl = url;
        delegate.onPageStarted(view , url , favicon);
    }
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        delegate.onReceivedClientCertRequest(view , request);
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        delegate.onReceivedError(view , errorCode , description , failingUrl);
    }
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        delegate.onReceivedHttpAuthRequest(view , handler , host , realm);
    }
    @Override
    public void onReceivedHttpError(WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
        delegate.onReceivedHttpError(view, request, errorResponse);
    }
    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        delegate.onReceivedLoginRequest(view , realm , account , args);
    }
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        delegate.onReceivedSslError(view , handler , error);
    }
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail){
        // With a listener, the delegate's onRenderProcessGone is never called, and the listener's
        // return value tells WebView whether the loss was handled.
        if(renderProcessGoneListener != null){
            // The platform detail is copied into the listener's own type, with the crash flag and
            // the renderer priority at exit.
            TTRenderProcessGoneDetail ttDetail = new TTRenderProcessGoneDetail(detail.didCrash(),detail.rendererPriorityAtExit());
            return renderProcessGoneListener.onRenderProcessGone(view, ttDetail);
        }else {
            return delegate.onRenderProcessGone(view , detail);
        }
    }
    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        delegate.onSafeBrowsingHit(view , request , threatType , callback);
    }
    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        delegate.onScaleChanged(view , oldScale , newScale);
    }
    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        delegate.onTooManyRedirects(view , cancelMsg , continueMsg);
    }
    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        delegate.onUnhandledKeyEvent(view , event);
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
        // When this flag from l_2 is true, the request goes to the delegate untouched and its
        // response is returned as is.
        final boolean hasBlocked = l_2.G().u().l();
        if (hasBlocked) {
            return delegate.shouldInterceptRequest(view , request);
        } else {
            if (request != null && request.getRequestHeaders() != null) {
                // The header is added to the request's own header map, so both the delegate and
                // the later step see it; a request without headers is passed on unmarked.
                request.getRequestHeaders().put("ttweb_adblock", "true");
            }
            WebResourceResponse response = delegate.shouldInterceptRequest(view , request);
            // The delegate's response, which may be null, is passed with currentUrl and the
            // request to a_2, and whatever comes back is returned.
            return a_2.f().o(currentUrl, request, response);
        }
    }
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return delegate.shouldOverrideKeyEvent(view , event);
    }
    @Override
    @Deprecated
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The deprecated URL-string overload is passed straight through to the delegate.
        return delegate.shouldOverrideUrlLoading(view , url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        delegate.onReceivedError(view , request , error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return delegate.shouldOverrideUrlLoading(view , request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // This string-URL overload skips the flag check, the header and the a_2 step; only the
        // request-based overload applies them.
        return delegate.shouldInterceptRequest(view , url);
    }
}
