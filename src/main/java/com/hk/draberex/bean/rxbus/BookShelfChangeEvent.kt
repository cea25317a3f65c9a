/*
 * Empty marker type; it carries no data, only its type.
 */
package com.hk.draberex.bean.rxbus

class BookShelfChangeEvent
