/*
 * Manages InventoryItem rows. It offers the items of one category as an Observable, base rows
 * fetched with a fixed category argument, an item-code existence check and bulk saves. Two
 * per-category bulk operations update the prices of, or delete, every item of a category through
 * stored procedures. Bulk saves and the two bulk operations log failures and return false, while
 * the code check and the entity save can throw.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class InventoryItemDL extends BaseSyncDao<InventoryItemBase> {

    private static InventoryItemDL self;

    private InventoryItemDL() {
    }

    @Keep
    public static InventoryItemDL getInstance() {
        if (self == null)
            self = new InventoryItemDL();
        return self;
    }

    public Observable<List<InventoryItem>> getItemsByCategoryId(String categoryId) {
        try {
            List<String> queryParams = new ArrayList<>();
            // The category ID is the procedure's only parameter; getItemBases calls the same
            // procedure.
            queryParams.add(categoryId);
            return queryListObservable(Arrays.asList("InventoryItem"),
                    "dbo.Proc_GetInventoryItemByCategoryID", queryParams, InventoryItem.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    /**
     * Returns null when the query throws.
     */
    public List<InventoryItemBase> getItemBases() {
        try {
            List<String> queryParams = new ArrayList<>();
            // Empty category ID
            queryParams.add("00000000-0000-0000-0000-000000000000");
            // Same procedure as getItemsByCategoryId, but the rows come back as base rows in a
            // plain list.
            return queryList("dbo.Proc_GetInventoryItemByCategoryID",
                    queryParams,
                    InventoryItemBase.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    public boolean isItemCodeExisting(String itemCode) throws Exception {
        List<String> queryParams = new ArrayList<>();
        queryParams.add(itemCode);
        // Unboxes the raw result to int; a count above zero means the code exists, so 1 gives true
        // and 0 gives false.
        int count = (int) rawQuery("dbo.Proc_CheckExitInventoryItemCode", queryParams);
        return count > 0;
    }

    /**
     * Logged exceptions give false.
     */
    public boolean saveItems(List<InventoryItemBase> items) {
        try {
            return insertAllInto("InventoryItem", items);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return false;
    }

    public boolean saveItemEntities(List<InventoryItem> itemCategories)
            throws Exception {
        // Null or empty input returns true without calling saveItems.
        if (itemCategories != null && !itemCategories.isEmpty()) {
            List<InventoryItemBase> baseList = new ArrayList<>();
            for (InventoryItem categoryAddition : itemCategories) {
                // Each InventoryItem is copied into a new InventoryItemBase. An exception from
                // copying propagates, because only saveItems catches.
                InventoryItemBase category = new InventoryItemBase();
                ObjectFieldCopier.copyFields(category, categoryAddition);
                baseList.add(category);
            }
            return saveItems(baseList);
        }
        return true;
    }

    public boolean updateAllPrices(double price, String categoryId) {
        try {
            List<String> queryParams = new ArrayList<>();
            // Double.toString formats the price: 25000.0 becomes "25000.0", while 15000000.0
            // becomes "1.5E7". The procedure receives that text ahead of the category ID.
            queryParams.add(Double.toString(price));
            queryParams.add(categoryId);
            execSqlWithParams("dbo.Proc_UpdateAllPriceInventoryItemByPrice", queryParams);
            // True means only that execSqlWithParams returned without throwing; the number of rows
            // changed is not checked.
            return true;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return false;
    }

    public boolean deleteItemsByCategoryId(String categoryId) {
        try {
            List<String> queryParams = new ArrayList<>();
            queryParams.add(categoryId);
            execSqlWithParams("dbo.Proc_DeleteInventoryItemByCategoryID", queryParams);
            // As in updateAllPrices, true only reports that no exception was thrown.
            return true;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return false;
    }

    @Override
    public Class<InventoryItemBase[]> getArrayClass() {
        return InventoryItemBase[].class;
    }

    @Override
    public String getTableName() {
        return "InventoryItem";
    }

    @Override
    public String getKeyColumn() {
        return "InventoryItemID";
    }
}
