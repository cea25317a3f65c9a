/*
 * App update modes, where code 1 is optional and 2 is forced. Each constant is registered by code
 * in a SparseArray at class load, and toString returns that code as a string.
 */
package com.hk.zalratec.enums;

import android.util.SparseArray;

/**
 * <br/>描述：app升级类型
 */
public enum UpdateType {

    非强制(1),
    强制(2),

    ;

    private static final SparseArray<UpdateType> LOOKUP = new SparseArray<>();

    static {
        for (UpdateType s : UpdateType.values()) {
            LOOKUP.put(s.getValue(), s);
        }
    }

    private final int value;
    private UpdateType(int value) {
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
