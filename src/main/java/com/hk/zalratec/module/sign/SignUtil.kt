/*
 * Formats a minute count as Chinese minutes or hours text.
 */
package com.hk.zalratec.module.sign

fun Int.toVipText():String{
    // Up to 60 stays in minutes; above that, hours truncate, e.g. 150 gives "2小时".
    return if (this < 61) "${this}分钟" else "${this / 60}小时"
}
