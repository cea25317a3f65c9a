/*
 * Holds the rank-label and category responses together as one value, each still wrapped in
 * BaseResp.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.service.resp.CategoryBean
import com.hk.zalratec.service.resp.RankLabel

data class ZipModel2(val rankList: BaseResp<List<RankLabel>>,
                     val categoryList: BaseResp<List<CategoryBean>>)
