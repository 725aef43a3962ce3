/*
 * Declares the inventory screen's MVP pieces. The presenter's sendKitchenBar starts a load, the
 * data source returns the items for a category id, and the view either shows them or reports a
 * failure.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.inventory;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;

public interface InventoryContract {

    interface InventoryPresenter extends Presenter {
        /**
         * The inventory fragment passes its category id here.
         */
        void sendKitchenBar(String orderId);
    }

    interface InventoryDataSource {
        Observable<List<InventoryItem>> loadPrintOrder(String categoryId);
    }


    interface InventoryView extends MvpView {

        void showItems(List<InventoryItem> saInvoice);

        void onLoadError();

    }
}
