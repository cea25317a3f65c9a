/*
 * Keeps the callback, the activity, a default splash size of 1080 by 1800 and a released flag;
 * attach clears the flag, and detach sets it and drops the callback.
 */
package com.hk.zalratec.adbase;

import android.app.Activity;

import com.hk.zalratec.adcallback.AdCallback;

public abstract class AbstractSplashLoader<T> {

    protected AdCallback<T> callback;
    protected Activity activity;
    protected boolean released = false;
    protected int width = 1080;
    protected int height = 1800;

    public void detach() {
        // The activity is left in place; only loadAd replaces it.
        this.callback = null;
        this.released = true;
    }

    public void attach(AdCallback<T> callback) {
        this.released = false;
        this.callback = callback;
    }

    public void loadAd(Activity activity, String codeId) {
        this.activity = activity;
    }
}
