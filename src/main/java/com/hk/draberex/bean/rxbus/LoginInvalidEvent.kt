/*
 * Event payload carrying an optional message string, which may be null.
 */
package com.hk.draberex.bean.rxbus

class LoginInvalidEvent(val msg: String?)
