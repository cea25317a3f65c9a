/*
 * Holds the argument key for the gender that the tag list is queried with.
 */
@file:JvmName("TagListFragmentKt")

package com.hk.zalratec.module.recommend.tag

const val KEY_SUIT_GENDER = "key_suit_gender"
