/*
 * Fetches a PackageEntity over the network when needed and shows one recharge dialog built from
 * it. showRechargeDialog is the entry point. With no package cached, it calls doQueryRecharge,
 * whose successful onNext stores the data and calls showRechargeDialog again, which then builds
 * and shows the dialog. The dialog is kept in a field until its dismiss listener clears it.
 * onDismiss cancels a pending request and drops the context, listener and data.
 */
package com.hk.zalratec.module.recharge;

import android.content.Context;

import base.common.lib.net.CdnManager;
import base.common.lib.net.HttpClient;

import base.common.lib.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.hk.draberex.bean.PackageEntity;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.config.AppConfigManager;
import api.BizApiService;
import com.hk.zalratec.widget.RechargeDialog;

public class RechargeDialogMode {
    /**
     * Cached dialog, set from creation until its dismissal, so repeated show calls reuse one
     * instance.
     */
    private RechargeDialog rechargeDialog;
    private RechargeDialog.RechargeDialogListener onRechargeDialogListener;
    private PackageEntity packageEntity;
    private Context context;
    /**
     * Subscription of the latest query, kept so onDismiss can cancel a response still in flight.
     */
    private Disposable queryDisposable;

    public RechargeDialogMode(Context context, RechargeDialog.RechargeDialogListener onRechargeDialogListener) {
        this.context = context;
        this.onRechargeDialogListener = onRechargeDialogListener;
    }

    // Loads the package data, then shows the dialog once it has arrived.
    private void doQueryRecharge() {
        // The request runs on the io scheduler and its callbacks on the main thread, so onNext can
        // touch fields and UI directly.
        HttpClient.getInstance().createService(BizApiService.class).execute(new BaseReq())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<PackageEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears and packageEntity stays null, so the
                        // next showRechargeDialog call queries again.
                        ToastUtils.show("系统闹情绪了，我们正在耐心疏导");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        queryDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResp<PackageEntity> packageEntityBaseResp) {
                        // A response that is null, has a false flag or carries no data is dropped
                        // without feedback, and no dialog appears.
                        if (packageEntityBaseResp != null && packageEntityBaseResp.isFlag() && packageEntityBaseResp.getData() != null) {
                            AppConfigManager.getInstance().setServerNow(packageEntityBaseResp.getNow());
                            CdnManager.getInstance().setCdnAddrs(packageEntityBaseResp.getI_cdn_use_addrs());
                            packageEntity = packageEntityBaseResp.getData();
                            // packageEntity is now set, so this call takes the display path
                            // instead of querying again.
                            showRechargeDialog();
                        }
                    }
                });
    }

    public void onDismiss() {
        if (queryDisposable != null) {
            // Disposing keeps a late onNext from rebuilding the dialog after teardown.
            queryDisposable.dispose();
            queryDisposable = null;
        }
        rechargeDialog = null;
        onRechargeDialogListener = null;
        context = null;
        packageEntity = null;
    }

    public void showRechargeDialog() {
        try {
            if (packageEntity == null) {
                doQueryRecharge();
                return;
            }
            // A missing or empty content list shows an error toast instead of a dialog.
            if (packageEntity.getVip_act_contents() == null || packageEntity.getVip_act_contents().isEmpty()) {
                ToastUtils.show("数据异常");
                return;
            }
            if (rechargeDialog == null) {
                rechargeDialog = new RechargeDialog(context, packageEntity, onRechargeDialogListener);
                // Clearing the field on dismiss makes the next call build a new dialog from the
                // current packageEntity.
                rechargeDialog.setOnDismissListener(dialog -> {
                    rechargeDialog = null;
                });
            }
            if (rechargeDialog != null) {
                rechargeDialog.show();
            }
        } catch (Exception e) {
            // Any exception from building or showing the dialog is printed and swallowed.
            e.printStackTrace();
        }
    }

}
