/*
 * Receives login outcomes: a prompt to show verification code entry, error text through two
 * separate methods, and the logged-in UserEntity.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.MvpView;

/**
 * 登录操作页面接口
 */
public interface LoginView extends MvpView {

    /**
     * 显示验证码
     */
    void showVerifyCode();

    /**
     * 展示错误提示
     */
    void showErrorMsg(String msg);

    void showLogin(UserEntity userEntity);

    void showErrorHint(String text);
}
