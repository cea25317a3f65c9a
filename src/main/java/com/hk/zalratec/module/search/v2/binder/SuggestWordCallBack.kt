/*
 * Lets the suggestion list report taps and read the current keyword for highlighting.
 */
package com.hk.zalratec.module.search.v2.binder

import com.hk.draberex.bean.AutoFill

interface SuggestWordCallBack {
    fun onItemClick(info: AutoFill)
    /**
     * Read on every bind, so highlights follow whatever the implementer returns at that moment.
     */
    val keyWord: String
}
