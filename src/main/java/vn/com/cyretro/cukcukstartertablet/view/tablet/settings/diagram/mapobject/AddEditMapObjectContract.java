/*
 * Contract for the add/edit map object screen: the view collects a name and hears a boolean save
 * result, the presenter starts the save, and the model persists the object.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.mapobject;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;

public interface AddEditMapObjectContract {
    interface Presenter extends vn.com.cyretro.cukcukstartertablet.base.Presenter {
        void saveMapObject(MapObject mapObject);
    }
    interface View extends MvpView {
        void onSaveResult(boolean result);
    }

    interface MapObjectModel {
        Boolean save(MapObject mapObject);
    }
}
