/*
 * Defines the contract for the inventory item settings screen. The presenter asks the model to
 * load a bundled sample data set, import it, and delete items. It reports each outcome to the view
 * as a boolean callback, or as a load error.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.InitRestaurantData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;

public interface InventoryItemSettingContract {
  interface View2 extends MvpView {

    void showInitRestaurantData(InitRestaurantData dataObj);

    void onImportFinished(boolean succeed);

    void onDeleteByIdFinished(boolean succeed);

    void onDeleteItemFinished(boolean succeed);

    void showLoadError();
  }

  interface Presenter extends vn.com.cyretro.cukcukstartertablet.base.Presenter {

    /**
     * loadType selects which bundled sample file the model reads; values without a matching file
     * fall back to a default file.
     */
    void loadInitRestaurantData(int loadType);

    /**
     * The argument is a category ID. The model removes every item in that category, not a single
     * item.
     */
    void deleteInventoryItemById(String inventoryItemCategoryID);

    void deleteInventoryItem(InventoryItem inventoryItem);
  }

  interface Model {
    /**
     * Only the load is asynchronous. The three Boolean methods block until the database work ends,
     * so the presenter wraps each of them in a background Observable.
     */
    Observable<InitRestaurantData> loadInitRestaurantData(int type);

    Boolean deleteInventoryItemById(String id);

    Boolean importInitRestaurantData(InitRestaurantData data);

    Boolean deleteInventoryItem(InventoryItem inventoryItem);
  }
}
