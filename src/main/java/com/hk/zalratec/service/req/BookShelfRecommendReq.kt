/*
 * Request carrying the shelf's book ids and an optional novel_id.
 */
package com.hk.zalratec.service.req

import com.hk.draberex.net.req.BaseReq

data class BookShelfRecommendReq(
    val shelf_book_ids: List<String>,
    val novel_id: String = ""
) : BaseReq()
