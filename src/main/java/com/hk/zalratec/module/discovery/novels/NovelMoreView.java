package com.hk.zalratec.module.discovery.novels;

import com.hk.draberex.mvp.ResultCallback;
import com.hk.draberex.mvp.Result2;

/**
 * The presenter calls these on the main thread, after observeOn.
 */
public interface NovelMoreView extends ResultCallback {

    void showLoading();

    void hideLoading();

    @Override
    void onSuccess(Result2 responseValue);

    @Override
    void onComplete();

    @Override
    void onError(Result2 result);
}
