/*
 * Result outcomes with integer codes; the code is exposed only through toString, e.g. "1" for
 * ENOSPC.
 */
package app.codes;

public enum ResultCode {
    SUCCESS(0),
    ENOSPC(1),
    ANOTHER(2);

    private final int value;

    ResultCode(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
