/*
 * Defines the three roles of the addition-item settings screen. The presenter turns a restaurant
 * type and category into a load request. The data source supplies item streams and writes
 * category-to-addition mappings. The view receives either a flat list of addition items or a list
 * of grouped additions, plus add and delete outcomes, only through these callbacks.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.ItemAdditionGroup;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;

public interface AdditionItemListContract {
    interface View2 extends MvpView {
        void showInventoryItems(List<InventoryItemAddition> inventoryItemAdditionList);

        void showAddResult(boolean isSuccess);

        void showAdditionGroups(List<ItemAdditionGroup> data);

        void showDeleteResult(boolean isSuccess);
    }

    interface DataSource {

        Observable<List<InventoryItemAddition>> getAdditionItemsByCategory(String categoryId);

        Observable<List<InventoryItemAddition>> getAllAdditionItems();

        List<InventoryItemCategoryAdditionBase> getCategories();

        /**
         * Links one addition to a category and returns whether the save reported success.
         */
        boolean addItemMapping(String categoryId, String itemAdditionId) throws Exception;

        /**
         * Deletes one mapping by its own map id, not by the category and addition pair.
         */
        boolean removeItemMapping(String itemAdditionMapId);
    }

    interface Presenter extends vn.com.cyretro.cukcukstartertablet.base.Presenter {
        void loadAdditionGroupsByCategory(int restaurantType, String categoryId);

        void loadAllAdditionGroups(int restaurantType);

        void addAdditionItem(String categoryId, String inventoryItemAdditionId) throws Exception;

        void removeAdditionItem(String itemAdditionMapId) throws Exception;
    }
}
