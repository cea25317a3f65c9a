/*
 * Declares the two outcomes the search exit recommendation dialog reports back.
 */
package com.hk.zalratec.module.search

import com.hk.draberex.bean.NovelInfo

interface CallBack {
    fun sureExit()
    fun toOtherReader(novelInfo: NovelInfo)
}
