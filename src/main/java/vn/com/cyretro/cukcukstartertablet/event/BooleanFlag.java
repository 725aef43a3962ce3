package vn.com.cyretro.cukcukstartertablet.event;

/**
 * Lớp chứa 1 biến kiểu boolean.
 */
public class BooleanFlag {
    /**
     * There is no getter, so only code in this package can read it.
     */
    boolean value;

    public BooleanFlag(boolean value) {
        this.value = value;
    }
}
