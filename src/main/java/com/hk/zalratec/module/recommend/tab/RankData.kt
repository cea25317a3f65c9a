/*
 * Holds ranking labels, ranking books and the user's chosen categories; textUserCategoryList
 * prefers the stored category names over the list passed in.
 */
package com.hk.zalratec.module.recommend.tab

import com.hk.draberex.bean.RankBook
import com.hk.zalratec.service.resp.CategoryBean
import com.hk.zalratec.service.resp.RankLabel
import ad.util.orEmpty
class RankData {
    var labels = mutableListOf<RankLabel>()
    var books = mutableListOf<RankBook>()
    val userCategory = mutableListOf<CategoryBean>()

    fun setUserCategory(categorys: List<CategoryBean>) {
        userCategory.clear()
        userCategory.addAll(categorys)
    }

    /**
     * Example: with no stored categories and a null list it returns an empty list; with two stored
     * categories it returns their two names and ignores list.
     */
    fun textUserCategoryList(list: List<String>?): List<String> {
        return if (userCategory.isNotEmpty()) {
            userCategory.map { it.category_name }.toList()
        } else {
            list.orEmpty()
        }
    }
}
