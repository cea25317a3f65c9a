/*
 * Bundles four responses into one data value: ranked books, a library union result, recommended
 * books and a NovelInfo list.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import com.hk.draberex.bean.LibraryUnionRes
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RankBook
import com.hk.draberex.bean.RecBookRes
import com.hk.draberex.net.resp.BaseResp

/**
 * Each field keeps the whole BaseResp wrapper rather than its unwrapped payload, so callers can
 * inspect every response on its own.
 */
data class ZipModel(val rankRes: BaseResp<List<RankBook>>,
                    val unionRes: BaseResp<LibraryUnionRes>,
                    val novelRes: BaseResp<RecBookRes>,
                    val limitRes: BaseResp<List<NovelInfo>>
)
