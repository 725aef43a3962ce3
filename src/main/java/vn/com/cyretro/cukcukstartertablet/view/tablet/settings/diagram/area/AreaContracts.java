/*
 * Defines the three roles of the area form: the view receives add and edit results, the presenter
 * builds, checks and saves areas, and the repository stores them and reports success as a Boolean.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.area;

import android.util.Pair;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;

public interface AreaContracts {
    interface AreaViewContract extends MvpView {
        void onAddResult(boolean isSuccess);
        void onEditResult(boolean isSuccess);
    }

    interface AreaRepositoryContract {
        Boolean saveAreaWithMapObjects (Area area, List<MapObject> mapObjects);
        Boolean saveArea(Area area);
    }

    interface AreaPresenterContract extends Presenter {
        /**
         * The implementation returns the area and its map objects together, or null when no
         * template is available.
         */
        Pair<Area, List<MapObject>> createAreaFromTemplate(String areaName, int tableCount);
        void saveAreaWithMapObjects(Area area, List<MapObject> mapObjects);
        void saveArea(Area area);
        boolean isAreaNameDuplicate(String areaName, List<Area> existingAreas);
    }

}
