/*
 * Receives notice when an inventory item is chosen or removed.
 */
package vn.com.cyretro.cukcukstartertablet.listener;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;

public interface InventoryItemListener {
    void onItemChosen(InventoryItem inventoryItem);

    void onItemRemoved(InventoryItem inventoryItem);
}
