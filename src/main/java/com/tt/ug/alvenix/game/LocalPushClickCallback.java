/*
 * Listens to the local push view and, on click, reports an event carrying the push type and app
 * name taken from the show runnable's task; show and dismiss are ignored.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import org.json.JSONObject;

class LocalPushClickCallback implements LocalPushView.ViewListener {
    final LocalPushShowRunnable showRunnable;

    LocalPushClickCallback(LocalPushShowRunnable localPushShowRunnable) {
        this.showRunnable = localPushShowRunnable;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss(boolean flag) {
    }

    @Override
    public void onClick() {
        JSONObject jsonObject = new JSONObject();
        // If putting a field fails, the event is still reported with whatever was added.
        try {
            jsonObject.put("type", this.showRunnable.task.type);
            jsonObject.put("appName", this.showRunnable.task.appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("pangrowth_alvenix_local_push_clicked", jsonObject);
    }
}
