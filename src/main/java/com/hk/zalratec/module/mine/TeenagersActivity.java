/*
 * Screen that switches teenager mode on and off for the session. Turning it on goes through
 * TeenagersModeDialog, which calls back onOpenTeenagersMode; turning it off happens directly on
 * click. Either way the session flag is updated, the button text flipped, and notifyTeenagerChange
 * broadcasts the change over RxBus and to four screens by EventBus. When the stored
 * key_black_pay_user flag is true, the button only records the click.
 */
package com.hk.zalratec.module.mine;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.presenter.PlaceholderPresenter2;

import com.hk.draberex.bean.rxbus.TeenagerModeChangeEvent;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityTeenagersBinding;
import com.hk.zalratec.module.bookshelf.net.BookShelfFragment;
import com.hk.zalratec.module.library.LibraryFragment;
import com.hk.zalratec.ui.MainActivity;
import com.hk.zalratec.widget.TeenagersModeDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.SettingsView;

import app.common.AppSession;
import app.common.PreferenceHelper;
import app.common.RxBus;
import app.common.ToastUtils;

import app.codes.EventType;
import app.codes.TriState;

import app.config2.NamedConfig;

import org.greenrobot.eventbus.EventBus;

public class TeenagersActivity extends BaseMvpActivity<SettingsView, PlaceholderPresenter2> implements SettingsView, View.OnClickListener, TeenagersModeDialog.TeenagersModeListener {
    private static final String TAG = TeenagersActivity.class.getSimpleName();
    private ActivityTeenagersBinding mBinding;
    /**
     * Non-null only while a dialog is open; its dismiss listener resets it, which blocks a second
     * dialog.
     */
    private TeenagersModeDialog teenagersDialog;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    protected void initViewAndData() {
        boolean isTeenagersMode = AppSession.getInstance().isTeenagersMode();
        // The button offers the opposite of the current mode: the close label when on, the open
        // label when off.
        mBinding.openTeenagersMode.setText(isTeenagersMode ? R.string.btn_close_teenagers_mode : R.string.open_teenagers_mode);
        mBinding.openTeenagersMode.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.open_teenagers_mode: {
                // Tracks the click itself because returning here skips the tracking call at the
                // end of the method.
                if (PreferenceHelper.getInstance().getBoolean("key_black_pay_user")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                boolean isTeenagersMode = AppSession.getInstance().isTeenagersMode();
                if (!isTeenagersMode) {
                    // Ignores repeated clicks while a dialog is already open.
                    if (teenagersDialog == null) {
                        teenagersDialog = new TeenagersModeDialog(this, this);
                        teenagersDialog.setOnDismissListener(dialog -> teenagersDialog = null);
                        teenagersDialog.show();
                    }
                } else {
                    // Turning the mode off needs no dialog: the session flag, label, toast and
                    // broadcast all happen here.
                    AppSession.getInstance().setTeenagersMode(TriState.NO.getValue());
                    mBinding.openTeenagersMode.setText(R.string.open_teenagers_mode);
                    ToastUtils.showShortToast(R.string.close_teenagers_mode);
                    notifyTeenagerChange();
                }
            }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public PlaceholderPresenter2 initPresenter() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_teenagers);
        return new PlaceholderPresenter2();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onOpenTeenagersMode() {
        AppSession.getInstance().setTeenagersMode(TriState.YES.getValue());
        notifyTeenagerChange();
        ToastUtils.showShortToast(R.string.opened_teenagers_mode);
        mBinding.openTeenagersMode.setText(R.string.btn_close_teenagers_mode);
    }

    @Override
    public void onCancel() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing fires the dismiss listener set in onClick, which clears the field, so the
        // dialog does not stay open once the screen is paused.
        if (teenagersDialog != null) {
            teenagersDialog.dismiss();
        }
    }

    /**
     * Each EventBus message pairs one target class's simple name with the same event code, so
     * subscribers can match messages by name.
     */
    private void notifyTeenagerChange() {
        RxBus.getInstance().post(new TeenagerModeChangeEvent());
        EventBus.getDefault().post(new NamedConfig<>(MainActivity.class.getSimpleName(), EventType.切换青少年模式.getValue()));
        EventBus.getDefault().post(new NamedConfig<>(LibraryFragment.class.getSimpleName(), EventType.切换青少年模式.getValue()));
        EventBus.getDefault().post(new NamedConfig<>(BookShelfFragment.class.getSimpleName(), EventType.切换青少年模式.getValue()));
        EventBus.getDefault().post(new NamedConfig<>(MineFragment.class.getSimpleName(), EventType.切换青少年模式.getValue()));
    }
}
