/*
 * Holds a status list response and a content update list response together as one value.
 */
package com.hk.zalratec.module.bookshelf.net

import com.hk.draberex.bean.NovelList
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.service.resp.QueryContentListResp

data class ZipModel(val statusListResp: BaseResp<List<String?>>, val updateListResp: QueryContentListResp<NovelList>)
