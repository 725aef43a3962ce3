/*
 * Maps edit actions to fixed integer codes and back: getValue gives a constant's code and
 * getEditMode turns a code into its constant.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

/**
 * Stored as ints 0 to 3.
 */
public enum EditMode {

    NONE(0),
    ADD(1),
    EDIT(2),
    DELETE(3);

    private int value;

    EditMode(int value) {
        this.value = value;
    }

    /**
     * 0, negatives and any unknown value map to NONE.
     */
    public static EditMode getEditMode(int value) {
        // Each new constant needs its own case here, or its code will read back as NONE.
        switch (value) {
            case 1:
                return ADD;
            case 2:
                return EDIT;
            case 3:
                return DELETE;
            default:
                return NONE;
        }
    }

    public int getValue() {
        return value;
    }
}
