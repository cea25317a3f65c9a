/*
 * Throttles a profit reminder request and shows the returned reminder dialog over the top
 * activity. The next allowed time is loaded from settings at construction and replaced, and
 * persisted, by each successful response; a requesting flag keeps one request in flight at a time.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import android.app.Activity;

import com.bytedance.ug.sdk.luckycat.api.model.ProfitRemindModel;
import com.bytedance.ug.sdk.luckycat.api.view.IProfitRemindDialog;
import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper;

public class ProfitRemindManager {
    private long nextRemindTime;
    private volatile boolean requesting = false;

    static class InstanceHolder {
        private static final ProfitRemindManager instance = new ProfitRemindManager();
    }

    public static ProfitRemindManager getInstance() {
        return InstanceHolder.instance;
    }

    private ProfitRemindManager() {
        nextRemindTime = AlveNixSettings.getInstance().getNextProfitRemindTime();
    }

    public void requestProfitRemind() {
        if (requesting) {
            return;
        }
        final long curMS = System.currentTimeMillis();
        // nextRemindTime is in seconds and is scaled to milliseconds here; a value of 100 allows
        // requests from 100000 ms, and 0 allows the first request at once.
        if (curMS < nextRemindTime * 1000L) {
            return;
        }

        requesting = true;
        TaskExecutor.execute(new ProfitRemindRequest(new ProfitRemindRequest.ProfitRemindCallback() {
            @Override
            public void onSuccess(ProfitRemindModel profitRemindModel) {
                nextRemindTime = profitRemindModel.getNextTs();
                SharePrefHelper.getInstance().setPref("key_next_profit_remind_time", nextRemindTime);
                requesting = false;
                showProfitRemindDialog(profitRemindModel);
            }

            @Override
            public void onFail(int errCode, String message) {
                // A failure leaves nextRemindTime unchanged, so the next call retries right away.
                requesting = false;
            }
        }));
    }

    private void showProfitRemindDialog(ProfitRemindModel profitRemindModel) {
        // With no activity on top the dialog is skipped, but the new next time is already stored,
        // so this reminder is not shown later.
        Activity topAct = LifeCycleManager.getInstance().getTopActivity();
        if (topAct == null) {
            return;
        }
        IProfitRemindDialog profitRemindDialog = AlveNixConfigManager.getInstance().getProfitRemindDialog(topAct);
        ProfitRemindView profitRemindView = new ProfitRemindView(topAct, profitRemindModel, profitRemindDialog);
        profitRemindView.show();
    }
}
