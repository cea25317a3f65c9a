/*
 * Lets the shelf host react after a top banner book opens.
 */
package com.hk.zalratec.module.bookshelf.net.binder

interface CallBack {
    fun itemClick()
}
