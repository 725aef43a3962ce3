/*
 * Singleton DAO for item sizes, backed by the ItemSize table. It converts ItemSize entities into
 * ItemSizeBase rows for bulk insert. It also offers two kinds of read: Observable queries that
 * return ItemSize and ItemSizeMap entities, and a synchronous query that returns every
 * ItemSizeBase row. Every read catches its own exception, logs it and returns null, so callers
 * must check for null. The save methods pass exceptions through.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.ItemSize;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemSizeBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

/***
 * Lớp thao tác với kích cỡ của hàng hóa
 */
public class ItemSizeDL extends BaseSyncDao<ItemSizeBase> {

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static ItemSizeDL instance;

    private ItemSizeDL() {
    }

    @Keep
    public static ItemSizeDL getInstance() {
        if (instance == null) instance = new ItemSizeDL();
        return instance;
    }

    @Override
    public String getTableName() {
        return "ItemSize";
    }

    @Override
    public String getKeyColumn() {
        return "ItemSizeID";
    }

    public boolean saveList(List<ItemSizeBase> items) throws Exception {
        return insertAllInto(getTableName(), items);
    }

    public boolean convertAndSave(List<ItemSize> items) throws Exception {
        // Null or empty input has nothing to save, so it returns true.
        if (items == null || items.isEmpty()) return true;
        List<ItemSizeBase> list = new ArrayList<>();
        for (ItemSize itemSize : items) {
            ItemSizeBase itemSizeBase = new ItemSizeBase();
            // Fields are copied onto a new base object, so the list handed to saveList holds only
            // ItemSizeBase rows.
            ObjectFieldCopier.copyFields(itemSizeBase, itemSize);
            list.add(itemSizeBase);
        }
        return saveList(list);
    }

    public Observable<List<ItemSizeMap>> getSizeMapsByItemId(String itemId) {
        try {
            List<String> params = new ArrayList<>();
            params.add(itemId);
            // Gives ItemSizeMap as the table-name argument and the item ID as the only procedure
            // parameter. Map rows are returned even though this DAO's own table is ItemSize.
            return queryListObservable(Arrays.asList("ItemSizeMap"), "dbo.Proc_GetItemSizeMapByItemID", params, ItemSizeMap.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public Observable<List<ItemSize>> getAllSizes() {
        try {
            List<String> params = new ArrayList<>();
            // Returns full ItemSize entities through an Observable, while getAllSizeBases calls a
            // different procedure and returns base rows synchronously.
            return queryListObservable(Arrays.asList("ItemSize"), "dbo.Proc_GetItemSizeList", params, ItemSize.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public List<ItemSizeBase> getAllSizeBases() {
        try {
            List<String> params = new ArrayList<>();
            // The parameter list is empty; null comes back instead of an empty list when the query
            // throws.
            return queryList("dbo.Proc_SelectItemSize", params, ItemSizeBase.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    public Class<ItemSizeBase[]> getArrayClass() {
        return ItemSizeBase[].class;
    }

}
