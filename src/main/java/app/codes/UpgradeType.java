/*
 * Upgrade kinds, with 1 for 非强制 and 2 for 强制.
 */
package app.codes;

import android.util.SparseArray;

public enum UpgradeType {
    非强制(1),
    强制(2);

    private final int value;

    UpgradeType(int value) {
        this.value = value;
    }

    private static final SparseArray<UpgradeType> lookup = new SparseArray<>();

    static {
        for (UpgradeType e : UpgradeType.values()) {
            lookup.put(e.getValue(), e);
        }
    }

    @Override
    public String toString() {
        // Returns the value as text, e.g. "2" for 强制, so concatenation prints the number.
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }
}
