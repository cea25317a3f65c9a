/*
 * Wraps a list of AuthorInfo as a single list item.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import com.hk.draberex.bean.AuthorInfo

data class WrapperAuthor(val  authorList: List<AuthorInfo>)
