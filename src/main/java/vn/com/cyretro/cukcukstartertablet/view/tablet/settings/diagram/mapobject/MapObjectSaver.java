/*
 * Persists a MapObject inside a database transaction by copying its fields into a MapObjectBase
 * and inserting that row. The transaction is marked successful only when the insert reports true,
 * so ending it otherwise discards the write. A thrown exception is logged and turns into false.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.mapobject;

import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.MapObjectBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.MapObjectDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class MapObjectSaver implements AddEditMapObjectContract.MapObjectModel {

    @Override
    public Boolean save(MapObject mapObject) {
        com.squareup.sqlbrite3.BriteDatabase.Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            MapObjectBase mapObjectBase = new MapObjectBase();
            ObjectFieldCopier.copyFields(mapObjectBase, mapObject);
            boolean saveMapObjectResult = MapObjectDL.getInstance().insertEntity(mapObjectBase);
            if (saveMapObjectResult) {
                transaction.markSuccessful();
            }
            return saveMapObjectResult;
        } catch (Exception e) {
            AppUtils.logException(e);
        } finally {
            // The finally block runs on every path, including the return above, so the transaction
            // is always ended and a data sync is requested even after a failed save.
            transaction.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        return false;
    }
}
