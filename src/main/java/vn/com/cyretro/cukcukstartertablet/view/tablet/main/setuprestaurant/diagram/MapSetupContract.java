/*
 * Declares the map setup contracts: a view that shows whether setup succeeded, a presenter that
 * builds maps from a table count, and a saver that stores an area with its objects.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;

public interface MapSetupContract {
    interface MapSetupView extends MvpView{
        void showResult(boolean success);
    }
    interface MapSetupPresenter extends Presenter{
        void loadMap(int tableNumber);
    }

    interface AreaMapSaver{
        Boolean saveArea(Area area, List<MapObject> objects);
    }
}
