package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.changeallprice;

import io.reactivex.a.b.a_2;
import io.reactivex.b.b_2;
import io.reactivex.g_2;
import io.reactivex.k;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

/**
 * Runs a save through the model and reports its Boolean result to the view.
 */
public class ChangeAllPricePresenterImpl extends BasePresenter<ChangeAllPriceContract.ChangeAllPriceView> implements ChangeAllPriceContract.ChangeAllPricePresenter {

    private ChangeAllPriceContract.ChangeAllPriceModel model;

    public ChangeAllPricePresenterImpl(ChangeAllPriceContract.ChangeAllPriceView view, ChangeAllPriceContract.ChangeAllPriceModel model) {
        super(view);
        this.model = model;
    }

    @Override
    public void savePrice(double price, String categoryId) {
        // The model call is an argument, so it runs to completion on the caller's thread, here the
        // OK click, before the chain is built. Only its Boolean result passes through the chain.
        g_2.b(model.updateItemPrice(price, categoryId))
            .a(a_2.a())
            .b(io.reactivex.g.a_2.b())
            .d(new k<Boolean>() {
                @Override
                public void a(b_2 disposable) {
                    disposables.a(disposable);
                }

                @Override
                public void a(Boolean objects) {
                    getView().onPriceUpdated(objects);
                }

                // Errors are reported as false so the view still closes.
                @Override
                public void a(Throwable throwable) {
                    getView().onPriceUpdated(false);
                }

                @Override
                public void b() {

                }
            });
    }

    @Override
    public void saveSizePrices(double priceS, double priceM, double priceL, String categoryId) {
        // As in savePrice, the size update runs on the calling thread before subscription.
        g_2.b(model.updateSizePrices(priceS, priceM, priceL, categoryId))
                .a(a_2.a())
                .b(io.reactivex.g.a_2.b())
                .d(new k<Boolean>() {
                    @Override
                    public void a(b_2 disposable) {
                        disposables.a(disposable);
                    }

                    @Override
                    public void a(Boolean objects) {
                        getView().onPriceUpdated(objects);
                    }

                    @Override
                    public void a(Throwable throwable) {
                        getView().onPriceUpdated(false);
                    }

                    @Override
                    public void b() {

                    }
                });
    }
}
