package vn.com.cyretro.cukcukstartertablet.enums;

/**
 * How a printer is reached. WIFI is 0, the value of a PrintInfo whose connect type was never set.
 */
public enum ConnectType {
    WIFI(0), BLUETOOTH(1), SUNMI(2), USB(3);

    private final int value;

    ConnectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
