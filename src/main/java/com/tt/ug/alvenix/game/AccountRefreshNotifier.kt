package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.model.ConfigConstants

/**
 * What the growth side does on an account change after AlveNixManager was told: the red dot is fetched
 * again for the new account, under the account-refresh scene.
 */
object AccountRefreshNotifier {
    fun onAccountRefresh(isLogin: Boolean) {
        RedDotManager.getInstance().refresh(ConfigConstants.RED_DOT_SCENE_ON_ACCOUNT_REFRESH)
    }
}
