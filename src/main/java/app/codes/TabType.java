/*
 * Tab kinds, each mapped to an integer value from 1 to 5.
 */
package app.codes;

import android.util.SparseArray;

public enum TabType {
    我的(1),
    正文(2),
    精选视频(3),
    SIGN(4),
    开通会员(5);

    private final int value;

    TabType(int value) {
        this.value = value;
    }

    private static final SparseArray<TabType> lookup = new SparseArray<>();

    static {
        for (TabType e : TabType.values()) {
            lookup.put(e.getValue(), e);
        }
    }

    @Override
    public String toString() {
        // Returns the value as text, e.g. "4" for SIGN, not the constant name.
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }
}
