/*
 * Event payload pairing a tab index with a string tag.
 */
package com.hk.draberex.bean.rxbus

class MainTabChangeEvent(val index: Int, val tag: String)
