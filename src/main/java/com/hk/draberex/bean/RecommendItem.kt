/*
 * Immutable recommendation module with its novels; refresh defaults to false.
 */
package com.hk.draberex.bean

data class RecommendItem(
    val name: String,
    val novelInfoList: List<NovelInfo>,
    val item_code: String,
    val tab_code: String,
    val show_type: Int,
    val refresh: Boolean = false
)
