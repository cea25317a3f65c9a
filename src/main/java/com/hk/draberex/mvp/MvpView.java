/*
 * View-side callbacks for a loading indicator and for results, errors and completion.
 */
package com.hk.draberex.mvp;

//负责与UI交互

public interface MvpView {

    void showLoading();

    void hideLoading();

    void onError(BaseResult result);

    void onSuccess(BaseResult result);

    void onComplete();
}
