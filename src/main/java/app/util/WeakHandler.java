/*
 * Dispatches messages to a callback held only through a weak reference, so pending messages do not
 * keep the callback's owner reachable. Once the callback is collected, later messages are dropped
 * without notice.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler辅助类，以弱引用持有消息回调
 */
public class WeakHandler extends Handler {

    /**
     * 弱引用回调
     */
    private final WeakReference<MessageCallback> callback;

    /**
     * 消息回调
     */
    public interface MessageCallback {

        /**
         * 处理消息
         *
         * @param msg 被处理的消息
         */
        void handleMsg(Message msg);
    }

    /**
     * 构造函数
     *
     * @param callback 消息回调
     */
    public WeakHandler(MessageCallback callback) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // run on a thread that has one.
        super();
        this.callback = new WeakReference<MessageCallback>(callback);
    }

    /**
     * 构造函数
     *
     * @param looper   消息队列
     * @param callback 消息回调
     */
    public WeakHandler(Looper looper, MessageCallback callback) {
        // Callbacks run on the given looper's thread instead.
        super(looper);
        this.callback = new WeakReference<MessageCallback>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once into a local so the referent cannot be cleared between the null check and the
        // call.
        MessageCallback callback = this.callback.get();
        if (callback != null && msg != null) {
            callback.handleMsg(msg);
        }
    }
}
