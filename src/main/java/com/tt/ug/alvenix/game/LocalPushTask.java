package com.tt.ug.alvenix.game;

/**
 * Runs once the delay has elapsed. The push shows only if an activity is on top, now lies strictly
 * between start and end, the stored count is below max_times, and no HostFragment is showing.
 */
class LocalPushTask implements Runnable {
    final AlveNixManager this$0;
    final long val$startTime;
    final int val$shownTimes;
    final int val$maxTimes;
    final long val$endTime;
    final String val$title;
    final String val$content;
    final int val$showTime;
    final String val$schema;
    final String val$type;
    final String val$appName;
    final int val$pushId;

    LocalPushTask(AlveNixManager alveNixManager, long startTime, int shownTimes, int maxTimes, long endTime, String title, String content, int showTime, String schema, String type, String appName, int pushId) {
        this.this$0 = alveNixManager;
        this.val$startTime = startTime;
        this.val$shownTimes = shownTimes;
        this.val$maxTimes = maxTimes;
        this.val$endTime = endTime;
        this.val$title = title;
        this.val$content = content;
        this.val$showTime = showTime;
        this.val$schema = schema;
        this.val$type = type;
        this.val$appName = appName;
        this.val$pushId = pushId;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a never-shown push has shownTimes -1, so even max_times 0 lets it show once.
        if (LifeCycleManager.getInstance().getTopActivity() == null || this.val$startTime >= currentTimeMillis || this.val$shownTimes >= this.val$maxTimes || this.val$endTime <= currentTimeMillis || HostFragment.getShowingCount() > 0) {
            return;
        }
        // The view must be created on the UI thread. The top activity is read again there.
        LifeCycleManager.getInstance().getTopActivity().runOnUiThread(new LocalPushShowRunnable(this));
    }
}
