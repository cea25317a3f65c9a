/*
 * Settings screen that shows the app version and cache size, clears cached content, downloads and
 * installs a newer APK, toggles automatic chapter purchase, and logs the user out through the
 * presenter. initPresenter inflates the layout into mBinding, which nearly every other method
 * reads. The update button moves through three states: no new version, download in progress with
 * the FileDownloader listener driving the progress bar, and downloaded, where mDownloadCompleted
 * makes a later click install the saved file instead of downloading again. onResume re-measures
 * the cache off the main thread, and showLogout clears the session user and notifies other screens
 * through EventBus and RxBus.
 */
package com.hk.zalratec.module.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.presenter.LogoutPresenter2;

import com.hk.draberex.bean.VersionInfo;
import com.hk.draberex.bean.rxbus.RefreshRechargeEvent;
import com.hk.draberex.cache.CacheCleaner;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.ChannelType;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivitySettingBinding;
import com.hk.zalratec.ui.TestMenuActivity;
import com.hk.zalratec.widget.JoinBookshelfDialog2;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.LogoutView;

import app.bridge.AppEnvironment;

import app.common.AppSession;
import app.common.PreferenceHelper;
import app.common.RxBus;
import app.common.ThreadUtils;
import app.common.ToastUtils;
import app.common.ViewUtils;
import observer.BaseObserver;
import app.util.NetworkUtils;
import app.common.PrivacyAgreements;
import app.common.StorageManager;

import app.codes.EventType;

import app.config2.NamedConfig;

import app.analytics2.AnalyticsHelper;

