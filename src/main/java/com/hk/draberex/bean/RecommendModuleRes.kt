/*
 * Immutable response naming one recommendation module's code, name, show type and tab.
 */
package com.hk.draberex.bean

data class RecommendModuleRes(val item_code: String, val name: String, val show_type: Int, val tab_code: String)
