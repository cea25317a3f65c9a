package com.hk.zalratec.module.recommend.tab.top_tab

/**
 * 热搜标签
 */
data class WrapperHotTag(val tags: List<String>)
