/*
 * Declares one top-level compile-time string constant that other files in the package can read.
 */
package com.hk.zalratec.module.mine.message

const val INTENT_KEY_NOTICE = "key_notice_data"
