package com.hk.draberex.bean

/**
 * 穿山甲token响应
 * @property data Token?
 * @property err_tips String
 * @property err_no Int
 */
data class CsjTokenRes(
    val data: Token?,
    val err_tips: String,
    val err_no: Int
)
