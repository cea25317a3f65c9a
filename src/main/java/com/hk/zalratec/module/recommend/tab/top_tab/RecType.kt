/*
 * Lists three recommendation kinds, each pairing a request type string with the title shown at the
 * bottom.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

enum class RecType(val type: String, val bottomTitle: String) {
    推荐(type = "library_recommend", "小编精选"),
    完结(type = "library_complete", "最新完结"),
    新书(type = "library_new", "最新上架");
}
