/*
 * Callback with start, pause and cancel hooks for read-aloud playback.
 */
package app.callback;

/**
 * 听书接口的回调
 */
public interface ListenActionListener {
    //呼出朗读
    void onListenStart();

    void onListenPause();

    void onListenCancel();
}
