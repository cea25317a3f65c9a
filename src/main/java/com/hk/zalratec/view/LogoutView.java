/*
 * Receives either an error message string or a showLogout signal.
 */
package com.hk.zalratec.view;

import com.hk.draberex.mvp.MvpView;

public interface LogoutView extends MvpView {

    void showErrorMsg(String msg);

    void showLogout();
}
