/*
 * Status bar display modes (hidden, black or white), each declared with a numeric code from 0 to 2
 * and a description.
 */
package com.dalreto.base.constant;

public enum StatusBarStyle {
    /**
     * 隐藏状态栏
     */
    NO_SYSTEM_BAR(0, "\u9690\u85cf\u72b6\u6001\u680f"),

    /**
     * 黑色状态栏
     */
    BLACK_SYSTEM_BAR(1, "\u9ed1\u8272\u72b6\u6001\u680f"),

    /**
     * 白色状态栏
     */
    WHITE_SYSTEM_BAR(2, "\u767d\u8272\u72b6\u6001\u680f");

    StatusBarStyle(int code, String desc) {
    }
}
