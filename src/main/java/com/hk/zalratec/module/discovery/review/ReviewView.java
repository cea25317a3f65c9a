package com.hk.zalratec.module.discovery.review;

import com.hk.draberex.mvp.BaseView;
import com.hk.draberex.mvp.PageResult;

/**
 * These are callbacks from the presenter. onSuccess can come once from the cache and once from the
 * network for one query.
 */
public interface ReviewView extends BaseView {

    void showLoading();
    void hideLoading();
    void onSuccess(PageResult bean);
    void onError(PageResult bean);
    void onComplete();
}
