/*
 * Kinds of data change, each mapped to a fixed integer code.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum DataAction {
    INSERT,
    UPDATE,
    DELETE;

    /**
     * Codes run from 1 to 3 and differ from ordinal(): INSERT gives 1, not 0.
     */
    public int getValue() {
        int value = 0;
        switch (this) {
            case INSERT:
                value = 1;
                break;
            case UPDATE:
                value = 2;
                break;
            case DELETE:
                value = 3;
                break;
        }
        return value;
    }
}
