/*
 * Posted by InviteCodeUploadTask when a success response lacks a data object; it fails the task's
 * callback, if any, with 90002.
 */
package com.tt.ug.alvenix.game;

class DataEmptyRunnable implements Runnable {
    final InviteCodeUploadTask task;

    DataEmptyRunnable(InviteCodeUploadTask inviteCodeUploadTask) {
        task = inviteCodeUploadTask;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailed(90002, "data_empty");
        }
    }
}
