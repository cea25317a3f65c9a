/*
 * Splash callbacks; isAdEnabled is the only one that returns an answer, a boolean.
 */
package com.hk.zalratec.view;

import com.hk.draberex.mvp.MvpView;

public interface SplashView2 extends MvpView {
    void onShowSplash();

    void onEnterIndex(boolean complete);

    boolean isAdEnabled(boolean complete);
}
