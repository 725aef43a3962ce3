/*
 * Discount validation failures where a discount exceeds the item or order amount.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum DiscountValidationError {
    VALUE_DISCOUNT_ITEM_MUST_NOT_BE_LARGE_THAN_AMOUNT,
    VALUE_DISCOUNT_ORDER_MUST_NOT_BE_LARGE_THAN_AMOUNT;
}
