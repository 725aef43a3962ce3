/*
 * Runs the price updates off the main thread and passes the outcome to the view. Each save method
 * wraps the matching model call in Observable.fromCallable, subscribes on the io scheduler and
 * observes on the Android main thread. It then calls the view's onPriceUpdated with the model's
 * Boolean, or with false if the chain fails. Each subscription is added to the disposables
 * collection inherited from BasePresenter.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.changeallprice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.Callable;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

public class ChangeAllPricePresenterImpl extends BasePresenter<ChangeAllPriceContract.ChangeAllPriceView> implements ChangeAllPriceContract.ChangeAllPricePresenter {

    /**
     * Set by the constructor; ChangeAllPriceFragment passes a ChangeAllPriceModelImpl.
     */
    private ChangeAllPriceContract.ChangeAllPriceModel model;

    public ChangeAllPricePresenterImpl(ChangeAllPriceContract.ChangeAllPriceView view, ChangeAllPriceContract.ChangeAllPriceModel model) {
        super(view);
        this.model = model;
    }

    @Override
    public void savePrice(final double price, final String categoryId) {
        // The model call is deferred into the chain, so it runs on the io scheduler on subscription
        // rather than on the caller's thread. Its Boolean result is delivered on the main thread.
        Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return model.updateItemPrice(price, categoryId);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // Stored with the presenter's other subscriptions in the inherited disposables
                    // collection.
                    disposables.add(disposable);
                }

                @Override
                public void onNext(Boolean objects) {
                    // Runs on the main thread because of observeOn, so the fragment can notify its
                    // listener and close itself directly.
                    getView().onPriceUpdated(objects);
                }

                @Override
                public void onError(Throwable throwable) {
                    // The model catches its own exceptions, so this path covers errors raised
                    // outside them; the view still gets a false result and closes.
                    getView().onPriceUpdated(false);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void saveSizePrices(final double priceS, final double priceM, final double priceL, final String categoryId) {
        // As in savePrice, the size update runs on the io scheduler on subscription.
        Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return model.updateSizePrices(priceS, priceM, priceL, categoryId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Boolean objects) {
                        // Same delivery as in savePrice; false here means updateSizePrices caught
                        // an exception, because it returns true in every other case.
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
