/*
 * Declares the MVP pieces for the map objects of one area: the view receives slot wrappers or a
 * signal to stop progress, the presenter loads by area id, deletes, and checks names, and the data
 * source deletes and streams objects.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.MapObjectWrapper;

public interface MapObjectContract {

    interface MapObjectView extends MvpView {

        void showMapObjects(List<MapObjectWrapper> mapObjectWrapperList);

        void hideProgress();

    }

    interface MapObjectPresenterContract extends Presenter {

        void loadMapObjects(String areaId);

        void deleteMapObject(MapObject mapObject);

        boolean hasMapObjectName(String mapObjectName);

    }

    interface MapObjectDataSource {
        /**
         * Returns its result directly; MapObjectPresenter calls it from a callable on the io
         * scheduler.
         */
        Boolean deleteMapObject(MapObject mapObject);
        Observable<List<MapObject>> getMapObjects(String areaId);
    }

}
