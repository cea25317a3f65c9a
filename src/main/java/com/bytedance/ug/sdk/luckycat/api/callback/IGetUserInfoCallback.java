package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.UserInfoModel;

/**
 * The answer to a user-info query: the user's invite code and income, or an error.
 */
public interface IGetUserInfoCallback {
    void onSuccess(UserInfoModel userInfo);

    void onFailed(int errCode, String errMsg);
}
