/*
 * Drives a prize turntable flow of three dialogs built from one PackageEntity. showTurntable opens
 * the turntable dialog, querying the package first when none was given. The turntable reports its
 * draw through onTurntableSelector, which opens the success dialog when the drawn entry matches
 * the package's discount offer and then closes the turntable. From the success dialog an accept
 * goes to the caller's listener and a reject opens the reject dialog, whose accept and reject both
 * go to the caller. Each dialog lives in a field that its dismiss listener clears, and onDismiss
 * closes all three and drops the activity, package and listener.
 */
package com.hk.zalratec.module.recharge;

import android.app.Activity;

import base.common.lib.net.CdnManager;
import base.common.lib.net.HttpClient;

import base.common.lib.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.hk.draberex.bean.PackageEntity;
import com.hk.draberex.bean.RechargeEntity;
import com.hk.draberex.bean.TurntableEntity;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.ui.listener.ExperienceCardListener;
import com.hk.zalratec.config.AppConfigManager;
import analytics.Analytics;
import api.BizApiService;
import com.hk.zalratec.widget.TurntableView;
import com.hk.zalratec.widget.TurntableRejectDialog;
import com.hk.zalratec.widget.TurntableSuccessDialog;
import com.hk.zalratec.widget.TurntableDialog;

public class RechargeTurntableMode implements TurntableView.TurntableSelectorListener {

    private TurntableSuccessDialog turntableSuccessDialog;
    private TurntableRejectDialog turntableRejectDialog;
    private TurntableDialog turntableDialog;
    private Activity activity;
    private PackageEntity packageEntity;
    /**
     * Caller's listener where every accept and the final reject end up; the null checks cover
     * calls that arrive after onDismiss cleared it.
     */
    private ExperienceCardListener turntableSuccessListener;
    // Listener for the success dialog; rejecting there opens the reject dialog.
    ExperienceCardListener successListener = new ExperienceCardListener() {
        @Override
        public void onReceiveScheme(RechargeEntity act_discount) {
            if (turntableSuccessListener != null) turntableSuccessListener.onReceiveScheme(act_discount);
        }

        @Override
        public void onRejectScheme(RechargeEntity act_discount) {
            // Returns without showing anything once the activity is finishing or onDismiss has
            // released it.
            if (activity == null || activity.isFinishing()) return;
            if (turntableRejectDialog == null) {
                turntableRejectDialog = new TurntableRejectDialog(activity, packageEntity, rejectListener);
                // Nulling on dismiss makes the next reject build a new dialog instead of reusing a
                // closed one.
                turntableRejectDialog.setOnDismissListener(dialog -> turntableRejectDialog = null);
            }
            turntableRejectDialog.show();
        }
    };
    /**
     * Listener for the reject dialog: both choices go straight to the caller, so a second reject
     * ends the flow there.
     */
    ExperienceCardListener rejectListener = new ExperienceCardListener() {
        @Override
        public void onReceiveScheme(RechargeEntity act_discount) {
            if (turntableSuccessListener != null) turntableSuccessListener.onReceiveScheme(act_discount);
        }

        @Override
        public void onRejectScheme(RechargeEntity act_discount) {
            if (turntableSuccessListener != null) turntableSuccessListener.onRejectScheme(act_discount);
        }
    };

    public RechargeTurntableMode(Activity activity, PackageEntity packageEntity, ExperienceCardListener turntableSuccessListener) {
        this.activity = activity;
        this.packageEntity = packageEntity;
        this.turntableSuccessListener = turntableSuccessListener;
    }

    // Loads the package data, then shows the turntable once it has arrived.
    public void doQueryRecharge() {
        // The subscription is not stored; a response arriving after onDismiss still sets
        // packageEntity, but showTurntable then returns at its activity check.
        HttpClient.getInstance().createService(BizApiService.class).execute(new BaseReq())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<PackageEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears and packageEntity keeps its earlier
                        // value.
                        ToastUtils.show("系统闹情绪了，我们正在耐心疏导");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<PackageEntity> packageEntityBaseResp) {
                        // Responses failing these checks are dropped silently, and no turntable
                        // opens.
                        if (packageEntityBaseResp != null && packageEntityBaseResp.isFlag() && packageEntityBaseResp.getData() != null) {
                            AppConfigManager.getInstance().setServerNow(packageEntityBaseResp.getNow());
                            CdnManager.getInstance().setCdnAddrs(packageEntityBaseResp.getI_cdn_use_addrs());
                            packageEntity = packageEntityBaseResp.getData();
                            // With packageEntity now set, this call passes the null check and
                            // opens the turntable.
                            showTurntable();
                        }
                    }
                });
    }

    /**
     * Closes the turntable, success and reject dialogs and drops all references. With activity
     * null, every later entry point returns early.
     */
    public void onDismiss() {
        if (turntableDialog != null) turntableDialog.dismiss();
        if (turntableSuccessDialog != null) turntableSuccessDialog.dismiss();
        if (turntableRejectDialog != null) turntableRejectDialog.dismiss();
        // Fields are nulled even when a dismiss listener has already cleared them, so every
        // reference is gone afterwards.
        turntableDialog = null;
        turntableSuccessDialog = null;
        turntableRejectDialog = null;
        activity = null;
        packageEntity = null;
        turntableSuccessListener = null;
    }

    @Override
    public void onTurntableSelector(TurntableEntity turntableEntity) {
        if (activity == null || activity.isFinishing()) return;
        if (turntableEntity == null) return;
        if (packageEntity == null) return;
        RechargeEntity actDiscount = packageEntity.getAct_discount();

        // The drawn entry must match the discounted recharge offer.
        if (actDiscount != null && actDiscount.getId() == turntableEntity.getRecharge_content_id()) {
            Analytics.logEvent("event_turntable_result", "抽中会员卡抽奖结果，展示结果");
            if (turntableSuccessDialog == null) {
                turntableSuccessDialog = new TurntableSuccessDialog(activity, packageEntity, successListener);
                turntableSuccessDialog.setOnDismissListener(dialog -> turntableSuccessDialog = null);
            }
            // The success dialog is reused while open and rebuilt after its dismissal cleared the
            // field.
            if (turntableSuccessDialog != null) turntableSuccessDialog.show();
        } else {
            Analytics.logEvent("event_turntable_result", "抽中会员卡抽奖结果，数据异常");
            ToastUtils.show("数据异常");
        }

        // The turntable closes in both branches, so every draw ends the turntable whether or not
        // the result matched.
        if (turntableDialog != null) turntableDialog.dismiss();
    }

    public void showTurntable() {
        try {
            if (activity == null || activity.isFinishing()) return;
            // A missing package triggers the query, whose success path calls back into this
            // method.
            if (packageEntity == null) {
                doQueryRecharge();
                return;
            }
            // An empty content list stops the flow with a toast before the click event is logged.
            if (packageEntity.getVip_act_contents() == null || packageEntity.getVip_act_contents().isEmpty()) {
                ToastUtils.show("数据异常");
                return;
            }
            Analytics.logEvent("event_turntable_btn", "用户点击会员页领取会员卡按钮");
            if (turntableDialog == null) {
                turntableDialog = new TurntableDialog(activity, packageEntity, this);
                turntableDialog.setOnDismissListener(dialog -> {
                    turntableDialog = null;
                });
            }
            // show is called even when the dialog already exists, so a repeat call brings back the
            // cached turntable instead of building a second one.
            turntableDialog.show();
        } catch (Exception e) {
            // Any exception from building or showing the turntable is printed and swallowed.
            e.printStackTrace();
        }
    }

}
