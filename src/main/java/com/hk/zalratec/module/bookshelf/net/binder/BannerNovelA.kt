/*
 * Wraps a single NovelInfo in a distinct type; adds no behavior.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import com.hk.draberex.bean.NovelInfo

class BannerNovelA (val novelInfo: NovelInfo)
