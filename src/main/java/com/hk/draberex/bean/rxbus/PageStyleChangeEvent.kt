package com.hk.draberex.bean.rxbus

/**
 * 阅读样式改变
 */
class PageStyleChangeEvent
