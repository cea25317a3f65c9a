/*
 * Event payload holding one integer status and nothing else.
 */
package com.hk.draberex.bean.rxbus

class ListenEvent(val status: Int)
