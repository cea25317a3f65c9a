/*
 * Purchase request whose buy_count defaults to the size of chapterIds, or 0 when chapterIds is
 * null.
 */
package com.hk.draberex.bean

import com.hk.draberex.net.req.BaseReq

data class PurchaseReq(
    val novel_id: String?,
    val chapterIds: MutableList<String>?,
    val buy_count: Int = chapterIds?.size ?: 0
) : BaseReq()
