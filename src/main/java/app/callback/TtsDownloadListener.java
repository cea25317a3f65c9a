package app.callback;

/**
 * Told when the offline TTS resources have been downloaded and extracted.
 */
public interface TtsDownloadListener {
    void onDownloadSuccess();
}
