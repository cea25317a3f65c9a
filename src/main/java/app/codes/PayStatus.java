/*
 * Payment states, each carrying an integer value.
 */
package app.codes;

import android.util.SparseArray;

public enum PayStatus {
    发起支付(2),
    充值中(2),
    充值成功(3),
    充值失败(1);

    private final int value;

    PayStatus(int value) {
        this.value = value;
    }

    private static final SparseArray<PayStatus> lookup = new SparseArray<>();

    static {
        for (PayStatus e : PayStatus.values()) {
            lookup.put(e.getValue(), e);
        }
    }

    @Override
    public String toString() {
        // Returns the integer value as text, e.g. "3" for 充值成功, not the constant name.
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }
}
