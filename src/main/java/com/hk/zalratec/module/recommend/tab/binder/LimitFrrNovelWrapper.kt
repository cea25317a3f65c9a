package com.hk.zalratec.module.recommend.tab.binder

import com.hk.draberex.bean.NovelInfo

//限免书籍包装类
data class LimitFrrNovelWrapper(val novelInfo: NovelInfo)
