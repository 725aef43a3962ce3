/*
 * Categories of numeric data, with no codes attached to them.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum DataType {
    MONEY,
    QUANTITY,
    INTEGER,
    Minion;
}
