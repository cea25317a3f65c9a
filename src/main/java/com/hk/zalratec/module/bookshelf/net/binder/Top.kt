/*
 * Holds an optional NovelInfo banner list and a deleteModel flag, which is false by default.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import com.hk.draberex.bean.NovelInfo

class Top(
    var bannerList: List<NovelInfo>? = null,
    var deleteModel: Boolean = false,
)
