/*
 * Order list filter choices with codes 0 to 2, where 0 selects all.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum OrderStatusFilter {
    ALL(0), PAID(1), CANCELLED(2);

    int value;

    OrderStatusFilter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
