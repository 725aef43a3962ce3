/*
 * Two inventory screen actions: configuring items and selecting items.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum InventoryAction {
    SETTING_INVENTORY_ITEM, SELECT_INVENTORY_ITEM;
}
