/*
 * Service types with codes 1 and 2, decodable from an integer.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum ServiceType {
    AT_RESTAURANT(1),
    QUICK_SERVICE(2);

    private int value;

    public int getValue() {
        return this.value ;
    }
    /**
     * Returns the code as text, so string concatenation yields 2 rather than QUICK_SERVICE, while
     * valueOf still parses by constant name.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    ServiceType(int value) {
        this.value = value;
    }

    /**
     * Unknown codes default to AT_RESTAURANT.
     */
    public static ServiceType getServiceType(int typeID) {
        switch (typeID) {
            case 1:
                return AT_RESTAURANT;
            case 2:
                return QUICK_SERVICE;
            default:
                return AT_RESTAURANT;
        }
    }
}
