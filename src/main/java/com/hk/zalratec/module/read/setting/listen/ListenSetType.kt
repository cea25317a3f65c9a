/*
 * Option sets for the listening dialog, each with a title and its Item rows in display order, so a
 * row's index is its dialog position.
 */
package com.hk.zalratec.module.read.setting.listen

enum class ListenSetType(val typeName: String, val items: List<Item>) {

    TIMING("定时设置", listOf(
        Item("不开启", -1),
        Item("1分钟", 1),
        Item("30分钟", 30),
        Item("60分钟", 60),
        Item("90分钟", 90),
        Item("听完当前章节", 1000))),

    /**
     * Only string payloads are set, and two entries share stringValue "0", so stringValue2 is what
     * tells those rows apart.
     */
    VOICE("切换声音", listOf(
        Item("甜美女声", stringValue = "0",stringValue2 = "F"),
        Item("磁性男声", stringValue = "2",stringValue2 = "M"),
        Item("萝莉音", stringValue = "4",stringValue2 = "Y"),
        Item("江湖侠客", stringValue = "0",stringValue2 = "X"),
    )),

    /**
     * Only stringValue is set; value and value2 stay at 0.
     */
    SPEED("倍速设置", listOf(
        Item("0.75X", stringValue = "3"),
        Item("1.0X",stringValue = "5"),
        Item("1.25X", stringValue = "7"),
        Item("1.5X", stringValue = "8"),
        Item("1.75X", stringValue = "12"),
        Item("2.0X", stringValue = "15"),)
    )
}
