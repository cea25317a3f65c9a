/*
 * Tab identifiers coded 1–5, looked up by code through a SparseArray built once at class load.
 * toString renders the code, not the constant name.
 */
package com.hk.zalratec.enums;

import android.util.SparseArray;

public enum TabType {

    我的(1),
    正文(2),
    精选视频(3),
    SIGN(4), //签到
    开通会员(5),
    ;

    private static final SparseArray<TabType> LOOKUP = new SparseArray<>();

    static {
        for (TabType s : TabType.values()) {
            LOOKUP.put(s.getValue(), s);
        }
    }

    private final int value;

    TabType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
