/*
 * Wraps a single NovelInfo in a second distinct type; no behavior.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import com.hk.draberex.bean.NovelInfo

class BannerNovelB(val novelInfo: NovelInfo)
