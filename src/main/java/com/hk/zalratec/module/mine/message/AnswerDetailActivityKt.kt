/*
 * Declares one top-level compile-time string constant for use as a shared key.
 */
package com.hk.zalratec.module.mine.message

const val INTENT_KEY_ANSWER = "key_answer_data"
