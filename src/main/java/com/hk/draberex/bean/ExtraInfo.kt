/*
 * Immutable bundle of role entries, a version string and the comment state.
 */
package com.hk.draberex.bean

data class ExtraInfo(
    val extraList: MutableList<RoleInfo>,
    val last_version_v2: String,
    val commented: Boolean,
    val commented_status: Int
)
