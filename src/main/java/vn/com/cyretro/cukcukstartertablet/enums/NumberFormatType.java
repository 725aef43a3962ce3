/*
 * Kinds of numbers to format: quantities, prices, money, percentages and integers.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum NumberFormatType {

    QUANTITY,
    UNIT_PRICE,
    MONEY,
    PERCENTAGE,
    INTEGER;
}
