/*
 * Maps avatar indexes to images; getAvatar returns the first image for any index outside 0..7,
 * e.g. -1 or 8.
 */
package com.hk.zalratec.module.info.edit

import com.hk.zalratec.R

val AVATARS = listOf(
    R.mipmap.avatar_1,
    R.mipmap.avatar_2,
    R.mipmap.avatar_3,
    R.mipmap.avatar_4,
    R.mipmap.avatar_5,
    R.mipmap.avatar_6,
    R.mipmap.avatar_7,
    R.mipmap.avatar_8)

fun getAvatar(index: Int): Int {
    return if (index >= AVATARS.size || index < 0) {
        AVATARS[0]
    } else {
        AVATARS[index]
    }
}
