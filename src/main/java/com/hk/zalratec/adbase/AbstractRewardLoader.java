/*
 * Holds the callback, activity, default ad size and released flag shared by reward loaders. attach
 * or attachCallback clears released, while detach and detachActivity set it, and subclasses check
 * it to ignore late SDK results.
 */
package com.hk.zalratec.adbase;

import android.app.Activity;

import com.hk.zalratec.adcallback.AdCallback;

public abstract class AbstractRewardLoader<T> {

    protected AdCallback<T> callback;
    protected Activity activity;
    protected int width = 1080;
    protected int height = 1920;
    protected boolean released = false;

    public void detach() {
        this.callback = null;
        this.activity = null;
        this.released = true;
    }

    public void attach(Activity activity, AdCallback<T> callback) {
        this.released = false;
        this.activity = activity;
        this.callback = callback;
    }

    public void attachCallback(AdCallback<T> callback) {
        this.released = false;
        this.callback = callback;
    }

    /**
     * Unlike detach, this keeps the callback, so it stays set while released blocks further loads.
     */
    public void detachActivity() {
        this.activity = null;
        this.released = true;
    }

    public abstract void loadAd2(String codeId);
}
