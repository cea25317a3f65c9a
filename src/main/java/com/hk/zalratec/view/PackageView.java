/*
 * Receives the package list, the user info, an error message and the countdown text; none of these
 * methods returns a value.
 */
package com.hk.zalratec.view;

import com.hk.draberex.bean.PackageEntity;
import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.MvpView;

public interface PackageView extends MvpView {

    void onShowPackage(PackageEntity packageEntity);
    void showErrorMsg(String msg);

    void showUserInfo(UserEntity userEntity);

    /**
     * 展示优惠时间
     */
    void showCountdown(String countdown);
}
