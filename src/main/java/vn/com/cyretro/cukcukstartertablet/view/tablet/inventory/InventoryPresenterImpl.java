/*
 * Loads a category's inventory items from the data source on the IO scheduler and delivers them to
 * the view on the main thread. A non-null list goes to showItems, while a null list or an error
 * goes to onLoadError. The subscription is tracked in the inherited disposables.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.inventory;

import io.reactivex.Observer;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;

public class InventoryPresenterImpl extends BasePresenter<InventoryContract.InventoryView> implements InventoryContract.InventoryPresenter {


    InventoryContract.InventoryDataSource dataSource;

    public InventoryPresenterImpl(InventoryContract.InventoryView view, InventoryContract.InventoryDataSource dataSource) {
        super(view);
        this.dataSource = dataSource;
    }

    /**
     * The fragment passes its category id in as orderId.
     */
    @Override
    public void sendKitchenBar(String orderId) {
        dataSource.loadPrintOrder(orderId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<InventoryItem>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<InventoryItem> list) {
                // A null emission is treated the same as an error.
                if (list != null) {
                    getView().showItems(list);
                } else {
                    getView().onLoadError();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().onLoadError();

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
