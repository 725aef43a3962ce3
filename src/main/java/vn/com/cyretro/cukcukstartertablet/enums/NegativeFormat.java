/*
 * Display styles for negative numbers, each with an integer code from 1 to 3, plus a decoder from
 * code back to constant.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum NegativeFormat {
    PARENTHESES(1),
    MINUS_BEFORE(2),
    MINUS_AFTER(3);

    private final int value;

    NegativeFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static NegativeFormat getNegativePatternStatus(int binaryValue) {
        // Defaults to MINUS_BEFORE, so codes outside 1 to 3, such as 0, decode to it.
        NegativeFormat type = MINUS_BEFORE;
        switch (binaryValue) {
            case 1:
                type = PARENTHESES;
                break;
            case 2:
                type = MINUS_BEFORE;
                break;
            case 3:
                type = MINUS_AFTER;
                break;
        }

        return type;
    }
}
