/*
 * Startup states: initial restaurant data setup, or settings mode.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum StartupMode {
    FIRST_INIT_DATA_RESTAURANT, SETTING_MODE;
}
