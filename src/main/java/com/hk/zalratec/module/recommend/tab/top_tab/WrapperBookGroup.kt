/*
 * Wraps a list of BookGroupInfo in a single data-class value.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import com.hk.draberex.bean.BookGroupInfo

data class WrapperBookGroup(val groups: List<BookGroupInfo>)
