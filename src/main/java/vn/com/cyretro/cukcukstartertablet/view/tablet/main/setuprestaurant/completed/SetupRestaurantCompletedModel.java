/*
 * Reads all of the setup data from the local tables into one AllDataMemory, and writes such a
 * bundle back in a single database transaction along with the activation records. The presenter
 * calls getAllData, then initDatabase, then saveData. saveData finishes the whole write before it
 * returns, then wraps the boolean result in a one-item Observable. The restaurantType given at
 * construction decides the service-type and restaurant-type options written near the end of the
 * save.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.completed;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.AllDataMemory;
import vn.com.cyretro.cukcukstartertablet.entity.AutoID;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.AreaBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.AutoIDBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemAdditionBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemAdditionMapBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemSizeBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.ItemSizeMapBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.MapObjectBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.UnitBase;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.enums.ServiceType;
import vn.com.cyretro.cukcukstartertablet.worker.database.AreaDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.AutoIDDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.BranchDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemAdditionMapDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeMapDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.MapObjectDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.PrintOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.UnitDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class SetupRestaurantCompletedModel implements SetupCompletedContract.CompletedDataInitializer {
    /**
     * Chosen restaurant type, fixed for the model's life and read only in the option step of
     * saveAllDataToDb.
     */
    RestaurantType2 restaurantType;

    public SetupRestaurantCompletedModel(RestaurantType2 restaurantType) {
        this.restaurantType = restaurantType;
    }

    @Override
    public Observable<Boolean> saveData(final AllDataMemory allDataMemory) {
        // Observable.just takes a finished value, so saveAllDataToDb runs right away on the
        // calling thread, not at subscription; the observable then emits that one true or false
        // and completes.
        return Observable.just(saveAllDataToDb(allDataMemory));
    }

    @Override
    public void initDatabase() {
        // Sets up the DAOs through DatabaseManager; the presenter calls this after getAllData and
        // before saveData.
        DatabaseManager.getInstance().initDaos();
    }

    @Override
    public AllDataMemory getAllData() {
        // Each list comes straight from its DL singleton and is passed on as returned, with no
        // filtering here, so the bundle holds exactly what the DLs give.
        List<InventoryItemBase> inventoryItems = InventoryItemDL.getInstance().getItemBases();
        //itemsize
        List<ItemSizeBase> itemSizes = ItemSizeDL.getInstance().getAllSizeBases();
        //itemsizemap
        List<ItemSizeMapBase> itemSizeMaps = ItemSizeMapDL.getInstance().getAllBases();
        //additions
        List<InventoryItemAdditionBase> itemAdditions = InventoryItemAdditionDL.getInstance().getItemAdditionBases();
        //addition cate
        List<InventoryItemCategoryAdditionBase> categoryAdditions = InventoryItemCategoryAdditionDL.getInstance().getCategoryAdditionBases();
        //inventory item category
        List<InventoryItemCategoryBase> categories = InventoryItemCategoryDL.getInstance().getCategoryBases();
        //item addition map
        List<ItemAdditionMapBase> itemAdditionMaps = ItemAdditionMapDL.getInstance().getAllBases();
        //unit
        List<UnitBase> units = UnitDL.getInstance().getUnits();
        //areas
        List<AreaBase> areas = AreaDL.getInstance().getAreaBases();
        //tables
        List<MapObjectBase> mapObjects = MapObjectDL.getInstance().getAllMapObjectBases();

        // Every setter runs unconditionally, so a DL that returned null leaves that list null, and
        // saveAllDataToDb later skips that table.
        AllDataMemory allDataMemory = new AllDataMemory();
        allDataMemory.setInventoryItemList(inventoryItems);
        allDataMemory.setInventoryItemAdditionList(itemAdditions);
        allDataMemory.setInventoryItemCategoryAdditionList(categoryAdditions);
        allDataMemory.setInventoryItemCategoryList(categories);
        allDataMemory.setItemSizeList(itemSizes);
        allDataMemory.setItemSizeMapList(itemSizeMaps);
        allDataMemory.setUnitList(units);
        allDataMemory.setItemAdditionMapList(itemAdditionMaps);
        allDataMemory.setAreaList(areas);
        allDataMemory.setMapObjectList(mapObjects);
        return allDataMemory;
    }

    /**
     * Writes the whole bundle inside one transaction and returns true only if every step ran
     * without throwing; any exception is logged and turned into false, so callers get a result
     * rather than an error.
     */
    private boolean saveAllDataToDb(AllDataMemory allDataMemory) {
        // Opened before the try so the finally block can end it on every path.
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
//1. Lưu InventoryItems
            if (allDataMemory.getInventoryItemList() != null) {
                InventoryItemDL.getInstance().saveItems(allDataMemory.getInventoryItemList());
            }
//2. Lưu InventoryItemCategories
            if (allDataMemory.getInventoryItemCategoryList() != null) {
                InventoryItemCategoryDL.getInstance().saveCategories(allDataMemory.getInventoryItemCategoryList());
            }

//3. Lưu InventoriItemAdditions
            if (allDataMemory.getInventoryItemAdditionList() != null) {
                InventoryItemAdditionDL.getInstance().saveItemAdditions(allDataMemory.getInventoryItemAdditionList());
            }
//4. Lưu InventoryItemCategoryAdditions
            if (allDataMemory.getInventoryItemCategoryAdditionList() != null) {
                InventoryItemCategoryAdditionDL.getInstance().saveCategoryAdditions(allDataMemory.getInventoryItemCategoryAdditionList());
            }
//6 Lưu ItemAdditionMap
            if (allDataMemory.getItemAdditionMapList() != null) {
                ItemAdditionMapDL.getInstance().saveList(allDataMemory.getItemAdditionMapList());
            }
//7 Lưu ItemSize
            if (allDataMemory.getItemSizeList() != null) {
                ItemSizeDL.getInstance().saveList(allDataMemory.getItemSizeList());
            }
//8 Lưu ItemSizeMap
            if (allDataMemory.getItemSizeMapList() != null) {
                ItemSizeMapDL.getInstance().saveList(allDataMemory.getItemSizeMapList());
            }
//9 Lưu Units
            if (allDataMemory.getUnitList() != null) {
                UnitDL.getInstance().saveAll(allDataMemory.getUnitList());
            }
//10 Lưu Areas
            List<AreaBase> areas = allDataMemory.getAreaList();
            if (areas != null) {
                AreaDL.getInstance().saveAreas(areas);
            }
//11 Lưu MapObjects
            List<MapObjectBase> mapObjectBases = allDataMemory.getMapObjectList();
            if (mapObjectBases != null) {
                MapObjectDL.getInstance().saveList(mapObjectBases);
            }
//12 Lưu AutoID
            DatabaseManager.getInstance().deleteTable("AutoID");
            AutoID autoID = EntityFactory.createInvoiceAutoID();
            AutoIDBase autoIDBase = new AutoIDBase();
            // Copies the factory AutoID's fields onto the base entity that AutoIDDL writes;
            // EditMode ADD marks it as a new row.
            ObjectFieldCopier.copyFields(autoIDBase, autoID);
            autoIDBase.setEditMode(EditMode.ADD.getValue());
            AutoIDDL.getInstance().insertInto("AutoID", autoIDBase);

//13 Lưu DbOption
            boolean isUseTable = areas != null && !areas.isEmpty();
            // Only TRA_SUA maps to QUICK_SERVICE; every other restaurant type gives AT_RESTAURANT.
            ServiceType serviceType = restaurantType == RestaurantType2.TRA_SUA ? ServiceType.QUICK_SERVICE : ServiceType.AT_RESTAURANT;
            DBOptionDL.getInstance().updateDbOptionValue("StarterServiceType", serviceType.toString());
            DBOptionDL.getInstance().updateDbOptionValue("StarterRestaurantType", String.valueOf(restaurantType.getValueType()));
            DBOptionDL.getInstance().updateDbOptionValue("StarterIsUseTable", isUseTable ? "1" : "0");
            // The activation flag is written inside the same transaction, so it persists only
            // together with the rest of the data.
            DBOptionDL.getInstance().updateDbOptionValue("StarterIsCompleteActivation", "1");
            DBOptionDL.getInstance().updateDbOptionValue("StarterDeviceID", AppUtils.getOrCreateDeviceId());
//14 Lưu PrintOption
            PrintOptionDL.getInstance().saveList(EntityFactory.createPrintOptions());

//15 Update Branch table
            BranchDL.getInstance().updateBranch(EntityFactory.createBranch());
            // Reached only after every step succeeded; marking success is what lets end() commit.
            transaction.markSuccessful();
            return true;
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return false;
        } finally {
            // Runs on both paths; when markSuccessful was not reached, ending the transaction
            // rolls it back, so a failure partway through leaves none of the writes in place.
            transaction.end();
        }
    }
}
