package com.hk.draberex.bean.rxbus

import com.hk.draberex.bean.RecNovelInfo

/**
 * 书架推荐更换事件
 */
data class BookShelfRecommendBookChangeEvent(
    val list: List<RecNovelInfo>
)
