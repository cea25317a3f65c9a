/*
 * Wraps the hot-label list so it can be bound as one list item.
 */
package com.hk.zalratec.module.search.v2.binder

import com.hk.draberex.bean.HotLabel

class HotTagWrapper(var tags: List<HotLabel> = arrayListOf())
