/*
 * Data-access singleton for the ItemAdditionMap table. It copies ItemAdditionMap entities into
 * ItemAdditionMapBase rows and inserts them, reads every row back through a stored procedure, and
 * deletes rows by category or by key. getTableName, getKeyColumn and getArrayClass give the
 * inherited BaseSyncDao methods the table, key column and array type they work on. The save
 * methods let exceptions reach the caller, while reads and deletes log them and return null or
 * false.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.ItemAdditionMap;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemAdditionMapBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class ItemAdditionMapDL extends BaseSyncDao<ItemAdditionMapBase> {

    /**
     * Created lazily by the first getInstance call and reused after that; the private constructor
     * stops any other code from creating a second instance.
     */
    private static ItemAdditionMapDL instance;

    private ItemAdditionMapDL() {
    }

    @Keep
    public static ItemAdditionMapDL getInstance() {
        if (instance == null) instance = new ItemAdditionMapDL();
        return instance;
    }

    @Override
    public String getTableName() {
        return "ItemAdditionMap";
    }

    @Override
    public String getKeyColumn() {
        return "ItemAdditionMapID";
    }

    public boolean saveList(List<ItemAdditionMapBase> items) throws Exception {
        return insertAllInto(getTableName(), items);
    }

    public boolean convertAndSave(List<ItemAdditionMap> items) throws Exception {
        // Null or empty input skips the insert and still reports success.
        if (items == null || items.isEmpty()) return true;
        List<ItemAdditionMapBase> list = new ArrayList<>();
        for (ItemAdditionMap item : items) {
            ItemAdditionMapBase itemAdditionMapBase = new ItemAdditionMapBase();
            // Each entity is copied field by field into a new base object, so only base rows reach
            // insertAllInto.
            ObjectFieldCopier.copyFields(itemAdditionMapBase, item);
            list.add(itemAdditionMapBase);
        }
        return saveList(list);
    }

    public boolean save(ItemAdditionMapBase itemAdditionMapBase) throws Exception {
        return insertInto(getTableName(), itemAdditionMapBase);
    }

    public List<ItemAdditionMapBase> getAllBases() {
        try {
            List<String> params = new ArrayList<>();
            // No parameters are bound. On an exception the result is null rather than an empty
            // list, so callers must check for null.
            return queryList("dbo.Proc_SelectItemAdditionMap", params, ItemAdditionMapBase.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    public Class<ItemAdditionMapBase[]> getArrayClass() {
        return ItemAdditionMapBase[].class;
    }

    public boolean deleteByCategoryId(String categoryId) {
        try {
            List<String> list = new ArrayList<>();
            list.add(categoryId);
            // True only means the call did not throw, not that any row was removed.
            execSqlWithParams("dbo.Proc_DeleteItemAdditionMapByCategoryID", list);
            return true;
        } catch (Exception e) {
            AppUtils.logException(e);
            return false;
        }
    }

    public boolean deleteByItemAdditionMapId(String id) {
        try {
            // The inherited delete takes an entity, so a base object holding only the key value is
            // built for it.
            ItemAdditionMapBase itemAdditionMapBase = new ItemAdditionMapBase();
            itemAdditionMapBase.setItemAdditionMapID(id);
            return delete(itemAdditionMapBase);
        } catch (Exception e) {
            AppUtils.logException(e);
            return false;
        }
    }
}
