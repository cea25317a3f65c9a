/*
 * Per-task download callbacks keyed by download id: progress as current of total, completion with
 * a path, an error message, and removal.
 */
package app.callback;

public interface DownloadListener {
    void onDownloadProgress(String downloadId, String name, String fileName, int current,int total);
    void onDownloadComplete(String downloadId,String path);
    void onDownloadError(String downloadId,String msg);
    void onRemoveTask(String downloadId);
}
