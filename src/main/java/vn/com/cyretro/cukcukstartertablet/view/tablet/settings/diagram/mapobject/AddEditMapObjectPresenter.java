/*
 * Runs the model's save off the main thread with RxJava and reports the outcome to the view on the
 * main thread. The model comes in through the constructor. saveMapObject wraps model.save in a
 * one-value Observable, and its subscription joins the presenter's disposables.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.mapobject;

import io.reactivex.Observable;
import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;

public class AddEditMapObjectPresenter extends BasePresenter<AddEditMapObjectContract.View>
        implements AddEditMapObjectContract.Presenter {
    AddEditMapObjectContract.MapObjectModel model;

    public AddEditMapObjectPresenter(AddEditMapObjectContract.View mvpView, AddEditMapObjectContract.MapObjectModel model) {
        super(mvpView);
        this.model = model;
    }

    @Override
    public void saveMapObject(final MapObject mapObject) {
        // model.save runs on the io scheduler once the chain is subscribed.
        // Its result is then delivered to the callbacks below.
        Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return model.save(mapObject);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Boolean result) {
                // fromCallable emits exactly one value, so the view gets one callback per save; a
                // null returned by model.save would reach onError instead.
                getView().onSaveResult(result);
            }

            @Override
            public void onError(Throwable e) {
                // A thrown exception is reported as a failed save, so the view hears back on every
                // path.
                getView().onSaveResult(false);
            }

            @Override
            public void onComplete() {
                // do nothing
            }
        });
    }
}
