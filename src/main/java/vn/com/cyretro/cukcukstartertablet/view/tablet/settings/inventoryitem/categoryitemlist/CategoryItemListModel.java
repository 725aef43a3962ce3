/*
 * Writes categories to the database and reads them back. Each save copies the fields of every
 * InventoryItemCategory into a new InventoryItemCategoryBase and inserts it through
 * InventoryItemCategoryDL inside one sqlbrite transaction. Success is reported as a boolean
 * instead of an exception.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class CategoryItemListModel implements CategoryItemListContract.CategoryItemListModel {


    @Override
    public Observable<List<InventoryItemCategory>> getCategories() {
        // The stream comes straight from the data layer, and the presenter chooses the threads.
        return InventoryItemCategoryDL.getInstance().getCategories();
    }

    @Override
    public Boolean saveCategory(InventoryItemCategory inventoryItemCategory) {
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            InventoryItemCategoryBase itemCategory = new InventoryItemCategoryBase();
            ObjectFieldCopier.copyFields(itemCategory, inventoryItemCategory);
            InventoryItemCategoryDL.getInstance().insertEntity(itemCategory);
            // Reached only when the copy and insert did not throw. Without this mark, end() in
            // finally rolls the transaction back.
            transaction.markSuccessful();
            return true;
        } catch (Exception e) {
            AppUtils.logException(e);
            return false;
        } finally {
            // The transaction is ended and syncDataIfMissing is called after both success and
            // failure.
            transaction.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
    }

    /**
     * All categories go in one transaction, so a failure on any copy or insert discards the whole
     * batch and returns false. An empty list inserts nothing and returns true unless
     * insertEntities throws.
     */
    @Override
    public boolean saveCategories(List<InventoryItemCategory> datas) {
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            List<InventoryItemCategoryBase> itemCategories = new ArrayList<>();
            for (InventoryItemCategory inventoryItemCategory :
                    datas) {
                InventoryItemCategoryBase itemCategory = new InventoryItemCategoryBase();
                ObjectFieldCopier.copyFields(itemCategory, inventoryItemCategory);
                itemCategories.add(itemCategory);
            }
            InventoryItemCategoryDL.getInstance().insertEntities(itemCategories);
            transaction.markSuccessful();
            return true;
        } catch (Exception e) {
            AppUtils.logException(e);
            return false;
        } finally {
            transaction.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
    }


}
