/*
 * Shows one web page in a WebView, taking its address and title from the launching intent, with a
 * toolbar title, a progress bar and an offline placeholder. initViewAndData reads the extras,
 * configures the settings, appends an os_type query parameter to the address and loads it. The
 * chrome client then drives the progress bar and fills in the title, and the reload button loads
 * the same address again. mUrl and mTitle are shared by setup, the clients and the click handler,
 * so they must be set before the first load.
 */
package com.hk.zalratec.module.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.presenter.EmptyPresenter;

import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityWebviewBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import app.common.StringUtils;

public class WebViewActivity extends BaseMvpActivity<Object, EmptyPresenter> implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;

    /**
     * Address from the "web_url" extra. Once setup has run it already carries the os_type
     * parameter, and the reload button reuses it unchanged.
     */
    private String mUrl;

    /**
     * Title from the "web_title" extra; when it is null or empty, the page's own title is shown
     * instead.
     */
    private String mTitle;

    private ActivityWebviewBinding mBinding;

    private ProgressBar progressBar;

    /**
     * Set from the "allow_night" extra, which defaults to false; initNight does nothing unless
     * this is true.
     */
    private boolean allowNight;
    private Drawable mForeground;

    private FrameLayout root_layout;

    /**
     * Lays a foreground drawable over root_layout, chosen by the stored "isNight" preference, so
     * the page is shown dimmed or not without touching its content. It needs allowNight and
     * root_layout to be set first, which is why initViewAndData calls it only after reading the
     * extras and finding the views.
     */
    private void initNight() {
        if (!allowNight) {
            return;
        }
        boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight", false);
        if (isNight) {
            mForeground = ContextCompat.getDrawable(this, R.color.color_cc000000);
        } else {
            mForeground = ContextCompat.getDrawable(this, R.color.color_00000000);
        }
        root_layout.setForeground(mForeground);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();  //初始化immersionBar
    }

    @Override
    protected void initViewAndData() {
        try {
            iv_back = findViewById(R.id.iv_back);
            tv_title = findViewById(R.id.tv_title);
            progressBar = findViewById(R.id.progressBar);
            root_layout = findViewById(R.id.root_layout);
            iv_back.setOnClickListener(this);
            mBinding.reloadingText.setOnClickListener(this);

            // The placeholder reflects connectivity only at this moment; the page is still loaded
            // below even when offline.
            if (!NetworkUtils.isNetworkAvailable()) {
                mBinding.defaultPageLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.defaultPageLayout.setVisibility(View.GONE);
            }
            Intent intent = getIntent();

            allowNight = intent.getBooleanExtra("allow_night",false);

            mUrl = intent.getStringExtra("web_url");
            mTitle = intent.getStringExtra("web_title");
            // The push-related extras are read only when all four are present, and missing int
            // extras fall back to 0.
            if (intent.hasExtra("click_id") && intent.hasExtra("task_id") && intent.hasExtra("msg_id") && intent.hasExtra("show_id")) {
                String taskId = getIntent().getStringExtra("task_id");
                String messageId = getIntent().getStringExtra("msg_id");
                int clickId = getIntent().getIntExtra("click_id", 0);
                int showId = getIntent().getIntExtra("show_id", 0);
                if (clickId != 0 && !TextUtils.isEmpty(taskId)) {
                    if (!TextUtils.isEmpty(messageId)) {
                    }
                }
            }
            // A null title simply leaves the text empty here, and onReceivedTitle may fill it in
            // later.
            tv_title.setText(mTitle);

            WebSettings webSettings = mBinding.webView.getSettings();
            //支持javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);

            // Adds os_type=1 with the right separator, so "page" becomes "page?os_type=1" and
            // "page?a=1" becomes "page?a=1&os_type=1". A blank address is left as it is.
            if (StringUtils.isNotBlank(mUrl)) {
                if (mUrl.contains("?")) {
                    mUrl += "&os_type=1";
                } else {
                    mUrl += "?os_type=1";
                }
            }
            LogUtils.logDebug("WebViewCommonActivity", mUrl);
            // Runs only after allowNight has been read and root_layout found, since initNight
            // depends on both.
            initNight();
            mBinding.webView.setWebChromeClient(webChromeClient);
            mBinding.webView.setWebViewClient(webViewClient);
            mBinding.webView.loadUrl(mUrl);
            // Hands the same view and address to the analytics SDK's JavaScript bridge helper as
            // well.
            JSHookAop.loadUrl(mBinding.webView, mUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any smaller value shows it again with that progress, so
            // each new navigation brings it back.
            if (newProgress == 100) {    //如果加载完成，则隐藏进度条
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The intent title takes priority, and the page title is used only when none was
            // passed.
            if (TextUtils.isEmpty(mTitle)) {
                tv_title.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public EmptyPresenter initPresenter() {
        return new EmptyPresenter();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The back arrow closes the screen. The reload case first updates the offline placeholder
        // from current connectivity, then loads mUrl again.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_default_page_reloading:
                if (!NetworkUtils.isNetworkAvailable()) {
                    mBinding.defaultPageLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.defaultPageLayout.setVisibility(View.GONE);
                }
                mBinding.webView.loadUrl(mUrl);
                JSHookAop.loadUrl(mBinding.webView, mUrl);
                break;
        }
        // Tracking runs for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created before super.onCreate, so mBinding is already non-null if the
        // base class calls initViewAndData during its own onCreate.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
