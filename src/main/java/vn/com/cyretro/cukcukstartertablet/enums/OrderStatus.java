/*
 * Order states with codes 1 to 3, plus a decoder from code.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum OrderStatus {
    SERVING(1), PAID(2), CANCELLED(3);

    private int value;

    OrderStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes other than 1 to 3 fall through the switch and return SERVING, never null.
     */
    public static OrderStatus getOrderStatusByType(int typeID) {
        switch (typeID) {
            case 1:
                return SERVING;
            case 2:
                return PAID;
            case 3:
                return CANCELLED;
        }
        return SERVING;
    }
}
