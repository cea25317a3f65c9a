package com.hk.zalratec.service.req

import com.hk.draberex.net.req.BaseReq

/**
 * Request body for reporting exposed novels; categoryName and rankId default to null when the
 * module has neither.
 */
data class NovelExposeReq(
    /** 曝光书籍 ID */
    val novelIds: List<String>,
    /** 模块类型 */
    val moduleType: String,
    /** 分类名称 */
    val categoryName: String? = null,
    /** 排行 id */
    val rankId: String? = null
) : BaseReq()
