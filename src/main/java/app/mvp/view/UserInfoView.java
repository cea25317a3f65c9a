/*
 * Extends MvpView with callbacks for a UserEntity and for an unread-message flag.
 */
package app.mvp.view;

import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.MvpView;

public interface UserInfoView extends MvpView {

	void showUserInfo(UserEntity userInfo);

    void changeMessageRedPoint(boolean isUnreadMessages);
}
