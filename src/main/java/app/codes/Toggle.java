/*
 * Two-state switch whose value is exposed through getValue, and as text through toString.
 */
package app.codes;

public enum Toggle {
    NO(0),
    YES(999);

    private final int value;

    Toggle(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }
}
