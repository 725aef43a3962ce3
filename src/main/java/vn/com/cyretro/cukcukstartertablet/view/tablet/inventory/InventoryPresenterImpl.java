package vn.com.cyretro.cukcukstartertablet.view.tablet.inventory;

import io.reactivex.k;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;

/**
 * Loads a category's items for the view. Each subscription's disposable is passed to disposables
 * from BasePresenter.
 */
public class InventoryPresenterImpl extends BasePresenter<InventoryContract.InventoryView> implements InventoryContract.InventoryPresenter {


    InventoryContract.InventoryDataSource dataSource;

    public InventoryPresenterImpl(InventoryContract.InventoryView view, InventoryContract.InventoryDataSource dataSource) {
        super(view);
        this.dataSource = dataSource;
    }

    @Override
    public void sendKitchenBar(String orderId) {
        dataSource.loadPrintOrder(orderId).b(io.reactivex.g.a_2.b()).a(io.reactivex.a.b.a_2.a()).d(new k<List<InventoryItem>>() {
            @Override
            public void a(io.reactivex.b.b_2 disposable) {
                disposables.a(disposable);
            }

            @Override
            public void a(List<InventoryItem> list) {
                // A null list is reported as a load error, the same as a failed load. An empty
                // list is still shown, as an empty grid.
                if (list != null) {
                    getView().showItems(list);
                } else {
                    getView().onLoadError();
                }
            }

            @Override
            public void a(Throwable e) {
                getView().onLoadError();

            }

            @Override
            public void b() {

            }
        });
    }
}
