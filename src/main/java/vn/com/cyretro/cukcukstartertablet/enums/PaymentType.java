/*
 * Payment methods, each with a numeric code from 1 to 4 and a text name, plus a decoder from code.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum PaymentType {
    CASH(1, "CASH"),
    CARD(2, "CARD"),
    DEBIT(3, "DEBIT"),
    VOUCHER(4, "VOUCHER");

    private final int value;
    /**
     * Holds the same text as the constant name here. getName returns this field, while Enum.name()
     * is final and unaffected by it.
     */
    private final String name;

    PaymentType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Codes outside 1 to 4 decode to CASH, never null.
     */
    public static PaymentType getPaymentType(int paymentMethodID) {
        switch (paymentMethodID) {
            case 1:
                return CASH;
            case 2:
                return CARD;
            case 3:
                return DEBIT;
            case 4:
                return VOUCHER;
            default:
                return CASH;
        }
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
