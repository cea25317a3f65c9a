/*
 * Stores an untyped AdCallback and a detached flag; attach sets the callback and clears the flag,
 * while detach drops the callback and sets the flag.
 */
package com.hk.zalratec.adbase;

import com.hk.zalratec.adcallback.AdCallback;

public abstract class BaseAdHolder<T> {
    protected AdCallback callback;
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
