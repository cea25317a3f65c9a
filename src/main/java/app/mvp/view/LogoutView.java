/*
 * Extends MvpView with a callback for an error message string and a no-argument showLogout.
 */
package app.mvp.view;

import com.hk.draberex.mvp.MvpView;

public interface LogoutView extends MvpView {

	/**
	 * 显示错误消息
	 */
	void showErrorMsg(String msg);

	void showLogout();
}
