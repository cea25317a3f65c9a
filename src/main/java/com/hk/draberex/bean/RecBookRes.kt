/*
 * Immutable list of recommended novels plus an integer recommend level.
 */
package com.hk.draberex.bean

data class RecBookRes(
    val recommend_level: Int,
    val recommends: List<NovelInfo>
)
