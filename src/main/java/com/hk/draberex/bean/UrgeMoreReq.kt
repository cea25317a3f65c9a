/*
 * Request body naming one chapter of a novel by id, name and index.
 */
package com.hk.draberex.bean

import com.hk.draberex.net.req.BaseReq

data class UrgeMoreReq(
    val novel_id: String,
    val chapter_id: String,
    val chapter_name: String,
    val chapter_index: Int
) : BaseReq()
