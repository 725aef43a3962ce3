package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.changeallprice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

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
        Observable.just(model.updateItemPrice(price, categoryId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    disposables.add(disposable);
                }

                @Override
                public void onNext(Boolean objects) {
                    getView().onPriceUpdated(objects);
                }

                // Errors are reported as false so the view still closes.
                @Override
                public void onError(Throwable throwable) {
                    getView().onPriceUpdated(false);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void saveSizePrices(double priceS, double priceM, double priceL, String categoryId) {
        // As in savePrice, the size update runs on the calling thread before subscription.
        Observable.just(model.updateSizePrices(priceS, priceM, priceL, categoryId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Boolean objects) {
                        getView().onPriceUpdated(objects);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().onPriceUpdated(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
