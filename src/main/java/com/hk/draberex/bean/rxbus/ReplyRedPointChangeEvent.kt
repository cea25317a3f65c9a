/*
 * Holds one show flag; being a data class, it compares by that value.
 */
package com.hk.draberex.bean.rxbus

data class ReplyRedPointChangeEvent(val show: Boolean)
