/*
 * Declares the MVP contract for the inventory category list. The presenter reads categories from
 * the model as an Observable stream and asks the model to save one category or a reordered batch.
 * The view then shows the list, reacts to a deletion, or reports a load or save error.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;

public interface CategoryItemListContract {
    interface CategoryItemListModel{
        Observable<List<InventoryItemCategory>> getCategories();


        Boolean saveCategory(InventoryItemCategory inventoryItemCategory);

        boolean saveCategories(List<InventoryItemCategory> datas);
    }
    interface CategoryItemListPresenter extends Presenter{
        void saveCategories(List<InventoryItemCategory> datas);

        void saveCategory(InventoryItemCategory item, List<InventoryItemCategory> datas);

        void loadCategories();
    }
    interface CategoryItemListView extends MvpView {

        void showCategories(List<InventoryItemCategory> data);

        void onCategoryDeleted(InventoryItemCategory data);

        void showSaveError();

        void showLoadError();
    }
}
