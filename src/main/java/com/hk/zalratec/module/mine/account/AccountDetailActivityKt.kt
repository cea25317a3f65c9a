/*
 * Intent extra key naming the tab AccountDetailActivity opens first.
 */
@file:JvmName("AccountDetailActivityKt")

package com.hk.zalratec.module.mine.account

const val DEFAULT_INDEX = "default_index"
