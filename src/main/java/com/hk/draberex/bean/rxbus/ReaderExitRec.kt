/*
 * Empty marker event with no fields; its type alone is the signal.
 */
package com.hk.draberex.bean.rxbus

class ReaderExitRec
