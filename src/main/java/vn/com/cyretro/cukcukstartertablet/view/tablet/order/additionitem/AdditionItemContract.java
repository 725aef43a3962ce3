/*
 * Defines the roles for the addition-item screen. The presenter loads addition items, categories
 * and item sizes through the data source and pushes addition groups and size choices to the view.
 * It also passes order details to addToOrder. refreshWhenVisible lets the view decide whether a
 * reload runs now or waits until it is shown.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.additionitem;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.ItemAdditionGroup;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryAdditionBase;

public interface AdditionItemContract {
    interface AdditionItemView extends MvpView {
        void showAdditionGroups(List<ItemAdditionGroup> additionGroups);

        /**
         * itemSizeId names the size to preselect among the size maps.
         */
        void showItemSizes(List<ItemSizeMap> sizeMaps, String itemSizeId);

        /**
         * The view either refreshes at once or defers the refresh until it is resumed.
         */
        void refreshWhenVisible();
    }

    interface AdditionItemPresenter extends Presenter {
        void loadAdditionItems(RestaurantType2 restaurantType);

        void refresh();

        void addToOrder(boolean paid, String customer, String table, String note, double totalAmount, List<OrderDetail> orderDetails);
    }

    interface AdditionItemDataSource {
        Observable<List<InventoryItemAddition>> fetchInventoryItems();

        /**
         * Unlike the other two fetches, this returns the list synchronously instead of as an
         * Observable.
         */
        List<InventoryItemCategoryAdditionBase> getItemCategories();

        Observable<List<ItemSizeMap>> fetchItemSizes(String itemId);
    }
}
