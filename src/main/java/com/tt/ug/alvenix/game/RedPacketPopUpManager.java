/*
 * Fetches red packet pop-up info at most once per minute with one request in flight, then shows it
 * in a view over the top activity, using the dialog supplied by the config manager.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import android.app.Activity;

import com.bytedance.ug.sdk.luckycat.api.model.RedPacketPopUpInfo;
import com.bytedance.ug.sdk.luckycat.api.view.IPopUpInfoDialog;

public class RedPacketPopUpManager {

    static class InstanceHolder {
        public static final RedPacketPopUpManager instance = new RedPacketPopUpManager();
    }

    public static RedPacketPopUpManager getInstance() {
        return InstanceHolder.instance;
    }

    private volatile boolean requesting = false;
    /**
     * In-memory only, so the throttle resets when the process restarts.
     */
    private long lastRequestTime = 0L;

    private RedPacketPopUpManager() {

    }

    public void requestRedPacketPopUp() {
        if (requesting) {
            return;
        }

        final long frequency = 60 * 1000L;
        // lastRequestTime starts at 0, so the first call passes this check; it is set before the
        // request, so even a failed request blocks retries for 60 seconds, e.g. a call at t ms
        // followed by one at t+30000 ms returns early.
        if (System.currentTimeMillis() - lastRequestTime < frequency) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        requesting = true;
        TaskExecutor.execute(new RedPacketPopUpRequest(new RedPacketPopUpRequest.RedPacketPopUpCallback() {
            @Override
            public void onSuccess(RedPacketPopUpInfo popUpInfo) {
                requesting = false;
                showRedPacketPopUp(popUpInfo);
            }

            @Override
            public void onFail(int errCode, String msg) {
                requesting = false;
            }
        }));
    }

    private void showRedPacketPopUp(RedPacketPopUpInfo popUpInfo) {
        Activity topAct = LifeCycleManager.getInstance().getTopActivity();
        // With no activity on top, the fetched info is dropped.
        if (topAct == null) {
            return;
        }
        IPopUpInfoDialog popUpInfoDialog = AlveNixConfigManager.getInstance().getPopUpInfoDialog(topAct);
        RedPacketPopUpView redPacketPopUpView = new RedPacketPopUpView(topAct, popUpInfo, popUpInfoDialog);
        redPacketPopUpView.show();
    }

}
