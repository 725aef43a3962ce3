/*
 * Broad error categories for parameter problems, general failures and hidden errors.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum ErrorType {
    PARAM_EMPTY,
    PARAM_WRONG,
    SOMETHING_ERROR,
    HIDE_ERROR;
}
