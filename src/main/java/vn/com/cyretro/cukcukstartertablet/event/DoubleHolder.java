package vn.com.cyretro.cukcukstartertablet.event;

/**
 * Lớp chứa 1 biến kiểu Double.
 */
public class DoubleHolder {
    /**
     * Set only by the constructor. With no setter, the payload stays fixed.
     */
    double value;

    public DoubleHolder(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
