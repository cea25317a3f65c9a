package com.hk.zalratec.module.recommend.tab.binder

import com.hk.draberex.bean.NovelInfo

//小说包装类
data class NovelWrapper(val novelInfo: NovelInfo)
