/*
 * Provides the addition screen's data by delegating each call to a singleton database-layer class.
 * Addition items and item sizes come back as Observables, while categories are read synchronously.
 * No caching or transformation happens here.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.additionitem;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeDL;

public class AdditionItemRepository implements AdditionItemContract.AdditionItemDataSource {
    @Override
    public Observable<List<InventoryItemAddition>> fetchInventoryItems() {
        // Returns whatever getUsedItemAdditions yields from the addition data layer.
        return InventoryItemAdditionDL.getInstance().getUsedItemAdditions();
    }

    @Override
    public List<InventoryItemCategoryAdditionBase> getItemCategories() {
        // Runs on the calling thread, unlike the other two methods.
        return InventoryItemCategoryAdditionDL.getInstance().getCategoryAdditionBases();
    }

    @Override
    public Observable<List<ItemSizeMap>> fetchItemSizes(String itemId) {
        // The itemId is passed through unchanged to select the size maps.
        return ItemSizeDL.getInstance().getSizeMapsByItemId(itemId);
    }
}
