/*
 * Holds the ordered list of five reader page themes and two Context helpers that look up colour
 * and drawable resources through ContextCompat.
 */
@file:JvmName("PageStyleKt")

package com.hk.zalratec.module.read.setting

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

val READ_THEME_LIST = listOf(PageStyle.THEME_YELLOW, PageStyle.THEME_GREEN,
    PageStyle.THEME_GRAY, PageStyle.THEME_RED, PageStyle.THEME_BLUE)

/**
 * The receiver is nullable, but the !! means a null Context throws NullPointerException instead of
 * returning a default.
 */
fun Context?.color(@ColorRes id: Int): Int = ContextCompat.getColor(this!!, id)
fun Context?.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this!!, id)
