/*
 * Immutable carrier of one double value, set in the constructor and only read back.
 */
package vn.com.cyretro.cukcukstartertablet.event;

/**
 * Lớp chứa 1 biến kiểu double.
 */
public class AmountHolder {
    private double value;

    public AmountHolder(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
