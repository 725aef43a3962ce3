/*
 * Order channels with integer codes 1 to 4, plus a decoder from code back to constant.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum OrderChannel {
    AT_RESTAURANT(1),
    BRING_HOME(2),
    DELIVERY(3),
    BOOKING(4);

    private final int value;

    OrderChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any code outside 1 to 4, including 0, decodes to AT_RESTAURANT, so the result is never null.
     */
    public static OrderChannel getOrderType(int orderTypeID) {
        switch (orderTypeID) {
            case 1:
                return AT_RESTAURANT;
            case 2:
                return BRING_HOME;
            case 3:
                return DELIVERY;
            case 4:
                return BOOKING;
            default:
                return AT_RESTAURANT;
        }
    }
}
