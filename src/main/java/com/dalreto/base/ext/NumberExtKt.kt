/*
 * Converts dp numbers to pixels and turns a null list into an empty one.
 */
package com.dalreto.base.ext

import com.dalreto.base.util.DensityUtil

fun Number.toPx(): Int = DensityUtil.dp2px(this.toFloat())

fun <T> List<T>?.orEmpty(): List<T> = this ?: arrayListOf()
