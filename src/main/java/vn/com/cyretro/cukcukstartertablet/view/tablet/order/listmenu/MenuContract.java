/*
 * Defines the three roles of the category menu: a source that emits category lists, a presenter
 * that loads them, and a view that either shows them or reports an error.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listmenu;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;

public interface MenuContract {
    interface CategorySource {
        /**
         * The presenter picks the threads, so implementations can return a plain observable.
         */
        Observable<List<InventoryItemCategory>> getCategories();
    }

    interface MenuPresenter extends Presenter {
        void loadCategories();
    }

    interface MenuView extends MvpView {
        void showCategories(List<InventoryItemCategory> categories);

        void showError();
    }
}
