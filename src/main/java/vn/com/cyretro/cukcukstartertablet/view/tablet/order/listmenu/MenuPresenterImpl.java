/*
 * Loads categories from the CategorySource on the RxJava io scheduler and hands each emitted list
 * to the view on the Android main thread. Every subscription is added to the base presenter's
 * disposables, and errors are routed to MenuView.showError.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listmenu;

import io.reactivex.Observer;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;

public class MenuPresenterImpl extends BasePresenter<MenuContract.MenuView> implements MenuContract.MenuPresenter {
    /**
     * Set once in the constructor; TabsMenuFragment passes a CategorySourceImpl.
     */
    MenuContract.CategorySource categorySource;

    public MenuPresenterImpl(MenuContract.MenuView view, MenuContract.CategorySource categorySource) {
        super(view);
        this.categorySource = categorySource;
    }

    @Override
    public void loadCategories() {
        // Load on a background scheduler, deliver results on the main thread
        categorySource.getCategories().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<InventoryItemCategory>>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Stored in the inherited disposables collection so the base presenter holds this
                // subscription.
                disposables.add(d);
            }

            @Override
            public void onNext(List<InventoryItemCategory> categories) {
                // Called for each emission, and every list replaces the view's tabs entirely.
                getView().showCategories(categories);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the stream, so no further lists arrive after showError.
                getView().showError();
            }
        });
    }
}
