/*
 * Reads a bundled JSON sample data set chosen by type, parses it with Gson, and imports its lists
 * into the database inside one transaction, giving each imported record a new ID. It also marks
 * one item for deletion, or removes all items and addition maps of a category. Each write follows
 * the same pattern: open a transaction, mark it successful only if no exception occurs, then end
 * it and call syncDataIfMissing. Before writing, the import resets the database and points the
 * data layer singletons at the new DataAccess, so later users of those singletons work through
 * that connection.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.UUID;

import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.entity.InitRestaurantData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategoryAddition;
import vn.com.cyretro.cukcukstartertablet.entity.ItemAdditionMap;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSize;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.entity.Unit;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemBase;
import vn.com.cyretro.cukcukstartertablet.worker.util.FileUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.database.AreaDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemAdditionMapDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeMapDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.MapObjectDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.UnitDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DataAccess;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;

public class InventoryItemSettingModelImpl implements InventoryItemSettingContract.Model {
  @Override
  public Observable<InitRestaurantData> loadInitRestaurantData(int type) {
    // The asset is read here, when the method is called, not when the Observable is subscribed.
    // Only the Gson parse inside flatMap runs on the subscriber's scheduler.
    String fileName = getInitDataPath(type);
    String json = FileUtils.readAssetAsString(MyApplication.getInstance().getApplicationContext(), fileName);
    return Observable.just(json).flatMap(new Function<String, ObservableSource<InitRestaurantData>>() {
      @Override
      public ObservableSource<InitRestaurantData> apply(String s) throws Exception {
        // A parse exception thrown here, or a null result that Observable.just rejects, ends the
        // stream through onError rather than onNext.
        InitRestaurantData dataObj = GsonHelper.getGson().fromJson(s, InitRestaurantData.class);
        return Observable.just(dataObj);
      }
    });
  }

  @Override
  public Boolean importInitRestaurantData(InitRestaurantData data) {
    // The transaction stays null until newTransaction succeeds, so the finally block ends it only
    // if it was actually opened.
    com.squareup.sqlbrite3.BriteDatabase.Transaction database = null;
    try {
      // An open database is closed before the reset, so the reset and the new DataAccess start
      // from a closed handle.
      if (DatabaseManager.getInstance().isOpen()) {
        DatabaseManager.getInstance().closeDatabase();
      }
      MyApplication.getInstance().resetDatabaseNoPath();
      DataAccess dataAccess = MyApplication.getInstance().getDatabaseNoPath();
      // The transaction is opened after the reset, so every save below is committed or rolled back
      // as one unit.
      database = DatabaseManager.getInstance().newTransaction();
      // Every data layer that this import saves through, plus AreaDL and MapObjectDL, is switched
      // to the fresh DataAccess before any write happens.
      InventoryItemDL inventoryItemDL = InventoryItemDL.getInstance();
      inventoryItemDL.setDataAccess(dataAccess);
      InventoryItemCategoryDL inventoryItemCategoryDL = InventoryItemCategoryDL.getInstance();
      inventoryItemCategoryDL.setDataAccess(dataAccess);
      InventoryItemAdditionDL inventoryItemAdditionDL = InventoryItemAdditionDL.getInstance();
      inventoryItemAdditionDL.setDataAccess(dataAccess);
      InventoryItemCategoryAdditionDL inventoryItemCategoryAdditionDL = InventoryItemCategoryAdditionDL.getInstance();
      inventoryItemCategoryAdditionDL.setDataAccess(dataAccess);
      ItemAdditionMapDL itemAdditionMapDL = ItemAdditionMapDL.getInstance();
      itemAdditionMapDL.setDataAccess(dataAccess);
      ItemSizeDL itemSizeDL = ItemSizeDL.getInstance();
      itemSizeDL.setDataAccess(dataAccess);
      ItemSizeMapDL itemSizeMapDL = ItemSizeMapDL.getInstance();
      itemSizeMapDL.setDataAccess(dataAccess);
      UnitDL unitDL = UnitDL.getInstance();
      unitDL.setDataAccess(dataAccess);
      AreaDL.getInstance().setDataAccess(dataAccess);
      MapObjectDL.getInstance().setDataAccess(dataAccess);

      // A single suffix serves the whole import, so an ID and every reference to it are rewritten
      // to the same value.
      String uuid = UUID.randomUUID().toString();
      // A UUID string is 36 characters; dropping the first 9 removes the first group and its
      // hyphen. For example, "12345678-abcd-4ef0-9abc-0123456789ab" leaves the 27 characters
      // "abcd-4ef0-9abc-0123456789ab".
      String suffix = uuid.substring(9, uuid.length());

      List<InventoryItem> inventoryItemList = data.getInventoryItemList();
      // A missing or empty list is skipped without error; the same rule applies to every list
      // below.
      if (inventoryItemList != null && !inventoryItemList.isEmpty()) {
        for (InventoryItem inventoryItem : inventoryItemList) {
          String inventoryItemID = inventoryItem.getInventoryItemID();
          String inventoryItemCategoryID = inventoryItem.getInventoryItemCategoryID();
          String unitID = inventoryItem.getUnitID();
          String itemSizeID = inventoryItem.getItemSizeID();

          // The foreign keys (category, unit and size) are rewritten with the same rule as the
          // primary keys in their own lists. An item therefore still points at the rewritten
          // category, unit and size rows.
          String newInventoryItemID = addIdSuffix(inventoryItemID, suffix);
          String newInventoryItemCategoryID = addIdSuffix(inventoryItemCategoryID, suffix);
          String newUnitID = addIdSuffix(unitID, suffix);
          String newItemSizeID = addIdSuffix(itemSizeID, suffix);
          inventoryItem.setInventoryItemID(newInventoryItemID);
          inventoryItem.setInventoryItemCategoryID(newInventoryItemCategoryID);
          inventoryItem.setUnitID(newUnitID);
          inventoryItem.setItemSizeID(newItemSizeID);
        }
        // The list is saved only after every entry has been rewritten, because the loop changes
        // the objects in place.
        inventoryItemDL.saveItemEntities(inventoryItemList);
      }

      List<InventoryItemCategory> inventoryItemCategoryList = data.getInventoryItemCategoryList();
      if (inventoryItemCategoryList != null && !inventoryItemCategoryList.isEmpty()) {
        for (InventoryItemCategory inventoryItemCategory : inventoryItemCategoryList) {
          String inventoryItemCategoryID = inventoryItemCategory.getInventoryItemCategoryID();
          String newInventoryItemCategoryID = addIdSuffix(inventoryItemCategoryID, suffix);
          inventoryItemCategory.setInventoryItemCategoryID(newInventoryItemCategoryID);
        }
        inventoryItemCategoryDL.saveCategoryEntities(inventoryItemCategoryList);
      }

      List<InventoryItemAddition> inventoryItemAdditionList = data.getInventoryItemAdditionList();
      if (inventoryItemAdditionList != null && !inventoryItemAdditionList.isEmpty()) {
        for (InventoryItemAddition inventoryItemAddition : inventoryItemAdditionList) {
          String inventoryItemAdditionID = inventoryItemAddition.getInventoryItemAdditionID();
          String inventoryItemCategoryAdditionID = inventoryItemAddition.getInventoryItemCategoryAdditionID();
          String newInventoryItemAdditionID = addIdSuffix(inventoryItemAdditionID, suffix);
          // The category addition reference is rewritten to match the primary key rewrite applied
          // in the next block.
          String newInventoryItemCategoryAdditionID = addIdSuffix(inventoryItemCategoryAdditionID, suffix);
          inventoryItemAddition.setInventoryItemAdditionID(newInventoryItemAdditionID);
          inventoryItemAddition.setInventoryItemCategoryAdditionID(newInventoryItemCategoryAdditionID);
        }
        inventoryItemAdditionDL.saveItemAdditionEntities(inventoryItemAdditionList);
      }

      List<InventoryItemCategoryAddition> inventoryItemCategoryAdditionList = data.getInventoryItemCategoryAdditionList();
      if (inventoryItemCategoryAdditionList != null && !inventoryItemCategoryAdditionList.isEmpty()) {
        for (InventoryItemCategoryAddition inventoryItemCategoryAddition : inventoryItemCategoryAdditionList) {
          String inventoryItemCategoryAdditionID = inventoryItemCategoryAddition.getInventoryItemCategoryAdditionID();
          String newInventoryItemCategoryAdditionID = addIdSuffix(inventoryItemCategoryAdditionID, suffix);
          inventoryItemCategoryAddition.setInventoryItemCategoryAdditionID(newInventoryItemCategoryAdditionID);
        }
        inventoryItemCategoryAdditionDL.saveCategoryAdditionEntities(inventoryItemCategoryAdditionList);
      }

      List<ItemAdditionMap> itemAdditionMapList = data.getItemAdditionMapList();
      if (itemAdditionMapList != null && !itemAdditionMapList.isEmpty()) {
        for (ItemAdditionMap itemAdditionMap : itemAdditionMapList) {
          String itemAdditionMapID = itemAdditionMap.getItemAdditionMapID();
          String itemAdditionID = itemAdditionMap.getItemAdditionID();
          String itemCategoryID = itemAdditionMap.getItemCategoryID();
          String newItemAdditionMapID = addIdSuffix(itemAdditionMapID, suffix);
          String newItemAdditionID = addIdSuffix(itemAdditionID, suffix);
          // The item category, addition and map IDs all use the same suffix as the rows they
          // reference in the earlier lists.
          String newItemCategoryID = addIdSuffix(itemCategoryID, suffix);
          itemAdditionMap.setItemAdditionMapID(newItemAdditionMapID);
          itemAdditionMap.setItemAdditionID(newItemAdditionID);
          itemAdditionMap.setItemCategoryID(newItemCategoryID);
        }
        itemAdditionMapDL.convertAndSave(itemAdditionMapList);
      }

      List<ItemSize> itemSizeList = data.getItemSizeList();
      if (itemSizeList != null && !itemSizeList.isEmpty()) {
        for (ItemSize itemSize : itemSizeList) {
          String itemSizeID = itemSize.getItemSizeID();
          String newItemSizeID = addIdSuffix(itemSizeID, suffix);
          itemSize.setItemSizeID(newItemSizeID);
        }
        itemSizeDL.convertAndSave(itemSizeList);
      }

      List<ItemSizeMap> itemSizeMapList = data.getItemSizeMapList();
      if (itemSizeMapList != null && !itemSizeMapList.isEmpty()) {
        for (ItemSizeMap itemSizeMap : itemSizeMapList) {
          String itemSizeMapID = itemSizeMap.getItemSizeMapID();
          String itemID = itemSizeMap.getItemID();
          String itemSizeID = itemSizeMap.getItemSizeID();
          String newItemSizeMapID = addIdSuffix(itemSizeMapID, suffix);
          // Because addIdSuffix depends only on the input ID and the shared suffix, an itemID
          // equal to an inventory item's original ID maps to that item's new ID.
          String newItemID = addIdSuffix(itemID, suffix);
          String newItemSizeID = addIdSuffix(itemSizeID, suffix);
          itemSizeMap.setItemSizeMapID(newItemSizeMapID);
          itemSizeMap.setItemID(newItemID);
          itemSizeMap.setItemSizeID(newItemSizeID);
        }
        itemSizeMapDL.convertAndSave(itemSizeMapList);
      }

      List<Unit> unitList = data.getUnitList();
      if (unitList != null && !unitList.isEmpty()) {
        for (Unit unit : unitList) {
          String unitID = unit.getUnitID();
          String newUnitID = addIdSuffix(unitID, suffix);
          unit.setUnitID(newUnitID);
        }
        unitDL.saveUnits(unitList);
      }
      // The transaction is marked successful only after every list is saved. An exception at any
      // earlier point leaves it unmarked, so end rolls the writes back.
      database.markSuccessful();
      return true;
    } catch (Exception e) {
      AppUtils.logException(e);
    } finally {
      // syncDataIfMissing runs only when a transaction was opened, whether it committed or not.
      if (database != null) {
        database.end();
        DatabaseManager.getInstance().syncDataIfMissing();
      }
    }
    return false;
  }

  /**
   * Keeps the first 9 characters of id and appends the suffix. For example, "abcdef12-0000-..."
   * with suffix S becomes "abcdef12-" + S. A blank id returns null, so an empty reference is
   * stored as null. An id shorter than 9 characters throws StringIndexOutOfBoundsException.
   */
  private String addIdSuffix(String id, String suffix) {
    if (!AppUtils.isBlank(id)) {
      String temp = id.substring(0, 9);
      return temp + suffix;
    } else {
      return null;
    }
  }

  @Override
  public Boolean deleteInventoryItem(InventoryItem inventoryItem) {
    // The transaction is opened outside the try, so a failure to open it propagates to the caller
    // instead of returning false.
    com.squareup.sqlbrite3.BriteDatabase.Transaction database = DatabaseManager.getInstance().newTransaction();
    try {
      // The row is not removed. The passed item itself is set to the DELETE edit mode, and its
      // fields are then copied into a plain InventoryItemBase that is inserted.
      inventoryItem.setEditMode(EditMode.DELETE.getValue());
      InventoryItemBase dataObj = new InventoryItemBase();
      ObjectFieldCopier.copyFields(dataObj, inventoryItem);
      InventoryItemDL.getInstance().insertEntity(dataObj);
      database.markSuccessful();
      return true;
    } catch (Exception e) {
      AppUtils.logException(e);
    } finally {
      database.end();
      DatabaseManager.getInstance().syncDataIfMissing();
    }
    return false;
  }


  /**
   * Deletes all items of the given category and the addition maps tied to that category in one
   * transaction, so neither delete commits without the other.
   */
  @Override
  public Boolean deleteInventoryItemById(String inventoryItemCategoryID) {
    com.squareup.sqlbrite3.BriteDatabase.Transaction database = DatabaseManager.getInstance().newTransaction();
    try {
      InventoryItemDL.getInstance().deleteItemsByCategoryId(inventoryItemCategoryID);
      ItemAdditionMapDL.getInstance().deleteByCategoryId(inventoryItemCategoryID);
      database.markSuccessful();
      return true;
    } catch (Exception e) {
      AppUtils.logException(e);
    } finally {
      database.end();
      DatabaseManager.getInstance().syncDataIfMissing();
    }
    return false;
  }

  @NonNull
  private String getInitDataPath(int type) {
    String fileName = "data/restaurant_data/init_restaurant_data_pho_bo.json";
    switch (type) {
      case 1:
        fileName = "data/restaurant_data/init_restaurant_data_coffe.json";
        break;
      case 2:
        fileName = "data/restaurant_data/init_restaurant_data_tra_sua.json";
        break;
      case 4:
        fileName = "data/restaurant_data/init_restaurant_data_pho_ga.json";
        break;
      case 5:
        fileName = "data/restaurant_data/init_restaurant_data_bun_ngan.json";
        break;
      case 6:
        fileName = "data/restaurant_data/init_restaurant_data_bun_bo.json";
        break;
      case 7:
        fileName = "data/restaurant_data/init_restaurant_data_bun_dau.json";
        break;
      case 8:
        fileName = "data/restaurant_data/init_restaurant_data_bun_ca.json";
        break;
    }
    return fileName;
  }
}
