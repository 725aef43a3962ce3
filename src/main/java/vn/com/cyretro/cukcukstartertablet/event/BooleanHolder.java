package vn.com.cyretro.cukcukstartertablet.event;

/**
 * Lớp chứa 1 biến kiểu boolean.
 */
public class BooleanHolder {
    /**
     * Set only by the constructor. With no setter, the payload stays fixed.
     */
    boolean value;

    public BooleanHolder(boolean _value) {
        value = _value;
    }

    public boolean getValue() {
        return value;
    }
}
