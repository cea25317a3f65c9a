/*
 * Holds the search-history rows shown as one list item; any two instances count as equal, whatever
 * their history lists contain.
 */
package com.hk.zalratec.module.search.v2.binder

import com.hk.zalratec.sqlite.entry.DbSearchHistory

class HistoryBinderItem(var history: List<DbSearchHistory> = arrayListOf()) {
    override fun equals(other: Any?): Boolean {
        return other is HistoryBinderItem
    }
}
