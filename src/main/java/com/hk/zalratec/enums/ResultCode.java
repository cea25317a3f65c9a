/*
 * Result codes 0–2. With no getter here, toString is the only way to read the number, e.g. "1" for
 * ENOSPC.
 */
package com.hk.zalratec.enums;

public enum ResultCode {
    SUCCESS(0),
    ENOSPC(1),
    ANOTHER(2),

    ;

    private final int value;

    ResultCode(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
