/*
 * Account-closing screen. The close-account button opens a tip dialog for VIP users and the
 * confirm dialog for everyone else. Confirming in LogoutDialog reaches onCloseAccount, which shows
 * a loading state and asks the presenter to log out. showLogout clears the cache on an IO thread,
 * then on the main thread wipes the local bookshelf, browse history, book store and search
 * history. It also resets the gender preference and the user, posts refresh events, reports the
 * closure and finishes. showErrorMsg hides the loading state and shows a network-error toast.
 */
package com.hk.zalratec.module.mine;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.presenter.LogoutPresenter;

import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;
import com.hk.draberex.bean.rxbus.RefreshRechargeEvent;
import com.hk.draberex.cache.CacheCleaner;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityLogoutBinding;
import com.hk.zalratec.widget.LogoutDialog;
import com.hk.zalratec.widget.LogoutTipDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.LogoutView;

import observer.BaseObserver;
import app.common.AppSession;
import app.common.PreferenceHelper;
import app.common.RxBus;
import app.common.ToastUtils;

import app.database.DatabaseManager2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import app.codes.EventType;
import app.codes.Gender;

import app.analytics2.AnalyticsHelper;

import app.config2.NamedConfig;

public class LogoutActivity extends BaseMvpActivity<LogoutView, LogoutPresenter> implements LogoutView, View.OnClickListener, LogoutDialog.LogoutCallback {
    private static final String TAG = LogoutActivity.class.getSimpleName();
    private ActivityLogoutBinding mBinding;
    /**
     * Non-null only while the dialog is shown; the dismiss listener set in showLogoutDialog clears
     * it.
     */
    private LogoutDialog logoutDialog;
    private LogoutTipDialog logoutTipDialog;



    /**
     * The null check plus the reset on dismiss keep repeated taps from stacking a second dialog.
     */
    private void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog(this, this);
            logoutDialog.setOnDismissListener(dialog -> logoutDialog = null);
            logoutDialog.show();
        }
    }

    /**
     * The tip dialog is built without a callback argument and uses the same null-on-dismiss guard
     * as showLogoutDialog.
     */
    private void showLogoutTipDialog() {
        if (logoutTipDialog == null) {
            logoutTipDialog = new LogoutTipDialog(this);
            logoutTipDialog.setOnDismissListener(dialog -> logoutTipDialog = null);
            logoutTipDialog.show();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    protected void initViewAndData() {
        mBinding.backIcon.setOnClickListener(this);
        mBinding.closeAccountButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_close_account) {
            // VIP status alone chooses which dialog opens.
            boolean isVip = AppSession.getInstance().isVip();
            if (isVip) {
                showLogoutTipDialog();
            } else {
                showLogoutDialog();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCloseAccount() {
        // The loading state started here is hidden in showErrorMsg or in showLogout's onNext.
        showLoading();
        mPresenter.logout();
    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the tip dialog is dismissed on pause, and its dismiss listener then clears the
        // field; the confirm dialog is left as it is.
        if (logoutTipDialog != null) {
            logoutTipDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showErrorMsg(String msg) {
        hideLoading();
        ToastUtils.showCenterToast(R.string.net_error);
    }

    @Override
    public void showLogout() {
        // Cache clearing and a 500 ms sleep run on the IO scheduler. A single value is then
        // emitted and observed on the main thread, where the rest of the cleanup runs.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                CacheCleaner.getInstance().clearCache(LogoutActivity.this);
                Thread.sleep(500);
                e.onNext(1);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        hideLoading();
                        // These database wipes run on the main thread, after the cache has been
                        // cleared.
                        DatabaseManager2.getInstance().getBookshelfManager().deleteAll();
                        DatabaseManager2.getInstance().getBrowseNovelManager().deleteAll();
                        DatabaseManager2.getInstance().getBookStore().clearAll();
                        DatabaseManager2.getInstance().getSearchHistoryStore().clearSearchHistory();
                        // The gender preference is reset to the BOY label so later screens start
                        // from that default.
                        PreferenceHelper.getInstance().put("key_gerden", Gender.BOY.getLabel());
                        AppSession.getInstance().setUserEntity(null, true);
                        RxBus.getInstance().post(new BookShelfChangeEvent());

                        // The refresh-user-info event carries MineFragment's simple class name as
                        // its name.
                        EventBus.getDefault().post(new NamedConfig<Integer>(MineFragment.class.getSimpleName(), EventType.刷新用户信息.getValue()));
                        RxBus.getInstance().post(new RefreshRechargeEvent());
                        ToastUtils.showCenterToast(R.string.close_account_success);
                        AnalyticsHelper.reportError("注销账号", AppSession.getInstance().getUid(),
                                AppSession.getInstance().getDeviceId());
                        finish();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the disposable with the activity ties this subscription to
                        // the activity's own disposal.
                        addDisposable(d);
                    }


                });

    }

    @Override
    public LogoutPresenter initPresenter() {
        // The content view and binding are created here, so mBinding is null until initPresenter
        // has run.
        mBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_logout);
        return new LogoutPresenter();
    }

}
