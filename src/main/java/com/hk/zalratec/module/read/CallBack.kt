/*
 * Declares two callbacks, one for switching the reader to another book (which may be null) and one
 * for confirming exit.
 */
package com.hk.zalratec.module.read

import com.hk.draberex.bean.NovelInfo

interface CallBack {
    fun toOtherReader(nextBook: NovelInfo?)

    fun sureExit()
}
