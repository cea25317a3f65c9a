package ad.base;

import ad.callback.AdCallback;

/**
 * Base of the app's per-network ad loaders: holds the callback the results go to, and the
 * cancelled flag after which a loader ignores late network callbacks.
 */
public abstract class AdLoader<T> {

    protected AdCallback<T> callback;

    protected boolean cancelled;

    public void init(AdCallback<T> adCallback) {
        callback = adCallback;
        cancelled = false;
    }

    /** Releases the loader: its callback hears nothing more. */
    public void destroy() {
        cancelled = true;
        callback = null;
    }
}
