/*
 * Runs the final setup save off the main thread and reports a single true or false to the view.
 * The chain reads all data, sets up the DAOs, saves, and delivers the result on the Android main
 * thread. A save that returns false and any thrown error both reach the view as
 * onSetupResult(false).
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.completed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.concurrent.Callable;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.AllDataMemory;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;

public class SetupRestaurantCompletedPresenter extends BasePresenter<SetupCompletedContract.CompletedView> implements SetupCompletedContract.CompletedPresenter {
    /**
     * Supplies the read, init and save steps; the presenter only puts them in order and picks the
     * threads.
     */
    SetupCompletedContract.CompletedDataInitializer model;

    public SetupRestaurantCompletedPresenter(SetupCompletedContract.CompletedView view, SetupCompletedContract.CompletedDataInitializer model) {
        super(view);
        this.model = model;
    }

    @Override
    public void completeSetup(RestaurantType2 restaurantType) {
        // getAllData runs inside the chain on the subscribing scheduler, before the flatMap. So
        // the tables are read before initDatabase is called inside the chain.
        Observable.fromCallable(new Callable<AllDataMemory>() {
                    @Override
                    public AllDataMemory call() throws Exception {
                        return model.getAllData();
                    }
                })
                .flatMap(new Function<AllDataMemory, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(AllDataMemory allDataMemory) throws Exception {
                        model.initDatabase();
                        // saveData does the write right here, on the io scheduler, and its
                        // one-value observable becomes the chain's only emission.
                        return model.saveData(allDataMemory);
                    }

                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered in the inherited disposables collection so the pending work
                        // can be cancelled along with the presenter.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Called once, with the value returned by saveAllDataToDb.
                        getView().onSetupResult(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown by getAllData or initDatabase end here, since saveData
                        // turns its own exceptions into false; the view sees them the same as a
                        // failed save.
                        getView().onSetupResult(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
