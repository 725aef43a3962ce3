/*
 * Runs the area and table wipe off the main thread. startClearing wraps the injected DataCleaner
 * in a one-shot RxJava chain, runs it on the io scheduler and logs the outcome on the main thread.
 * The subscription is registered in the disposables collection inherited from BasePresenter. The
 * view passed in goes to BasePresenter and is not otherwise used here.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant;

import android.util.Log;

import java.util.concurrent.Callable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;

public class SetupRestaurantPresenterImpl extends BasePresenter<SetupRestaurantContract.SetupRestaurantView> implements SetupRestaurantContract.SetupRestaurantPresenter {
    /**
     * Injected through the constructor; the activity supplies a TableCleaner.
     */
    SetupRestaurantContract.DataCleaner dataCleaner;

    public SetupRestaurantPresenterImpl(SetupRestaurantContract.SetupRestaurantView view, SetupRestaurantContract.DataCleaner dataCleaner) {
        super(view);
        this.dataCleaner = dataCleaner;
    }

    @Override
    public void startClearing() {
        // clearData runs on the io scheduler when the chain is subscribed. The chain
        // carries its result.
        Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // A null result would reach onError as a NullPointerException, since
                        // RxJava 2 forbids null items; TableCleaner returns only true or false.
                        return dataCleaner.clearData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered in the disposables collection inherited from BasePresenter.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Boolean deleteResult) {
                        // false means the cleaner reported a failure; nothing else in the wizard
                        // depends on this value.
                        Log.d("InitMap", "Delete table: Area, MapObject: " + deleteResult.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("InitMap", "Delete table error!");
                    }
                });
    }
}
