/*
 * Loads the map objects of one area, places each one into a fixed list of empty slot wrappers by
 * its position, and hands the slots to the view; the last loaded list is kept for name checks.
 * Loading subscribes on io and delivers on the main thread, while a delete runs in the background.
 * All subscriptions are added to the base presenter's disposables.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.MapObjectWrapper;
import vn.com.cyretro.cukcukstartertablet.helper.AreaMapRepository;

public class MapObjectPresenter extends BasePresenter<MapObjectContract.MapObjectView> implements MapObjectContract.MapObjectPresenterContract {
    MapObjectContract.MapObjectDataSource model;
    /**
     * Latest list from loadMapObjects, replaced on each emission; it starts empty, so
     * hasMapObjectName returns false before the first load.
     */
    List<MapObject> mapObjects;

    public MapObjectPresenter(MapObjectContract.MapObjectView mapObjectView, MapObjectContract.MapObjectDataSource model) {
        super(mapObjectView);
        this.model = model;
        this.mapObjects = new ArrayList<>();
    }

    @Override
    public void loadMapObjects(String areaId) {
        model.getMapObjects(areaId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.Observer<List<MapObject>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<MapObject> mapObjects) {
                        MapObjectPresenter.this.mapObjects = mapObjects;
                        // AreaMapRepository decides how many slots there are; slots left without
                        // an object stay empty and are drawn as add tiles.
                        List<MapObjectWrapper> mapObjectWrappers = AreaMapRepository.createEmptyWrappers();
                        bindMapObjects(mapObjectWrappers, mapObjects);
                        getView().showMapObjects(mapObjectWrappers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the spinner stops; the view keeps its previous grid.
                        getView().hideProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Gán từng MapObject vào ô trống có chỉ số bằng vị trí của nó
     */
    private void bindMapObjects(List<MapObjectWrapper> emptyMapObjects, List<MapObject> mapObjectList) {
        // Each object goes to the wrapper whose index equals its position: an object at position 3
        // fills wrapper 3 with its id and itself. A position below 0 or past the last slot matches
        // no wrapper, so that object is not shown; when two objects share a position, the later
        // one in the list overwrites the earlier.
        for (int i = 0; i < mapObjectList.size(); i++) {
            MapObject mapObject = mapObjectList.get(i);
            int position = mapObject.getPosition();
            for (int j = 0; j < emptyMapObjects.size(); j++) {
                MapObjectWrapper wrapper = emptyMapObjects.get(j);
                if (position == j) {
                    wrapper.setId(mapObject.getMapObjectID());
                    wrapper.setMapObject(mapObject);
                    break;
                }
            }
        }
    }

    @Override
    public void deleteMapObject(final MapObject mapObject) {
        // The delete runs on the io scheduler when the stream is subscribed. The result is ignored
        // and the list is not reloaded.
        Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // Callbacks for this stream are delivered on a new thread, not the main
                        // thread, so any view call added to them needs a switch to the main thread
                        // first.
                        return model.deleteMapObject(mapObject);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean hasMapObjectName(String name) {
        // TextUtils.equals makes the match exact and case-sensitive, and a null name matches only
        // an object whose name is null; only the last loaded list of the current area is searched.
        if (mapObjects != null) {
            for (MapObject mapObject : mapObjects) {
                if (TextUtils.equals(name, mapObject.getMapObjectName())) {
                    return true;
                }
            }
        }
        return false;
    }

}
