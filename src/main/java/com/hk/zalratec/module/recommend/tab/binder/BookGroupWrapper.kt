package com.hk.zalratec.module.recommend.tab.binder

import com.hk.draberex.bean.BookGroupInfo

//书单包装类
internal data class BookGroupWrapper(val group: List<BookGroupInfo>)
