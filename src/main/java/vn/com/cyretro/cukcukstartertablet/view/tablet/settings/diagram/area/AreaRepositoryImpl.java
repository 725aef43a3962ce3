/*
 * Writes areas and their map objects to the local database inside one transaction per call. Each
 * entity is copied field by field into its base type before the data-layer insert. The transaction
 * is marked successful only when every insert reports true. The finally block always ends the
 * transaction and calls syncDataIfMissing, and failures are logged and returned as false.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.area;

import com.squareup.sqlbrite3.BriteDatabase.Transaction;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.AreaBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.MapObjectBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.AreaDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.MapObjectDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class AreaRepositoryImpl implements AreaContracts.AreaRepositoryContract {
    @Override
    public Boolean saveAreaWithMapObjects(Area area, List<MapObject> mapObjects) {
        // Opened before the try so the finally block can always end it; ending it without
        // markSuccessful rolls the inserts back.
        Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            AreaBase areaBase = new AreaBase();
            ObjectFieldCopier.copyFields(areaBase, area);
            boolean result = AreaDL.getInstance().insertEntity(areaBase);
            // Map objects are inserted only after the area insert succeeds, and the batch result
            // then decides the commit.
            if (result) {
                List<MapObjectBase> mapObjectBases = new ArrayList<>();
                for (MapObject mapObject : mapObjects) {
                    MapObjectBase mapObjectBase = new MapObjectBase();
                    ObjectFieldCopier.copyFields(mapObjectBase, mapObject);
                    mapObjectBases.add(mapObjectBase);
                }
                result = MapObjectDL.getInstance().insertEntities(mapObjectBases);
            }
            if (result) {
                transaction.markSuccessful();
            }
            // The finally block runs before this value is returned, so the transaction is already
            // committed or rolled back when the caller sees the result.
            return result;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        } finally {
            transaction.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        // Reached only when an exception was caught and logged.
        return false;
    }

    @Override
    public Boolean saveArea(Area area) {
        Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            AreaBase areaBase = new AreaBase();
            ObjectFieldCopier.copyFields(areaBase, area);
            // This single insert decides whether the transaction commits.
            boolean result = AreaDL.getInstance().insertEntity(areaBase);
            if (result) {
                transaction.markSuccessful();
            }
            return result;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        } finally {
            transaction.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        return false;
    }

}
