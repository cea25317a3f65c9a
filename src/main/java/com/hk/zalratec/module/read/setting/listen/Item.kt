/*
 * One selectable option row: a label plus optional int and string payloads.
 */
package com.hk.zalratec.module.read.setting.listen

data class Item(
    val name: String,
    val value: Int = 0,
    val stringValue: String = "",
    val value2: Int = 0,
    val stringValue2: String = "")
