/*
 * Holds the fields of a token response, with expiry and scope nullable.
 */
package app.callback2

data class WXTokenData(
        val errCode: Int,
        val errMsg: String,
        val accessToken: String,
        val expiredIn: Int?,
        val refreshToken: String,
        val openId: String,
        val scope: String?
)
