/*
 * Handles the callback and detached flag the same way on attach and detach, and adds a protected
 * paused flag for subclasses.
 */
package com.hk.zalratec.adbase;

import com.hk.zalratec.adcallback.AdCallback;

public abstract class BaseAdTask<T> {
    protected AdCallback callback;
    protected boolean paused;
    protected boolean detached = false;


    public void detach() {
        this.callback = null;
        this.detached = true;
    }

    public void attach(AdCallback<T> callback) {
        this.detached = false;
        this.callback = callback;
    }

}
