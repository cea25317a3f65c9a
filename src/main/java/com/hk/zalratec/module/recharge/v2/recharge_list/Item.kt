package com.hk.zalratec.module.recharge.v2.recharge_list

/**
 * Holds a title, a description text and an Int resource id.
 */
data class Item(val title: String, val desc: String, val resId: Int)
