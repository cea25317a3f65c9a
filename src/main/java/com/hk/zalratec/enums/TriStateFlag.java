/*
 * Three-state flag where -1 means not shown, 0 unselected and 1 selected. toString exposes the
 * code, so NORMAL prints as "-1".
 */
package com.hk.zalratec.enums;

public enum TriStateFlag {

    /**
     * 不展示
     */
    NORMAL(-1),

    /**
     * 不选中
     */
    NO(0),

    /**
     * 选中
     */
    YES(1),

    ;

    private final int value;

    TriStateFlag(int value) {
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
