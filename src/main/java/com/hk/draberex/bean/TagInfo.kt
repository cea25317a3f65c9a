/*
 * Tag tree node: child holds nested TagInfo, and parent_id points upward.
 */
package com.hk.draberex.bean

data class TagInfo(
    val child: List<TagInfo>,
    val desc_info: String,
    val icon_url: String,
    val id: Int,
    val name: String,
    val parent_id: Int,
    val suit_gender: Int
)
