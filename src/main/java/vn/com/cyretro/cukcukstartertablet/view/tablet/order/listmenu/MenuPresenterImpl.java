package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listmenu;

import io.reactivex.k;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;

public class MenuPresenterImpl extends BasePresenter<MenuContract.MenuView> implements MenuContract.MenuPresenter {
    MenuContract.CategorySource categorySource;

    public MenuPresenterImpl(MenuContract.MenuView view, MenuContract.CategorySource categorySource) {
        super(view);
        this.categorySource = categorySource;
    }

    /**
     * Each call starts a new load. Categories and errors both go to getView(); an error leaves the
     * current tabs as they are, since TabsMenuFragment.showError does nothing.
     */
    @Override
    public void loadCategories() {
        // Load on a background scheduler, deliver results on the main thread
        categorySource.getCategories().b(io.reactivex.g.a_2.b()).a(io.reactivex.a.b.a_2.a()).d(new k<List<InventoryItemCategory>>() {

            @Override
            public void a(io.reactivex.b.b_2 d) {
                disposables.a(d);
            }

            @Override
            public void a(List<InventoryItemCategory> categories) {
                getView().showCategories(categories);
            }

            @Override
            public void b() {
            }

            @Override
            public void a(Throwable e) {
                getView().showError();
            }
        });
    }
}
