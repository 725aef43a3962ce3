package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import io.reactivex.g_2;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.MapObjectBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.MapObjectDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

/**
 * Model thực hiện các thao tác truy vấn CSDL với MapObject
 */
public class MapObjectModel implements MapObjectContract.MapObjectDataSource {

    @Override
    public Boolean deleteMapObject(MapObject mapObject) {
        com.b.a.a_2.c_2 transaction = DatabaseManager.getInstance().newTransaction();
        try {
            // A delete is recorded by inserting a copy of the object with edit mode DELETE, not by
            // removing the row.
            MapObjectBase base=new MapObjectBase();
            ObjectFieldCopier.copyFields(base,mapObject);
            base.setEditMode(EditMode.DELETE.getValue());
            boolean result= MapObjectDL.getInstance().insertEntity(base);
            if (result) {
                // transaction.a() runs only after a successful insert.
                transaction.a();
            }
            return result;
        } catch (Exception e) {
            AppUtils.logException(e);
        } finally {
            // Runs after success, a false result and an exception alike, followed by
            // syncDataIfMissing.
            transaction.b();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        // Reached only after an exception.
        return false;
    }

    @Override
    public g_2<List<MapObject>> getMapObjects(String areaId) {
        return MapObjectDL.getInstance().getByAreaId(areaId);
    }
}
