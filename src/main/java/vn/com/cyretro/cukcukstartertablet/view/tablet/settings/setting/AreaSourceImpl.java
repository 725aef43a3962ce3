/*
 * Supplies the settings screen's area list by delegating to the shared AreaDL instance and
 * returning its observable unchanged.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.worker.database.AreaDL;

public class AreaSourceImpl implements SettingContract.AreaSource {
    @Override
    public Observable<List<Area>> getAreas() {
        return AreaDL.getInstance().getAreas();
    }
}
