package com.hk.zalratec.module.recommend.tab.binder

/**
 * point chooses which section to refresh. position is the list row to refresh.
 */
interface OnRefreshClick {
    //point 内容换一换point  2作者推荐
    fun onRefreshItem(point: Int, position: Int)
}
