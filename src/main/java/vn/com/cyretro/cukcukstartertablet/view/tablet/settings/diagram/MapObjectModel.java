/*
 * Records map object deletions and reads map objects per area through the database layer; a delete
 * is stored by inserting a copy marked DELETE inside a transaction.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import io.reactivex.Observable;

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
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            MapObjectBase base=new MapObjectBase();
            // The entity's fields go into a MapObjectBase whose edit mode is then set to DELETE,
            // so the deletion is stored as an insert of that record.
            ObjectFieldCopier.copyFields(base,mapObject);
            base.setEditMode(EditMode.DELETE.getValue());
            boolean result= MapObjectDL.getInstance().insertEntity(base);
            if (result) {
                // Without markSuccessful, ending the transaction rolls the insert back.
                transaction.markSuccessful();
            }
            return result;
        } catch (Exception e) {
            AppUtils.logException(e);
        } finally {
            transaction.end();
            // Runs after every attempt, whether it succeeded, returned false or threw.
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        // Reached only after an exception has been logged.
        return false;
    }

    @Override
    public Observable<List<MapObject>> getMapObjects(String areaId) {
        return MapObjectDL.getInstance().getByAreaId(areaId);
    }
}
