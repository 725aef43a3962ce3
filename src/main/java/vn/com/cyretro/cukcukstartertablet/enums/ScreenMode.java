/*
 * Screen states: first restaurant data setup, ordering, and settings.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum ScreenMode {
    FIRST_INIT_DATA_RESTAURANT, ORDER_MODE, SETTING_MODE;
}
