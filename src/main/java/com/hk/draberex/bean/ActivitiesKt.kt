/*
 * Activity code strings kept as compile-time constants; Java callers reach them as static members
 * of ActivitiesKt.
 */
@file:JvmName("ActivitiesKt")

package com.hk.draberex.bean

const val CODE_RECHARGE_ACTIVITY = "app_recharge_activity"

const val CODE_HIDE_WELFARE = "hide_welfare"

const val CODE_DAILY_SIGN = "sign_activity"
