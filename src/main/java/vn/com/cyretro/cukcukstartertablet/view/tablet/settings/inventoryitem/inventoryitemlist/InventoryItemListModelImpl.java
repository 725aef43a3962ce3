/*
 * Reads a category's items from the inventory data layer and writes back their order.
 * saveItemPositions copies each item into an InventoryItemBase and inserts the batch inside one
 * database transaction. It returns false when an exception occurs.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class InventoryItemListModelImpl implements InventoryItemListContract.InventoryItemListModel {
    @Override
    public Observable<List<InventoryItem>> getItemsByCategory(String categoryId) {
        return InventoryItemDL.getInstance().getItemsByCategoryId(categoryId);
    }

    @Override
    public boolean saveItemPositions(List<InventoryItem> items) {
        // The transaction is opened before the try, so finally can always end it. It commits only
        // if markSuccessful was reached; otherwise ending it rolls the work back.
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        boolean result = true;
        try {
            // A null or empty list writes nothing and still returns true.
            if (items != null && !items.isEmpty()) {
                List<InventoryItemBase> list = new ArrayList<>();
                InventoryItemBase entity;
                for (InventoryItem item : items) {
                    entity = new InventoryItemBase();
                    // Copies into the base entity type, which is the type insertEntities takes.
                    ObjectFieldCopier.copyFields(entity, item);
                    list.add(entity);
                }
                result = InventoryItemDL.getInstance().insertEntities(list);
                transaction.markSuccessful();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            result = false;
        } finally {
            transaction.end();
            // Runs after every save attempt, whether it succeeded, failed or wrote nothing.
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        return result;
    }
}
