package app.mvp.view;

import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.ResultCallback;

public interface UserInfoView extends ResultCallback {

	void showUserInfo(UserEntity userInfo);

    /**
     * The flag is true when there are unread messages and the red dot should be shown.
     */
    void changeMessageRedPoint(boolean isUnreadMessages);
}
