/*
 * Supplies the add/edit inventory item form with its data. saveInventoryItem copies the item and
 * each changed size map into database entities, inserts them inside one transaction and reports
 * whether it committed. loadStaticData combines four database streams into one
 * AddEditInventoryItemStaticData. loadSetting turns a storage permission request on the held
 * Activity into the boolean stream the presenter reads.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import android.app.Activity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.entity.AddEditInventoryItemStaticData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSize;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.entity.Unit;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemSizeMapBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeMapDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.UnitDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;
import vn.com.cyretro.cukcukstartertablet.worker.util.PermissionRequests;

public class InventoryItemListRepository implements AddEditInventoryItemContract.AddEditInventoryItemModel {
    Activity activity;

    public InventoryItemListRepository(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean saveInventoryItem(InventoryItem item, List<ItemSizeMap> itemSizeMaps) {
        // Inserts made between here and end() are committed only if markSuccessful runs first;
        // otherwise end() rolls the transaction back.
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            InventoryItemBase itemEntity = new InventoryItemBase();
            ObjectFieldCopier.copyFields(itemEntity, item);
            InventoryItemDL.getInstance().insertEntity(itemEntity);
            if (itemSizeMaps != null && !itemSizeMaps.isEmpty()) {
                List<ItemSizeMapBase> itemSizeMapEntities = new ArrayList<>();
                for (ItemSizeMap sizeMap : itemSizeMaps) {
                    // Maps in edit mode NONE are left out. Example: three maps in modes ADD, NONE,
                    // ADD insert two rows; if every map is NONE, an empty list is passed to
                    // insertEntities.
                    if (sizeMap.getEditMode() != EditMode.NONE.getValue()) {
                        ItemSizeMapBase itemSizeMapEntity = new ItemSizeMapBase();
                        ObjectFieldCopier.copyFields(itemSizeMapEntity, sizeMap);
                        itemSizeMapEntities.add(itemSizeMapEntity);
                    }
                }
                ItemSizeMapDL.getInstance().insertEntities(itemSizeMapEntities);
            }
            transaction.markSuccessful();
            // Returning here still runs the finally block, so end() and syncDataIfMissing happen
            // after this value is chosen.
            return true;
        }  catch (Exception ex) {
            AppUtils.logException(ex);
        } finally {
            // Runs on success and on failure, so the transaction is always closed and
            // syncDataIfMissing always runs after it.
            transaction.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }

        return false;
    }

    @Override
    public Observable<AddEditInventoryItemStaticData> loadStaticData(String inventoryItemId) {
        // zip pairs the n-th emission of every source, so each result needs a list from all four
        // sources, and an error from any source ends the combined stream with that error.
        return Observable.zip(
                getUnits(),
                getCategories(),
                getItemSizes(),
                getItemSizeMaps(inventoryItemId), new io.reactivex.functions.Function4<List<Unit>, List<InventoryItemCategory>, List<ItemSize>, List<ItemSizeMap>, AddEditInventoryItemStaticData>() {
                    @Override
                    public AddEditInventoryItemStaticData apply(List<Unit> dishUnits, List<InventoryItemCategory> dishCategories, List<ItemSize> dishItemSizes, List<ItemSizeMap> dishItemSizeMaps) throws Exception {
                        return new AddEditInventoryItemStaticData(dishUnits, dishCategories, dishItemSizes, dishItemSizeMaps);
                    }
                });
    }

    public Observable<List<ItemSizeMap>> getItemSizeMaps(String idItem) {
        return ItemSizeDL.getInstance().getSizeMapsByItemId(idItem);
    }

    public Observable<List<ItemSize>> getItemSizes() {
        return ItemSizeDL.getInstance().getAllSizes();
    }

    public Observable<List<Unit>> getUnits() {
        return UnitDL.getInstance().getUnitList();
    }

    public Observable<List<InventoryItemCategory>> getCategories() {
        return InventoryItemCategoryDL.getInstance().getCategories();
    }

    @Override
    public Observable<Boolean> loadSetting() {
        // Uses the Activity given to the constructor for the permission request; the presenter
        // treats the emitted boolean as whether the save button is enabled.
        return PermissionRequests.requestStoragePermission(activity);
    }

}
