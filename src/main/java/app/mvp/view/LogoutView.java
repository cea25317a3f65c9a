package app.mvp.view;

import com.hk.draberex.mvp.ResultCallback;

public interface LogoutView extends ResultCallback {

	/**
	 * 显示错误消息
	 */
	void showErrorMsg(String msg);

	/**
	 * This success callback carries no data.
	 */
	void showLogout();
}
