/*
 * Download events keyed by URL: errors, progress with a total and the current index, completion,
 * and task removal.
 */
package com.hk.zalratec.callback;

public interface DownloadTaskListener {

    void onDownloadError(String url, String msg);

    void onDownloadProgress(String url, String downloadedUrl, String msg, int total, int index);

    void onDownloadComplete(String url, String msg);

    void onRemoveTask(String url);
}
