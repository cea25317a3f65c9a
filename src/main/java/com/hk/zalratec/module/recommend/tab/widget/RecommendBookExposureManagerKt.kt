/*
 * Declares a top-level constant that Java code reaches through the RecommendBookExposureManagerKt
 * class.
 */
@file:JvmName("RecommendBookExposureManagerKt")

package com.hk.zalratec.module.recommend.tab.widget

const val DURATION = 1500
