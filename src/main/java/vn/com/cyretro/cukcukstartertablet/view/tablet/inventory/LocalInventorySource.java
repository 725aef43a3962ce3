/*
 * Serves the inventory presenter by returning the inventory item query from the local database
 * layer for the given id, which the fragment supplies as a category id.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.inventory;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;

public class LocalInventorySource implements InventoryContract.InventoryDataSource {
    @Override
    public Observable<List<InventoryItem>> loadPrintOrder(String orderId) {
        return InventoryItemDL.getInstance().getItemsByCategoryId(orderId);
    }
}
