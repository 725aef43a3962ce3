/*
 * Data-access singleton for the Area table. It saves one or many AreaBase rows and reads the area
 * list through Proc_GetAreaList, either as an Observable of Area entities or as a plain list of
 * AreaBase rows. It also gives its BaseSyncDao parent the table name, key column and array type.
 * The two readers run the same procedure and differ only in result type and in whether the query
 * is wrapped as an Observable tied to the Area table.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.AreaBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class AreaDL extends BaseSyncDao<AreaBase> {

    /**
     * The single shared instance, created on the first getInstance call and returned unchanged
     * after that; the private constructor stops other code from making more.
     */
    private static AreaDL self;

    private AreaDL() {
    }

    @Keep
    public static AreaDL getInstance() {
        if (self == null)
            self = new AreaDL();
        return self;
    }

    public boolean saveArea(AreaBase areaBase) throws Exception {
        // The table name is passed explicitly and equals the value getTableName returns.
        return insertInto("Area", areaBase);
    }

    public boolean saveAreas(List<AreaBase> areaBases) throws Exception {
        return insertAllInto("Area", areaBases);
    }

    /**
     * When building the query throws, the exception is logged and null is returned, so callers
     * must check for null before subscribing.
     */
    public Observable<List<Area>> getAreas() {
        try {
            List<String> queryParams = new ArrayList<>();
            return queryListObservable(Arrays.asList("Area"),
                    "dbo.Proc_GetAreaList", queryParams, Area.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    public List<AreaBase> getAreaBases() {
        try {
            List<String> queryParams = new ArrayList<>();
            return queryList("dbo.Proc_GetAreaList", queryParams, AreaBase.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    @Override
    public Class<AreaBase[]> getArrayClass() {
        return AreaBase[].class;
    }

    @Override
    public String getTableName() {
        return "Area";
    }

    @Override
    public String getKeyColumn() {
        return "AreaID";
    }
}
