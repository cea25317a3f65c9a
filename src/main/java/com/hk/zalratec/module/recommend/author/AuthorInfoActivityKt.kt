/*
 * Intent extra key carrying the author id into AuthorInfoActivity.
 */
@file:JvmName("AuthorInfoActivityKt")

package com.hk.zalratec.module.recommend.author

const val KEY_AUTHOR_ID = "key_author_id"
