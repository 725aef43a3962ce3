/*
 * Defines the view, presenter and model roles for changing the prices of all items in one
 * category. The presenter takes either one price or three size prices, the model writes them and
 * returns whether it succeeded, and the view receives that boolean.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.changeallprice;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;

public interface ChangeAllPriceContract {
    interface ChangeAllPriceView extends MvpView {
        void onPriceUpdated(boolean updated);
    }

    interface ChangeAllPricePresenter extends Presenter {
        void savePrice(double price, String categoryId);

        void saveSizePrices(double priceS, double priceM, double priceL, String categoryId);
    }

    interface ChangeAllPriceModel {
        Boolean updateItemPrice(double price, String categoryId);

        Boolean updateSizePrices(double priceS, double priceM, double priceL, String categoryId);
    }
}
