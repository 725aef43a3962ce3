/*
 * Outcomes of order validation, from NONE to a missing order or missing details.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum OrderValidationError {
    NONE,
    SOMETHING_ERROR,
    DETAIL_IS_NULL_OR_EMPTY,
    ORDER_IS_NULL;
}
