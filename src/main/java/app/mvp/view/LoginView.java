/*
 * Extends MvpView with two string message callbacks, one taking a UserEntity, and a no-argument
 * showVerifyCode.
 */
package app.mvp.view;

import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.MvpView;

public interface LoginView extends MvpView {

	/**
	 * 显示错误消息
	 */
	void showErrorMsg(String msg);

    /**
     * 显示错误提示
     */
    void showErrorHint(String msg);

	/**
	 * 显示登录界面
	 */
	void showLogin(UserEntity entity);

    void showVerifyCode();
}
