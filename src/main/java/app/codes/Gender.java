/*
 * Gender choices, each pairing a numeric code with a display label.
 */
package app.codes;

public enum Gender {

    NORMAL(3, ""),
    BOY(1, "男生"),
    GIRL(2, "女生");

    private final int code;

    private final String label;

    Gender(int code, String label) {
        this.code = code;
        this.label = label;
    }


    public String getLabel() {
        return label;
    }

    public int getCode() { return code; }

    @Override
    public String toString() {
        // Yields the code, e.g. "2" for GIRL, not the label.
        return String.valueOf(code);
    }
}
