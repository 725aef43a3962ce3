/*
 * Ordering modes with codes 1 to 3, plus a code-to-constant decoder.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum OrderMode {
    TABLE(1),
    ORDER(2),
    QUICK(3);

    private final int value;

    OrderMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Unknown codes, such as 0 or 4, yield ORDER, so callers never receive null.
     */
    public static OrderMode getOrderType(int orderTypeID) {
        switch (orderTypeID) {
            case 1:
                return TABLE;
            case 2:
                return ORDER;
            case 3:
                return QUICK;
            default:
                return ORDER;
        }
    }
}
