/*
 * Declares the contract for an add/edit inventory item screen. The presenter loads static data and
 * item details, validates a code, counts existing items by code, name or barcode, and saves an
 * item with its size maps. The view receives static data and suggestions, and switches the save
 * button and the loading indicator. The model returns static data as an Observable, saves
 * synchronously and loads a setting.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.AddEditInventoryItemStaticData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSize;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.entity.SuggestionInventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.Unit;

public interface AddEditInventoryItemContract {
    interface AddEditInventoryItemPresenter extends Presenter {
        void loadStaticData(String inventoryItemCode);

        void validateCode(String s, String inventoryItemId);

        void setItemSizes(List<ItemSize> itemSizes);

        void saveInventoryItem(InventoryItem inventoryItem, List<ItemSizeMap> itemSizeMaps);

        /**
         * Returns the matching size map directly rather than passing it to the view.
         */
        ItemSizeMap findItemSizeMap(String s, String s1);

        void loadItemDetail(String inventoryItemID);

        void setItemSizeMaps(List<ItemSizeMap> iList);

        /**
         * The three count methods return their number directly, unlike the void load methods,
         * which report to the view.
         */
        int countItemsByCode(String code);

        void loadUnits();

        void showUnits(List<Unit> units);

        int countItemsByName(String name);

        void showCategories(List<InventoryItemCategory> categories);

        int countItemsByBarcode(String barcode);
    }

    interface AddEditInventoryItemView extends MvpView {
        void showSuggestions(List<String> suggestions, String type);

        void showStaticData(AddEditInventoryItemStaticData data);

        void showSuggestion(SuggestionInventoryItem suggestion);

        void setSaveButtonEnabled(boolean enabled);

        void setLoadingVisible(boolean isVisible);
    }

    interface AddEditInventoryItemModel {
        Observable<AddEditInventoryItemStaticData> loadStaticData(String inventoryItemCode);

        /**
         * Returns its result directly rather than as an Observable, so the caller waits for the
         * save to finish.
         */
        Boolean saveInventoryItem(InventoryItem inventoryItem, List<ItemSizeMap> itemSizeMaps);

        Observable<Boolean> loadSetting();
    }
}
