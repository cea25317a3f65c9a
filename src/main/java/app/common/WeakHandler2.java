/*
 * Handler that forwards each message to a MessageListener held only through a WeakReference, so a
 * queued message does not keep the listener reachable; once the listener is collected, messages
 * are dropped.
 */
package app.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用防止内存泄漏
 */
public class WeakHandler2 extends Handler {
    private final WeakReference<MessageListener> listenerRef;

    public WeakHandler2(MessageListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        // Skips delivery when the listener has been collected or the message is null.
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
    }

    public interface MessageListener {
        void handleMsg(Message msg);
    }
}
