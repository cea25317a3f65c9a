/*
 * Three-state flag in which NORMAL (-1) sits apart from NO (0) and YES (1); toString gives that
 * number.
 */
package app.codes;

public enum TriState {
    NORMAL(-1),
    NO(0),
    YES(1);

    private final int value;

    TriState(int value) {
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