import config.AdKeys;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SettingActivity extends BaseMvpActivity<LogoutView, LogoutPresenter2> implements LogoutView, View.OnClickListener {
    private static final String TAG = SettingActivity.class.getSimpleName();
    private ActivitySettingBinding mBinding;
    /**
     * Last measured cache size; zero makes clearCache return without a dialog, and it is refreshed
     * in onResume and after each clear.
     */
    private double cacheSize = 0;
    /**
     * Update info read from the session in initViewAndData; null means no update is offered.
     */
    private VersionInfo mVersionInfo;
    /**
     * Single path used as the download target, as the existence check after download and as the
     * file passed to the installer.
     */
    private String mApkPath;
    /**
     * Set only when a download completed and the file exists, switching the update button from
     * downloading to installing.
     */
    private boolean mDownloadCompleted;

    /**
     * Asks for confirmation, then clears the cache on an IO thread and shows the re-measured size
     * on the main thread, with a loading indicator in between.
     */
    private void clearCache() {
        if (cacheSize == 0) {
            return;
        }
        JoinBookshelfDialog2 dialog = new JoinBookshelfDialog2(this, "确认清除?", "清除缓存会导致下载的内容删除，是否确定?", new JoinBookshelfDialog2.JoinBookshelfListener() {
            @Override
            public void onConfirm(View view) {
                showLoading();
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        CacheCleaner.getInstance().clearCache(SettingActivity.this);
                        // Re-measures after clearing, so the label shows whatever is left rather
                        // than assuming zero; this also updates the early-return check for the
                        // next click.
                        cacheSize = CacheCleaner.getInstance().getCacheSizeFor(SettingActivity.this);
                        // Keeps the loading indicator up for at least 500 ms even when clearing is
                        // quick.
                        Thread.sleep(500);
                        e.onNext(1);
                        e.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onNext(Object value) {
                                super.onNext(value);
                                hideLoading();
                                mBinding.tvCacheSize.setText(CacheCleaner.getInstance().formatSize(cacheSize));
                                ToastUtils.showShortToast("缓存清理完成");
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Hands the subscription to the base activity's addDisposable.
                                addDisposable(d);
                            }
                        });
            }

            @Override
            public void onCancel(View view) {

            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.show();
    }

    public void configViews() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvVersionUpdate.setOnClickListener(this);
        mBinding.tvPrivacy.setOnClickListener(this);
        mBinding.tvPrivacyPolicy.setOnClickListener(this);
        mBinding.llCleanCache.setOnClickListener(this);
        mBinding.llLogout.setOnClickListener(this);
        mBinding.tvCloseAccount.setOnClickListener(this);
        mBinding.tvPrivacySetting.setOnClickListener(this);
        mBinding.tvTitle.setOnClickListener(this);
        // The stored key records an opt-out, so the checkbox shows its inverse: the default false
        // leaves auto-buy checked.
        boolean isCancelAutoBuy = PreferenceHelper.getInstance().getBoolean("key_cancel_auto_buy_chapter", false);
        mBinding.cbAutoBuy.setChecked(!isCancelAutoBuy);

        mBinding.cbAutoBuy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Saves the inverse of the checkbox to keep the opt-out meaning of the key.
            PreferenceHelper.getInstance().putBoolean("key_cancel_auto_buy_chapter", !isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    }

    /**
     * Only the confirm button acts, by calling mPresenter.logout; cancel and dismiss do nothing.
     */
    private void doLogout() {
        JoinBookshelfDialog2 dialog = new JoinBookshelfDialog2(this, "确认退出当前账号？", "退出登录不影响已加入书架的书籍，会员在退出登录状态下不享受会员权益", "确认退出", new JoinBookshelfDialog2.JoinBookshelfListener() {
            @Override
            public void onConfirm(View view) {
                mPresenter.logout();
            }

            @Override
            public void onCancel(View view) {

            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.show();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    protected void initViewAndData() {
        configViews();
        mBinding.tvAppName.setText(getString(R.string.app_name));
        mBinding.tvSlogan.setText(AdKeys.slogan);
        // The build tag is appended only in test mode, giving "当前版本 <version>" normally and "当前版本
        // <version>-<tag>" in test mode; only the version name part is highlighted.
        String text = "当前版本 " + AppSession.getInstance().getVersionName() + (AppEnvironment.isTestMode() ? ("-" + AdKeys.buildTag) : "");
        ViewUtils.highlightChars(mBinding.tvVersion, text, AppSession.getInstance().getVersionName(), this.getResources().getColor(R.color.color_639FF7));
        mVersionInfo = AppSession.getInstance().getVersionInfo();

        // The button is disabled unless there is version info that both reports a new version and
        // has checking enabled.
        if (mVersionInfo == null || !mVersionInfo.isHas_new() || !mVersionInfo.isEnable_check()) {
            mBinding.tvVersionUpdate.setText("已经是最新版本");
            mBinding.tvVersionUpdate.setAlpha(0.5f);
            mBinding.tvVersionUpdate.setEnabledPlus(false);
        }else {
            mBinding.tvVersionUpdate.setText(String.format("更新至新版本%s", mVersionInfo.getNversion()));
            mBinding.tvVersionUpdate.setEnabledPlus(true);
        }

        // Resolved once here, so download, completion check and install all agree on the same
        // file.
        mApkPath = StorageManager.getInstance().getApkPath();

        // Shown only when the stored flag is true; otherwise the row keeps its layout visibility.
        if (PreferenceHelper.getInstance().getBoolean("key_douyin_gold_model")) {
            mBinding.llDouyinGold.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks for the download started in onClick; only progress, completed and error change the
     * UI, the others just call the base listener.
     */
    private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            // Skips updates while the total size is unknown, which also avoids dividing by a zero
            // total.
            if (totalBytes <= 0) return;
            mBinding.progressBar.setMax(100);
            // Truncated percentage from the float ratio: 3,500,000 of 10,000,000 bytes gives 35,
            // used for both the bar and the label.
            mBinding.progressBar.setProgress((int)((float)soFarBytes/(float)totalBytes*100));
            mBinding.tvProgress.setText((int)((float)soFarBytes/(float)totalBytes*100) + "%");
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            File apkFile = new File(mApkPath);
            // If the file is missing, the progress row stays visible and mDownloadCompleted stays
            // false.
            if (!apkFile.exists()) {
                return;
            }
            mDownloadCompleted = true;
            mBinding.tvVersionUpdate.setVisibility(View.VISIBLE);
            mBinding.llDownloadProgress.setVisibility(View.GONE);
            // Installs at once; later clicks on the update button reuse the file because the flag
            // is now true.
            installApkFile(SettingActivity.this, mApkPath);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // Restores the update button so the user can retry; the flag stays false, so the next
            // click downloads again.
            mBinding.tvVersionUpdate.setVisibility(View.VISIBLE);
            mBinding.llDownloadProgress.setVisibility(View.GONE);
            ToastUtils.showShortToast("文件下载失败，稍后重试");
        }
    };

    /**
     * Opens the system package installer on the APK at apkPath, choosing the URI form by API
     * level.
     */
    public void installApkFile(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0 on the apk has to be shared through the FileProvider
        if (Build.VERSION.SDK_INT >= 24) {
            // Lets the receiving installer read the content URI; getUriForFile throws if the
            // authority or path is not configured for the FileProvider.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.hk.zalratec.fileprovider", new File(apkPath));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            // Below API 24 a plain file URI is used, and only this branch sets NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches by view id; some cases send their own analytics event, and every case that
        // reaches the end reports the click to SensorsDataAutoTrackHelper.
        switch (v.getId()) {
            case R.id.ll_clean_cache: {
                clearCache();
                break;
            }
            case R.id.iv_back:
                finish();
                AnalyticsHelper.trackEventValues("about_us", "我的", "关于我们", "返回");
                break;
            case R.id.tv_version_update: {
                // Only has_new is checked here; enable_check only affected the button's enabled
                // state in initViewAndData.
                if (mVersionInfo == null || !mVersionInfo.isHas_new()) {
                    ToastUtils.showShortToast("已经是最新版本");
                } else if (mDownloadCompleted) {
                    File apkFile = new File(mApkPath);
                    // A missing file ends the click without installing and without the analytics
                    // event below.
                    if (!apkFile.exists())
                        break;
                    installApkFile(this, mApkPath);
                } else {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showShortToast(AppSession.getInstance().getResources().getString(R.string.net_error));
                        // Without a network the click ends here, also skipping the analytics
                        // event.
                        break;
                    }
                    // The update button is hidden during download so it cannot start a second one;
                    // completed and error show it again.
                    mBinding.tvVersionUpdate.setVisibility(View.INVISIBLE);
                    mBinding.llDownloadProgress.setVisibility(View.VISIBLE);
                    // setPath with false treats mApkPath as a file rather than a directory;
                    // progress is reported at most 300 times and the task is tagged with TAG.
                    FileDownloader.getImpl().create(mVersionInfo.getUrl())
                            .setPath(mApkPath, false)
                            .setCallbackProgressTimes(300)
                            .setMinIntervalUpdateSpeed(400)
                            .setTag(TAG)
                            .setListener(taskDownloadListener)
                            .start();
                    ToastUtils.showShortToast("正在后台下载新版本，请稍候");
                }
                AnalyticsHelper.trackEventValues("about_us", "我的", "关于我们", "新版本检测");
                break;
            }
            case R.id.tv_close_account:
                startActivity(new Intent(this, LogoutActivity.class));
                break;
            case R.id.tv_log_out:
                doLogout();
                break;
            case R.id.tv_privacy:
                PrivacyAgreements.INSTANCE.openAgreement(this, PrivacyAgreements.INSTANCE.getUserAgreement());
                AnalyticsHelper.trackEventValues("about_us", "我的", "关于我们", "隐私政策");
                break;
            case R.id.tv_privacy_policy:
                PrivacyAgreements.INSTANCE.openAgreement(this, PrivacyAgreements.INSTANCE.getPrivacyPolicy());
                AnalyticsHelper.trackEventValues("about_us", "我的", "关于我们", "用户协议");
                break;
            case R.id.tv_privacy_setting:
                startActivity(new Intent(this, PrivacySetActivity.class));
                break;
            case R.id.tv_title:
                // the test menu is only reachable in test mode or on the local channel
                if (AppEnvironment.isTestMode() || ChannelType.isLocal()) {
                    startActivity(new Intent(this, TestMenuActivity.class));
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public LogoutPresenter2 initPresenter() {
        // mBinding is assigned here, so the other methods depend on this having run first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        return new LogoutPresenter2();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Measures the cache on a worker thread and posts the formatted size back to the view,
        // because views may only be changed on the main thread.
        ThreadUtils.execute(()-> {
            cacheSize = CacheCleaner.getInstance().getCacheSizeFor(this);
            mBinding.tvCacheSize.post(()-> mBinding.tvCacheSize.setText(CacheCleaner.getInstance().formatSize(cacheSize)));
        });

        // The logout row appears only when the session has a bound mobile number.
        boolean login = AppSession.getInstance().isBindMobile();
        mBinding.llLogout.setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showLogout() {
        // Clears the stored user first so the isBindMobile check below sees the logged-out state,
        // then asks the mine tab and recharge listeners to refresh.
        AppSession.getInstance().setUserEntity(null, true);
        boolean login = AppSession.getInstance().isBindMobile();
        mBinding.llLogout.setVisibility(login ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new NamedConfig<>(MineFragment.class.getSimpleName(), EventType.刷新用户信息.getValue()));
        RxBus.getInstance().post(new RefreshRechargeEvent());
    }
}
