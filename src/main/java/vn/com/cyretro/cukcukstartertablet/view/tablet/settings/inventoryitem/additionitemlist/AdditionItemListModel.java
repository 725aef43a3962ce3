/*
 * Implements the data source on the database-layer singletons. Reads pass straight through as
 * observables or lists. Writes create or delete one category-to-addition mapping and report the
 * outcome as a boolean.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist;

import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemAdditionMapBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemAdditionMapDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class AdditionItemListModel implements AdditionItemListContract.DataSource {

    @Override
    public Observable<List<InventoryItemAddition>> getAdditionItemsByCategory(String categoryId) {
        return InventoryItemAdditionDL.getInstance().getItemAdditionsByCategoryId(categoryId);
    }

    @Override
    public Observable<List<InventoryItemAddition>> getAllAdditionItems() {
        return InventoryItemAdditionDL.getInstance().getAllItemAdditions();
    }

    @Override
    public List<InventoryItemCategoryAdditionBase> getCategories() {
        return InventoryItemCategoryAdditionDL.getInstance().getCategoryAdditionBases();
    }

    /**
     * Saves inside a transaction that is marked successful whenever save returns without throwing,
     * even if it returned false. end() in finally closes the transaction either way, and a sync
     * check runs after every attempt. Returns false when save throws.
     */
    @Override
    public boolean addItemMapping(String categoryId, String itemAdditionId) {
        boolean isSuccess = false;
        // Each call builds a mapping with a fresh random id, so that id differs between calls for
        // the same pair.
        ItemAdditionMapBase itemAdditionMap = buildItemMap(categoryId, itemAdditionId);
        com.squareup.sqlbrite3.BriteDatabase.Transaction c = DatabaseManager.getInstance().newTransaction();
        try {
            isSuccess = ItemAdditionMapDL.getInstance().save(itemAdditionMap);
            c.markSuccessful();
        } catch (Exception e) {
            AppUtils.logException(e);
        } finally {
            c.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        return isSuccess;
    }

    @Override
    public boolean removeItemMapping(String itemAdditionMapId) {
        // Unlike adding, this runs without a transaction or a sync check; any exception is logged
        // and reported as false.
        boolean isSuccess = false;
        try {
            isSuccess = ItemAdditionMapDL.getInstance().deleteByItemAdditionMapId(itemAdditionMapId);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return isSuccess;
    }

    /**
     * Fills the mapping's fields: the fixed branch id, the device id from AppUtils, the given
     * addition and category ids, and a new UUID as the map's own key.
     */
    private ItemAdditionMapBase buildItemMap(String categoryId, String itemAdditionId) {
        ItemAdditionMapBase obj = new ItemAdditionMapBase();
        obj.setBranchID("00000000-0000-0000-0000-000000000000");
        obj.setDeviceID(AppUtils.getOrCreateDeviceId());
        obj.setItemAdditionID(itemAdditionId);
        obj.setItemAdditionMapID(UUID.randomUUID().toString());
        obj.setItemCategoryID(categoryId);
        return obj;
    }
}
