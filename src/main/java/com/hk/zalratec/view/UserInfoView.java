package com.hk.zalratec.view;

import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.MvpView;

/**
 * 用户数据显示view
 */
public interface UserInfoView extends MvpView {

    /**
     * 展示用户信息
     */
    void showUserInfo(UserEntity userEntity);

    /**
     * 展示消息红点
     */
    void changeMessageRedPoint(boolean hasShow);
}
