/*
 * Callbacks the presenter drives: onSuccess for each new page with the item count in code, onError
 * on failure, and onComplete when a query ends.
 */
package com.hk.zalratec.module.discovery.novels;

import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.mvp.MvpView;

public interface NovelMoreView extends MvpView {

    void showLoading();

    void hideLoading();

    @Override
    void onSuccess(BaseResult responseValue);

    @Override
    void onComplete();

    @Override
    void onError(BaseResult result);
}
