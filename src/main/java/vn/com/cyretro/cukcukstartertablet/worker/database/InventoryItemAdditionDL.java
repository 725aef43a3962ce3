/*
 * Stores and reads InventoryItemAddition rows. Bulk saves accept either base rows or full
 * entities; entities are copied field by field into fresh base objects and then inserted together.
 * Readers return Observables tied to the addition table and, for the category and used-list
 * queries, to more tables as well; one reader returns a plain list of base rows. Deletion sets
 * just the ID and hands the row to the parent's delete. Query and delete failures are logged and
 * become null or false, while the two save methods let exceptions through.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemAdditionBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class InventoryItemAdditionDL extends BaseSyncDao<InventoryItemAdditionBase> {

    private static InventoryItemAdditionDL self;

    private InventoryItemAdditionDL() {
    }

    @Keep
    public static InventoryItemAdditionDL getInstance() {
        if (self == null)
            self = new InventoryItemAdditionDL();
        return self;
    }

    /**
     * Throws on failure, unlike the readers in this class.
     */
    public boolean saveItemAdditions(List<InventoryItemAdditionBase> itemAdditionBases)
            throws Exception {
        return insertAllInto("InventoryItemAddition", itemAdditionBases);
    }

    public boolean saveItemAdditionEntities(List<InventoryItemAddition> inventoryItemAdditions)
            throws Exception {
        // A null or empty list is treated as nothing to save: it reports true without touching the
        // database.
        if (inventoryItemAdditions != null && !inventoryItemAdditions.isEmpty()) {
            List<InventoryItemAdditionBase> itemAdditionBases = new ArrayList<>();
            for (InventoryItemAddition inventoryItemAddition : inventoryItemAdditions) {
                // Each entity gets its own new base object, and the list keeps the input order. An
                // exception from copyFields stops the whole batch before anything is inserted.
                InventoryItemAdditionBase baseEntity = new InventoryItemAdditionBase();
                ObjectFieldCopier.copyFields(baseEntity, inventoryItemAddition);
                itemAdditionBases.add(baseEntity);
            }
            // The boolean from saveItemAdditions is returned to the caller.
            return saveItemAdditions(itemAdditionBases);
        }
        return true;
    }

    public Observable<List<InventoryItemAddition>> getItemAdditionsByCategoryId(String categoryId) {
        try {
            List<String> queryParams = new ArrayList<>();
            queryParams.add(categoryId);
            // The links are watched too, so a tick reloads the tags with its new map ID.
            return queryListObservable(Arrays.asList("InventoryItemAddition", "ItemAdditionMap"),
                    "dbo.Proc_GetInventoryItemAdditionByCategoryID",
                    queryParams, InventoryItemAddition.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    public Observable<List<InventoryItemAddition>> getAllItemAdditions() {
        try {
            List<String> queryParams = new ArrayList<>();
            // Only the addition table is named here, unlike getItemAdditionsByCategoryId, which
            // also names ItemAdditionMap.
            return queryListObservable(Arrays.asList("InventoryItemAddition"),
                    "dbo.Proc_GettAllInventoryItemAddition",
                    queryParams, InventoryItemAddition.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    public List<InventoryItemAdditionBase> getItemAdditionBases() {
        try {
            List<String> queryParams = new ArrayList<>();
            // Reads base rows rather than entities, through a different procedure from the
            // Observable readers, and returns a plain list instead of an Observable.
            return queryList("dbo.Proc_SelectInventoryItemAddition",
                    queryParams, InventoryItemAdditionBase.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    public Observable<List<InventoryItemAddition>> getUsedItemAdditions() {
        try {
            List<String> queryParams = new ArrayList<>();
            // Names the addition, map and category-addition tables together; the procedure takes
            // no parameters.
            return queryListObservable(Arrays.asList("InventoryItemAddition",
                    "ItemAdditionMap", "InventoryItemCategoryAddition"),
                    "dbo.Proc_GetAllItemAdditionUsedList",
                    queryParams, InventoryItemAddition.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    public boolean deleteItemAddition(String itemAdditionId) {
        try {
            InventoryItemAdditionBase inventoryItemAdditionBase = new InventoryItemAdditionBase();
            // Only the key column InventoryItemAdditionID, the one getKeyColumn reports, is
            // filled; the other fields keep their defaults.
            inventoryItemAdditionBase.setInventoryItemAdditionID(itemAdditionId);
            return delete(inventoryItemAdditionBase);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return false;
    }

    @Override
    public Class<InventoryItemAdditionBase[]> getArrayClass() {
        return InventoryItemAdditionBase[].class;
    }

    @Override
    public String getTableName() {
        return "InventoryItemAddition";
    }

    @Override
    public String getKeyColumn() {
        return "InventoryItemAdditionID";
    }
}
