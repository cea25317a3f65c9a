package com.hk.zalratec.module.bookshelf.net

/**
 * Request code passed to NovelHelper.startRead when a book is opened.
 */
const val READ_CODE: Int = 0x1101
const val SAVE_LOG: Int = 0x1106
