/*
 * Singleton DAO for the ItemSizeMap table. It copies ItemSizeMap entities into ItemSizeMapBase
 * rows and bulk-inserts them. It can read all base rows, or only the rows that match both a
 * category ID and a size ID. Both read methods log any exception and return null, while
 * convertAndSave and saveList propagate theirs.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemSizeMapBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class ItemSizeMapDL extends BaseSyncDao<ItemSizeMapBase> {

    /**
     * Created lazily and reused; the private constructor allows no other instances.
     */
    private static ItemSizeMapDL instance;

    private ItemSizeMapDL() {
    }

    @Keep
    public static ItemSizeMapDL getInstance() {
        if (instance == null) instance = new ItemSizeMapDL();
        return instance;
    }

    @Override
    public String getTableName() {
        return "ItemSizeMap";
    }

    @Override
    public String getKeyColumn() {
        return "ItemSizeMapID";
    }

    public boolean saveList(List<ItemSizeMapBase> items) throws Exception {
        return insertAllInto(getTableName(), items);
    }

    public boolean convertAndSave(List<ItemSizeMap> items) throws Exception {
        // Null or empty input returns false and nothing is inserted.
        if (items == null || items.isEmpty()) return false;
        List<ItemSizeMapBase> list = new ArrayList<>();
        for (ItemSizeMap itemSizeMap : items) {
            ItemSizeMapBase itemSizeBase = new ItemSizeMapBase();
            // Each entity's fields are copied onto a new base row before the whole list is
            // inserted in one call.
            ObjectFieldCopier.copyFields(itemSizeBase, itemSizeMap);
            list.add(itemSizeBase);
        }
        return saveList(list);
    }

    public List<ItemSizeMapBase> getAllBases() {
        try {
            List<String> params = new ArrayList<>();
            // No parameters are bound; a failure gives null, not an empty list.
            return queryList("dbo.Proc_SelectItemSizeMap", params, ItemSizeMapBase.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    public Class<ItemSizeMapBase[]> getArrayClass() {
        return ItemSizeMapBase[].class;
    }

    public List<ItemSizeMapBase> getByCategoryAndSizeId(String categoryId, String sizeId) {
        try {
            List<String> params = new ArrayList<>();
            // The order of the parameters matters: the category ID is bound first and the size ID
            // second, so swapping the arguments passes each value to the wrong procedure
            // parameter.
            params.add(categoryId);
            params.add(sizeId);
            return queryList("dbo.Proc_GetItemSizeMapByCategoryIDAndItemSizeID", params, ItemSizeMapBase.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }
}
