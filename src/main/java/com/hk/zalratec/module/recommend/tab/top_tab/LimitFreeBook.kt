/*
 * Holds the list of novels that the recommendation feed shows as one limit-free row.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import com.hk.draberex.bean.NovelInfo

data class LimitFreeBook(
    val books: List<NovelInfo>,
)
