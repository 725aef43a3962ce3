/*
 * Holds the area form's logic between the view and the repository. createAreaFromTemplate and
 * isAreaNameDuplicate run synchronously on the caller's thread. The two save methods run the
 * repository call on an IO thread and deliver the Boolean result to the view on the main thread.
 * Their subscriptions are added to the inherited disposables collection, and any error reaches the
 * view as false.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.area;

import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.helper.AreaMapRepository;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;

public class AreaPresenterImpl extends BasePresenter<AreaContracts.AreaViewContract> implements AreaContracts.AreaPresenterContract {
    /**
     * Storage backend injected by the constructor; AddEditAreaFragment passes an
     * AreaRepositoryImpl.
     */
    AreaContracts.AreaRepositoryContract repository;
    public AreaPresenterImpl(AreaContracts.AreaViewContract view, AreaContracts.AreaRepositoryContract repository) {
        super(view);
        this.repository = repository;
    }

    @Override
    public Pair<Area, List<MapObject>> createAreaFromTemplate(String areaName, int tableCount) {
        // Only the first template is used. Its area and map objects are changed in place (renamed
        // and flagged ADD), and the same pair is returned. A null or empty template list returns
        // null, which makes the fragment skip the save.
        List<Pair<Area, List<MapObject>>> mapObjectTemplates = AreaMapRepository.createAreaTemplates(tableCount);
        if(mapObjectTemplates != null && !mapObjectTemplates.isEmpty()) {
            Pair<Area, List<MapObject>> pair = mapObjectTemplates.get(0);
            Area area = pair.first;
            List<MapObject> mapObjects = pair.second;
            area.setAreaName(areaName);
            area.setEditMode(EditMode.ADD.getValue());
            if(mapObjects != null && !mapObjects.isEmpty()) {
                for (MapObject mapObject : mapObjects) {
                    mapObject.setEditMode(EditMode.ADD.getValue());
                }
            }
            return pair;
        }
        return null;
    }

    @Override
    public void saveAreaWithMapObjects(final Area area, final List<MapObject> mapObjects) {
        // fromCallable defers the repository call until subscription, and subscribeOn moves it off
        // the main thread. observeOn brings the result back to the main thread so the view can
        // update its widgets.
        Observable
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return repository.saveAreaWithMapObjects(area, mapObjects);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered so that the inherited disposables collection can cancel the
                        // work when it is disposed.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        getView().onAddResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception, including one thrown inside the repository, reaches the
                        // view as a failed add.
                        getView().onAddResult(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveArea(final Area area) {
        // Uses the same threading as saveAreaWithMapObjects, but results go to onEditResult.
        Observable
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return repository.saveArea(area);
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
                    public void onNext(Boolean result) {
                        getView().onEditResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onEditResult(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean isAreaNameDuplicate(String areaName, List<Area> existingAreas) {
        // Matches exactly and case-sensitively with TextUtils.equals, which also treats two nulls
        // as equal. A null or empty list never counts as a duplicate. Example: Hall A checked
        // against an existing hall a is not a duplicate.
        if(existingAreas != null && !existingAreas.isEmpty()) {
            for(int i = 0; i < existingAreas.size(); i++) {
                if(TextUtils.equals(areaName, existingAreas.get(i).getAreaName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
