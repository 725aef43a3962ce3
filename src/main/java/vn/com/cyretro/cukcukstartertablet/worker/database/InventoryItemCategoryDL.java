/*
 * Handles InventoryItemCategory rows: bulk saves from base rows or from entities, an Observable
 * list of categories, a plain list of base rows, and a check whether a category code is already in
 * use. Entity saves copy each entity into a new base row and pass the batch to saveCategories.
 * saveCategories logs failures and returns false rather than throwing.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class InventoryItemCategoryDL extends BaseSyncDao<InventoryItemCategoryBase> {

    private static InventoryItemCategoryDL self;

    private InventoryItemCategoryDL() {
    }

    @Keep
    public static InventoryItemCategoryDL getInstance() {
        if (self == null)
            self = new InventoryItemCategoryDL();
        return self;
    }

    /**
     * Failures are logged and reported as false.
     */
    public boolean saveCategories(List<InventoryItemCategoryBase> categoryBases) {
        try {
            return insertAllInto("InventoryItemCategory", categoryBases);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return false;
    }

    /**
     * Although this method is declared to throw, insert failures come back as false from
     * saveCategories; only exceptions raised while copying fields propagate.
     */
    public boolean saveCategoryEntities(List<InventoryItemCategory> itemCategories)
            throws Exception {
        // Null or empty input returns true without a database call.
        if (itemCategories != null && !itemCategories.isEmpty()) {
            List<InventoryItemCategoryBase> baseList = new ArrayList<>();
            for (InventoryItemCategory categoryAddition : itemCategories) {
                InventoryItemCategoryBase category = new InventoryItemCategoryBase();
                ObjectFieldCopier.copyFields(category, categoryAddition);
                baseList.add(category);
            }
            return saveCategories(baseList);
        }
        return true;
    }

    public Observable<List<InventoryItemCategory>> getCategories() {
        try {
            List<String> queryParams = new ArrayList<>();
            return queryListObservable(Arrays.asList("InventoryItemCategory"),
                    "dbo.Proc_GetInventoryItemCategoryList", queryParams, InventoryItemCategory.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    public List<InventoryItemCategoryBase> getCategoryBases() {
        try {
            // Uses Proc_SelectInventoryItemCategory, not the procedure behind the Observable list,
            // with an empty parameter list.
            return queryList("dbo.Proc_SelectInventoryItemCategory",
                    new ArrayList<String>(), InventoryItemCategoryBase.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    public boolean isCategoryCodeExisting(String categoryCode) throws Exception {
        List<String> queryParams = new ArrayList<>();
        queryParams.add(categoryCode);
        // The raw result is unboxed to int, so the procedure must return an Integer. A count of 0
        // gives false, while any count of 1 or more, such as 2, gives true.
        int count = (int) rawQuery("dbo.Proc_CheckExitItemCategoryCode", queryParams);
        return count > 0;
    }

    @Override
    public Class<InventoryItemCategoryBase[]> getArrayClass() {
        return InventoryItemCategoryBase[].class;
    }

    @Override
    public String getTableName() {
        return "InventoryItemCategory";
    }

    @Override
    public String getKeyColumn() {
        return "InventoryItemCategoryID";
    }
}
