/*
 * Two-state flag whose selected value is 999 rather than 1, so a comparison against 1 does not
 * match YES.
 */
package com.hk.zalratec.enums;

public enum YesNoFlag {

    /**
     * 不选中
     */
    NO(0),

    /**
     * 选中
     */
    YES(999),

    ;

    private final int value;

    YesNoFlag(int value) {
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
