/*
 * Restaurant types with codes 1 to 8, decoded by getRestaurantType and read back through
 * getValueType.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum RestaurantType2 {
    CAFE(1),
    TRA_SUA(2),
    PHO_BO(3),
    PHO_GA(4),
    PHO_NGAN(5),
    BUN_BO(6),
    BUN_DAU(7),
    BUN_CA(8);

    private int valueType;

    RestaurantType2(int valueType) {
        this.valueType = valueType;
    }

    /**
     * Any code outside 1 to 8, including 0, returns CAFE, so decoding never yields null and
     * unknown types appear as CAFE.
     */
    public static RestaurantType2 getRestaurantType(int type) {
        switch (type) {
            case 1:
                return CAFE;
            case 2:
                return TRA_SUA;
            case 3:
                return PHO_BO;
            case 4:
                return PHO_GA;
            case 5:
                return PHO_NGAN;
            case 6:
                return BUN_BO;
            case 7:
                return BUN_DAU;
            case 8:
                return BUN_CA;
            default:
                return CAFE;
        }
    }

    public int getValueType() {
        return valueType;
    }
}
