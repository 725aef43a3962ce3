/*
 * Send states of order items with codes 1, 2 and 6, plus a decoder.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum SendStatus {
    NOT_SEND(1),
    SENT(2),
    CANCELED(6);

    private final int value;

    SendStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Codes 3 to 5, and any other unlisted value, have no constant and fall back to NOT_SEND.
     */
    public static SendStatus getOrderDetailStatus(int orderDetailStatus) {
        switch (orderDetailStatus) {
            case 1:
                return NOT_SEND;
            case 2:
                return SENT;
            case 6:
                return CANCELED;
        }
        return NOT_SEND;
    }
}
