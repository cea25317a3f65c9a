package com.hk.zalratec.service.req

import app.common.AppSession
import com.hk.draberex.net.req.BaseReq

data class RankReq(
    val location: Int = 0,//预留，暂时传0即可
    val suit_gender: Int = AppSession.instance.gardenFlag,// 推荐 0小说1漫剧
    val ranking_type: Int = 0,// 书籍排行榜，选1
    var category_name: String? = null
) : BaseReq() {
    /**
     * The rank pages' form: gender is suit_gender, rankId is ranking_type, location stays 0.
     */
    constructor(gender: Int, rankId: Int = 0, categoryName: String? = null) : this(0, gender, rankId, categoryName)

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var filter_book_ids: List<String>? = null
}
