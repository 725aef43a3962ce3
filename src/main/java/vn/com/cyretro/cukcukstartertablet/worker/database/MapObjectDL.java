/*
 * Singleton DAO for map objects in the MapObject table. It bulk-inserts MapObject entities after
 * copying them into MapObjectBase rows. It reads the objects of one area as an Observable and
 * reads all base rows synchronously. The read methods log exceptions and return null; the save
 * methods propagate them.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.MapObjectBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class MapObjectDL extends BaseSyncDao<MapObjectBase> {

    /**
     * Created by the first getInstance call and returned to every later caller.
     */
    private static MapObjectDL instance;

    private MapObjectDL() {
    }

    @Keep
    public static MapObjectDL getInstance() {
        if (instance == null) instance = new MapObjectDL();
        return instance;
    }

    @Override
    public String getTableName() {
        return "MapObject";
    }

    @Override
    public String getKeyColumn() {
        return "MapObjectID";
    }

    public boolean saveList(List<MapObjectBase> items) throws Exception {
        return insertAllInto(getTableName(), items);
    }

    public boolean convertAndSave(List<MapObject> items) throws Exception {
        // Null or empty input returns true without any insert.
        if (items == null || items.isEmpty()) return true;
        List<MapObjectBase> list = new ArrayList<>();
        for (MapObject item : items) {
            MapObjectBase baseItem = new MapObjectBase();
            // The copy keeps the entity type out of insertAllInto, which is typed to
            // MapObjectBase.
            ObjectFieldCopier.copyFields(baseItem, item);
            list.add(baseItem);
        }
        return saveList(list);
    }

    public Observable<List<MapObject>> getByAreaId(String areaId) {
        try {
            List<String> params = new ArrayList<>();
            params.add(areaId);
            // Lists MapObject, [Order] and OrderDetail as the table-name argument. The bracketed
            // form matches OrderDL.getTableName, because Order is a reserved SQL word. The area ID
            // is the only parameter.
            return queryListObservable(Arrays.asList(
                    "MapObject",
                    String.format("[%s]", "Order"),
                    "OrderDetail"
            ), "dbo.Proc_GetMapObjectByAreaID", params, MapObject.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public List<MapObjectBase> getAllMapObjectBases() {
        try {
            List<String> params = new ArrayList<>();
            // No parameters; null is returned if the query throws.
            return queryList("dbo.Proc_SelectMapObject", params, MapObjectBase.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    public Class<MapObjectBase[]> getArrayClass() {
        return MapObjectBase[].class;
    }
}
