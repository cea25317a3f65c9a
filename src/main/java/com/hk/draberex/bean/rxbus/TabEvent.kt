package com.hk.draberex.bean.rxbus

import app.codes.TabType2

/**
 * tab切换事件
 */
data class TabEvent(val tab: TabType2)
