/*
 * Report scopes with codes 0 to 2, equal to their ordinals.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum ReportScope {
    ALL,
    CATEGORY,
    TRANSACTION;

    /**
     * Codes come from the switch, not ordinal(), so reordering constants keeps them stable.
     */
    public int getValue() {
        int value = 0;
        switch (this) {
            case ALL:
                value = 0;
                break;
            case CATEGORY:
                value = 1;
                break;
            case TRANSACTION:
                value = 2;
                break;
        }
        return value;
    }
}
