/*
 * Currency placement options, each tied to an integer code, with a decoder from code to constant.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum CurrencyPosition {
    /**
     * Codes do not follow declaration order: ND is 1 and DN is 0, so ordinal() differs from
     * getValue().
     */
    ND(1), DN(0), N_D(3), D_N(2);

    private int value;

    CurrencyPosition(int value) {
        this.value = value;
    }

    public static CurrencyPosition getPositionCurrency(int binaryValue) {
        // Unknown codes fall back to DN, whose code is 0.
        CurrencyPosition type = DN;
        switch (binaryValue) {
            case 0:
                type = DN;
                break;
            case 1:
                type = ND;
                break;
            case 2:
                type = D_N;
                break;
            case 3:
                type = N_D;
                break;
        }

        return type;
    }

    public int getValue() {
        return this.value;
    }

}
