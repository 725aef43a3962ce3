/*
 * Payment states with codes 1 to 4, plus a decoder from code back to constant.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum  PaymentStatus {
    NOT_PAY(1),
    DEBIT(2),
    PAID(3),
    CANCELLED(4);

    private final int value;

    PaymentStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Unknown codes, including 0, decode to NOT_PAY, so an unrecognised status reads as unpaid.
     */
    public static PaymentStatus getPaymentStatus(int paymentStatus) {
        switch (paymentStatus) {
            case 1:
                return NOT_PAY;
            case 2:
                return DEBIT;
            case 3:
                return PAID;
            case 4:
                return CANCELLED;
            default:
                return NOT_PAY;
        }
    }
}
