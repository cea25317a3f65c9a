/*
 * Event payload naming a book by id, plus chapter and position indexes.
 */
package com.hk.draberex.bean.rxbus

class ListenToThisPageEvent(val bookId: String, val chapterIndex: Int, val posIndex: Int)
