/*
 * Carrier of one int value; the no-argument constructor leaves it at 0.
 */
package vn.com.cyretro.cukcukstartertablet.event;

/**
 * Lớp chứa 1 biến kiểu int.
 */
public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public IntHolder() {

    }

    public int getValue() {
        return value;
    }
}
