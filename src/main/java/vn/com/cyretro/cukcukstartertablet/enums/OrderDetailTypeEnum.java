package vn.com.cyretro.cukcukstartertablet.enums;

/**
 * Kind of an order or invoice line. 0 (the column default) or an unknown code has no kind.
 */
public enum OrderDetailTypeEnum {
    INVENTORY_ITEM(1),
    ADDITION_ITEM(2),
    PROMOTION_FOOD(3);

    private final int value;

    OrderDetailTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static OrderDetailTypeEnum getOrderDetailType(int value) {
        for (OrderDetailTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
