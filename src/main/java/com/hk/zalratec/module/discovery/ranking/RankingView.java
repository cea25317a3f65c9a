/*
 * Callbacks the ranking screen implements so its presenter can report results, errors, completion
 * and loading state.
 */
package com.hk.zalratec.module.discovery.ranking;

import com.hk.draberex.mvp.MvpView;
import com.hk.draberex.mvp.BaseResult;

public interface RankingView extends MvpView {

    void showLoading();
    void hideLoading();
    void onSuccess(BaseResult bean);
    void onError(BaseResult bean);
    void onComplete();
}
