package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.worker.database.AreaDL;

/**
 * Model truy vấn, lấy dữ liệu về khu vực (Area)
 */
public class AreaModel implements AreaContract.AreaDataSource {

    /**
     * Hands back the area stream from AreaDL unchanged.
     */
    @Override
    public Observable<List<Area>> loadAreas() {
        return AreaDL.getInstance().getAreas();
    }

}
