// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

public interface KsApkDownloadListener {
    default void onIdle() {}
    default void onDownloadStarted() {}
    default void onProgressUpdate(int progress) {}
    default void onPaused(int progress) {}
    default void onDownloadFailed() {}
    default void onDownloadFinished() {}
    default void onInstalled() {}
}
