/*
 * Client device kinds, each carrying an integer code from 0 to 5, with NONE being 0.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum DeviceType {
    NONE(0), PC(1), MOBILE_ANDROID(2), IPHONE(3), TABLET_ANDROID(4), IPAD(5);

    private int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
