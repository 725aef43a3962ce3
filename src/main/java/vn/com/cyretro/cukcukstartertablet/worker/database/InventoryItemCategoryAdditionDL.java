/*
 * Persists InventoryItemCategoryAddition rows. It offers bulk inserts from base rows or from full
 * entities copied into base rows, a plain read of all base rows, and a rename in place through a
 * stored procedure. Unlike most DAOs in this package, it has no Observable reader. The save
 * methods throw on failure, while the read and the rename log exceptions through AppUtils instead.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategoryAddition;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class InventoryItemCategoryAdditionDL
        extends BaseSyncDao<InventoryItemCategoryAdditionBase> {

    private static InventoryItemCategoryAdditionDL self;

    private InventoryItemCategoryAdditionDL() {
    }

    @Keep
    public static InventoryItemCategoryAdditionDL getInstance() {
        if (self == null)
            self = new InventoryItemCategoryAdditionDL();
        return self;
    }

    /**
     * Throws on failure, and callers of saveCategoryAdditionEntities receive the same exception.
     */
    public boolean saveCategoryAdditions(List<InventoryItemCategoryAdditionBase> categoryAdditionBases)
            throws Exception {
        return insertAllInto("InventoryItemCategoryAddition",
                categoryAdditionBases);
    }

    public boolean saveCategoryAdditionEntities(List<InventoryItemCategoryAddition> categoryAdditions)
            throws Exception {
        // Null or empty input returns true without a database call.
        if (categoryAdditions != null && !categoryAdditions.isEmpty()) {
            List<InventoryItemCategoryAdditionBase> baseList = new ArrayList<>();
            for (InventoryItemCategoryAddition categoryAddition : categoryAdditions) {
                InventoryItemCategoryAdditionBase base = new InventoryItemCategoryAdditionBase();
                // Each entity's fields are copied into a new base row, and the order of the input
                // list is kept.
                ObjectFieldCopier.copyFields(base, categoryAddition);
                baseList.add(base);
            }
            return saveCategoryAdditions(baseList);
        }
        return true;
    }

    public List<InventoryItemCategoryAdditionBase> getCategoryAdditionBases() {
        try {
            List<String> queryParam = new ArrayList<>();
            return queryList("dbo.Proc_SelectInventoryItemCategoryAddition",
                    queryParam,
                    InventoryItemCategoryAdditionBase.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    public void renameCategoryAddition(String categoryAdditionId, String newName) {
        try {
            List<String> queryParam = new ArrayList<>();
            // The new name goes first and the ID second; this order must match the placeholder
            // order of Proc_UpdateCategoryAdditionNameByID.
            queryParam.add(newName);
            queryParam.add(categoryAdditionId);
            // The table name is passed along with the procedure. The method returns nothing, so to
            // the caller a logged failure looks the same as a successful rename.
            execSqlWithValues("InventoryItemCategoryAddition",
                    "dbo.Proc_UpdateCategoryAdditionNameByID", queryParam);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public Class<InventoryItemCategoryAdditionBase[]> getArrayClass() {
        return InventoryItemCategoryAdditionBase[].class;
    }

    @Override
    public String getTableName() {
        return "InventoryItemCategoryAddition";
    }

    @Override
    public String getKeyColumn() {
        return "InventoryItemCategoryAdditionID";
    }
}
