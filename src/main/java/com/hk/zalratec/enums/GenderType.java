/*
 * Gender preference codes. NORMAL is declared first but carries 3, so ordinal() and values() order
 * do not match the codes 1–3.
 */
package com.hk.zalratec.enums;

public enum GenderType {

    /**
     * 通用
     */
    NORMAL(3),

    /**
     * 男生
     */
    BOY(1),
    /**
     * 女生
     */
    GIRL(2),

    ;


    private final int value;

    GenderType(int value) {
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
