/*
 * Two-valued sign, plus or minus, with no numeric code attached.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum ArithmeticSign {
    PLUS, MINUS;
}
