/*
 * Callback reporting a selected tab by its index and name.
 */
package com.hk.zalratec.module.recommend.tab.binder

interface CallBack {
    fun onTabSelect(index: Int,name:String)
}
