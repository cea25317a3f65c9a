/*
 * Sort options, each carrying an integer code from 0 to 6.
 */
package com.hk.zalratec.module.library.tag

/**
 * 排序
 */
enum class SortType(val code: Int) {
    全部(0),
    最热(1),
    畅销(2),
    优选(3),
    最高评分(4),
    最近更新(5),
    最新上架(6)
}
