package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import org.json.JSONObject;

/**
 * Only clicks are reported here. The show event is already logged by LocalPushShowRunnable.
 */
class LocalPushClickCallback implements LocalPushView.ViewListener {
    final LocalPushShowRunnable this$2;

    LocalPushClickCallback(LocalPushShowRunnable localPushShowRunnable) {
        this.this$2 = localPushShowRunnable;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss(boolean flag) {
    }

    @Override
    public void onClick2() {
        JSONObject jsonObject = new JSONObject();
        // A failed put is only logged, and the event is still sent.
        try {
            jsonObject.put("type", this.this$2.this$1.val$type);
            jsonObject.put("appName", this.this$2.this$1.val$appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("pangrowth_alvenix_local_push_clicked", jsonObject);
    }
}
