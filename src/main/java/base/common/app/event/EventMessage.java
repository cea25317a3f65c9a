package base.common.app.event;

import android.text.TextUtils;

/**
 * An EventBus message addressed to one receiver, named by its tag (the receiver's simple class
 * name), carrying one value.
 */
public class EventMessage<T> {

    private final String tag;
    private final T data;

    public EventMessage(String tag, T data) {
        this.tag = tag;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /** True when the message is addressed to another receiver than tag. */
    public boolean isNotTarget(String tag) {
        return !TextUtils.equals(this.tag, tag);
    }
}
