/*
 * Holds one group of ranked books that is shown together as a single row.
 */
package com.hk.zalratec.module.recommend.tab.delegate

import com.hk.draberex.bean.RankBook

data class RankNovelWrapper(val list: List<RankBook>)
