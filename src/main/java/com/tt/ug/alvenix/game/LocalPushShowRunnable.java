/*
 * Runs on the UI thread once LocalPushTask's checks pass: it shows the push over the top activity
 * with a full-screen page schema, stores the incremented show count for the push id, and reports a
 * show event with the push type and app name.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper;

import org.json.JSONObject;

class LocalPushShowRunnable implements Runnable {
    final LocalPushTask task;

    LocalPushShowRunnable(LocalPushTask localPushTask) {
        this.task = localPushTask;
    }

    @Override
    public void run() {
        LocalPushManager2.INSTANCE.show(LifeCycleManager.getInstance().getTopActivity(), this.task.title, this.task.content, this.task.showTime, new SchemaModel.Builder().setUrl(this.task.schema).setHideBar(true).setHideStatusBar(true).setNeedEncode(false).build(), new LocalPushClickCallback(this));
        // For example, a task built with shownTimes 1 stores 2 here, and the next scheduled task
        // reads that value.
        SharePrefHelper.getInstance().setPref("local_push_times_" + this.task.pushId, this.task.shownTimes + 1);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.task.type);
            jsonObject.put("appName", this.task.appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("pangrowth_alvenix_local_push_show", jsonObject);
    }
}
