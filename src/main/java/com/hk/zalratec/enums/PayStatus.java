/*
 * Payment states with codes 1–3, indexed by code in a SparseArray at class load. toString returns
 * the code.
 */
package com.hk.zalratec.enums;

import android.util.SparseArray;

public enum PayStatus {

    //支付状态（1：充值失败，2：发起支付/充值中，3：充值成功）

    发起支付(2),
    充值中(2),
    充值成功(3),
    充值失败(1);

    /**
     * Both 发起支付 and 充值中 carry 2. The loop runs in declaration order, so the later put leaves 充值中
     * as the entry for code 2.
     */
    private static final SparseArray<PayStatus> LOOKUP = new SparseArray<>();

    static {
        for (PayStatus s : PayStatus.values()) {
            LOOKUP.put(s.getValue(), s);
        }
    }

    private final int value;

    PayStatus(int value) {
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
