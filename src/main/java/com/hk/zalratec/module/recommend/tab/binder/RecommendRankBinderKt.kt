/*
 * Maps each gender code to three category titles read by the rank binder.
 */
@file:JvmName("RecommendRankBinderKt")

package com.hk.zalratec.module.recommend.tab.binder

import app.codes.Gender

val categoryLabel = mapOf(
    Gender.BOY.code to listOf("现代", "古代", "玄幻"),
    Gender.GIRL.code to listOf("现代", "古代", "幻言")
)
