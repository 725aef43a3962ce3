/*
 * Declares the presenter, view and model for the inventory item grid. The presenter loads a
 * category and handles moves and position saves. The view shows items, an empty state or
 * setupSwipeRefresh. The model fetches items as an Observable and saves positions synchronously.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;

public interface InventoryItemListContract {
    interface InventoryItemListPresenter extends Presenter {
        void loadItemsByCategory(String categoryId);

        void onItemMoved(int fromPosition, int toPosition);

        void updatePositions(List<Object> mData);
    }

    interface InventoryItemListView extends MvpView {
        void showItems(List<InventoryItem> items);

        void showEmpty();

        void setupSwipeRefresh();
    }

    interface InventoryItemListModel {
        Observable<List<InventoryItem>> getItemsByCategory(String categoryId);

        boolean saveItemPositions(List<InventoryItem> items);
    }
}
