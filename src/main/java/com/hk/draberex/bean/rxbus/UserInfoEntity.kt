/*
 * Holds nullable avatar, birthday, gender and nick profile fields. changeDateTime reparses
 * birthday from a full date-time string and stores it back in DateUtils' day format.
 */
package com.hk.draberex.bean.rxbus

import android.text.TextUtils
import app.common.DateUtils

/**
 * 个人信息
 */
class UserInfoEntity {
    var avatar: Int? = null
    var birthday: String? = null
    var gender: Int? = null
    var nick: String? = null

    constructor()
    constructor(avatar: Int? = null, birthday: String? = null, gender: Int? = null, nick: String? = null) {
        this.avatar = avatar
        this.birthday = birthday
        this.gender = gender
        this.nick = nick
    }

    fun changeDateTime() {
        // A null or empty birthday becomes an empty string, so birthday is never null after this
        // call.
        birthday = if (TextUtils.isEmpty(birthday)) {
            ""
        } else {
            val date =
                DateUtils.parseDate(
                    birthday,
                    "yyyy-MM-dd HH:mm:ss"
                )
            DateUtils.formatDateDay(date)
        }
    }
}
