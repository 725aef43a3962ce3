/*
 * Builds area templates for a requested table count, saves each area with its objects through the
 * injected saver, and tells the view whether every save succeeded. The saves run on the RxJava io
 * scheduler, while the results are delivered on the Android main thread into a list local to the
 * call. The list is checked and showResult is called only after the stream completes. The
 * subscription is registered in the inherited disposables collection when the stream starts.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram;

import android.util.Log;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.helper.AreaMapRepository;
import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;

public class InitMapPresenter extends BasePresenter<MapSetupContract.MapSetupView> implements MapSetupContract.MapSetupPresenter{

    private MapSetupContract.AreaMapSaver saver;
    public InitMapPresenter(MapSetupContract.MapSetupView view, MapSetupContract.AreaMapSaver saver){
        super(view);
        this.saver = saver;
    }

    // Saves every generated area with its map objects in the background and reports whether all saves succeeded.
    @Override
    public void loadMap(int tableNumber) {
        List<Pair<Area, List<MapObject>>> areaMaps = AreaMapRepository.createAreaTemplates(tableNumber);
        // When the repository returns null, nothing is saved and the view is never called back.
        if(areaMaps != null){

            // Written only from onNext, which observeOn delivers serially on the main thread, so
            // this plain list is never touched from two threads at once.
            final List<Boolean> results = new ArrayList<>();
            // saveArea is called inside apply, on the io thread picked by subscribeOn, so the
            // saves run one after another in template order; Observable.just only wraps a result
            // that has already been computed.
            Observable.fromIterable(areaMaps)
                    .flatMap(new Function<Pair<Area, List<MapObject>>, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Pair<Area, List<MapObject>> areaListPair) throws Exception {
                            return toSaveObservable(areaListPair);
                        }

                        public ObservableSource<Boolean> toSaveObservable(Pair<Area, List<MapObject>> areaListPair) throws Exception {
                            Area area = areaListPair.first;
                            List<MapObject> objects = areaListPair.second;
                            // A null result from the saver would make just throw, ending the
                            // stream through onError.
                            return Observable.just(saver.saveArea(area, objects));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            disposables.add(disposable);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            Log.d("InitMap", String.valueOf(aBoolean.booleanValue()));
                            results.add(aBoolean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the view gets no result and any results gathered so far are
                            // dropped.
                            Log.d("InitMap", "Error!");
                        }

                        @Override
                        public void onComplete() {
                            Log.d("InitMap", "onComplete!");
                            // Starts true, so an empty template list reports success. Example:
                            // results [true, false, true] stop at the second entry and report
                            // false.
                            boolean allSuccess = true;
                            for (Boolean b: results) {
                                if(!b){
                                    allSuccess = false;
                                    break;
                                }
                            }

                            getView().showResult(allSuccess);
                        }
                    });


        }
    }
}
