package com.hk.zalratec.module.recommend.tab.top_tab

/**
 * 你可能喜欢标签
 */
class WrapperYourLike(val showFilter: Boolean = false)
