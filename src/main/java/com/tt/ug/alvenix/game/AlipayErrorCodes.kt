/*
 * Pairs numeric error codes with short message strings for the Alipay and WeChat authorization
 * flows. Alipay failures occupy 66001 to 66009. The WeChat block uses 66101 to 66103 and 66106,
 * while 66104 and 66105 sit just above it with messages about user authorization and token
 * refresh. Several messages embed a negative errCode in their text, from -1 in SIGN_FAILED_MSG to
 * -5 in AUTH_TIMEOUT_MSG. AlipayAuthManager reads only SUCCESS_CODE from here; its failures use
 * raw negative codes.
 */
package com.tt.ug.alvenix.game

object AlipayErrorCodes {

    // sdk错误码
    const val SUCCESS_CODE = 0

    // 支付宝相关错误
    const val ALIPAY_NOT_INSTALLED_CODE = 66001
    const val ALIPAY_NOT_INSTALLED_MSG = "alipay_not_installed"
    const val ALIPAY_API_NOT_EXIST_CODE = 66002
    const val ALIPAY_API_NOT_EXIST_MSG = "alipay_api_not_exist"
    const val SIGN_FAILED_CODE = 66003
    const val SIGN_FAILED_MSG = "get_sign_failed, errCode = -1"
    const val NO_TOP_ACTIVITY_CODE = 66004
    const val NO_TOP_ACTIVITY_MSG = "can_not_get_current_top_activity, errCode = -2"
    const val AUTH_CODE_NULL_CODE = 66005
    const val AUTH_CODE_NULL_MSG = "auth_code_is_null, errCode = -3"
    const val NULL_RESULT_CODE = 66006
    const val NULL_RESULT_MSG = "null, errCode = -4"
    const val AUTH_TIMEOUT_CODE = 66007
    const val AUTH_TIMEOUT_MSG = "auth_time_out, errCode = -5"
    const val USER_INFO_FAILED_CODE = 66008
    const val USER_INFO_FAILED_MSG = "get_user_info_failed"
    const val SERVER_CACHE_FAILED_CODE = 66009
    const val SERVER_CACHE_FAILED_MSG = "query server cache fail"


    const val USER_AUTH_FAIL_CODE = 66104
    const val USER_AUTH_FAIL_MSG = "user auth fail"

    const val REFRESH_TOKEN_FAILED_CODE = 66105
    const val REFRESH_TOKEN_FAILED_MSG = "refresh token failed"

    // 微信相关错误
    const val WECHAT_NOT_INSTALLED_CODE = 66101
    const val WECHAT_NOT_INSTALLED_MSG = "wechat_not_installed"
    const val TRANSMISSION_ERROR_CODE = 66102
    const val TRANSMISSION_ERROR_MSG =
        "dev's transmission is wrong or refresh token failed"
    const val NO_APPID_CODE = 66103
    const val NO_APPID_MSG = "no wx appid"

    const val WX_AUTH_SETTINGS_FAILED_CODE = 66106
    const val WX_AUTH_SETTINGS_FAILED_MSG = "wx auth type settings failed"


}
