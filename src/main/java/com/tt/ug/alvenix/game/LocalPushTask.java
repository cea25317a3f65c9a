/*
 * Holds one local push's parsed config and, when run, decides whether to show it. It skips when
 * there is no top activity, the current time is outside the open interval between startTime and
 * endTime, the stored show count has reached maxTimes, or a HostFragment is showing; otherwise it
 * posts a LocalPushShowRunnable to the top activity's UI thread.
 */
package com.tt.ug.alvenix.game;

class LocalPushTask implements Runnable {
    final AlveNixManager manager;
    final long startTime;
    final int shownTimes;
    final int maxTimes;
    final long endTime;
    final String title;
    final String content;
    final int showTime;
    final String schema;
    final String type;
    final String appName;
    final int pushId;

    LocalPushTask(AlveNixManager alveNixManager, long startTime, int shownTimes, int maxTimes, long endTime, String title, String content, int showTime, String schema, String type, String appName, int pushId) {
        this.manager = alveNixManager;
        this.startTime = startTime;
        this.shownTimes = shownTimes;
        this.maxTimes = maxTimes;
        this.endTime = endTime;
        this.title = title;
        this.content = content;
        this.showTime = showTime;
        this.schema = schema;
        this.type = type;
        this.appName = appName;
        this.pushId = pushId;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // Times are compared with System.currentTimeMillis, so start and end are epoch
        // milliseconds; with start 1000 and end 2000, the push shows only while now is 1001 to
        // 1999.
        if (LifeCycleManager.getInstance().getTopActivity() == null || this.startTime >= currentTimeMillis || this.shownTimes >= this.maxTimes || this.endTime <= currentTimeMillis || HostFragment.getShowingCount() > 0) {
            return;
        }
        LifeCycleManager.getInstance().getTopActivity().runOnUiThread(new LocalPushShowRunnable(this));
    }
}
