/*
 * Color pairs for the rank badges of positions 0, 1 and 2, spread into updateBackground by
 * AuthorRecNovelBinder.
 */
@file:JvmName("AuthorRecNovelBinderKt")

package com.hk.zalratec.module.recommend.author

import android.graphics.Color

val first = intArrayOf(Color.parseColor("#F65500"), Color.parseColor("#DC180B"))
val second = intArrayOf(Color.parseColor("#FF921E"), Color.parseColor("#FF461A"))
val third = intArrayOf(Color.parseColor("#FFE142"), Color.parseColor("#FFA80C"))
