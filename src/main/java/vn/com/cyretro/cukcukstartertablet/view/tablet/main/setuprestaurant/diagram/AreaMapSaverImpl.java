/*
 * Saves one area and its map objects in a single database transaction, so both writes are kept or
 * neither is. The area is copied field by field into an AreaBase before it is saved, and the
 * objects are saved only if that save returns true. The transaction is ended in every case once
 * the try is entered, whether the saves succeed, fail or throw, and syncDataIfMissing is called
 * after it.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram;

import com.squareup.sqlbrite3.BriteDatabase.Transaction;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.AreaBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.AreaDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.MapObjectDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class AreaMapSaverImpl implements MapSetupContract.AreaMapSaver {
    @Override
    public Boolean saveArea(Area area, List<MapObject> objects) {
        Transaction transaction = DatabaseManager.getInstance().newTransaction();
        try {
            AreaBase areaBase = new AreaBase();
            ObjectFieldCopier.copyFields(areaBase, area);
            boolean done = AreaDL.getInstance().saveArea(areaBase);
            if (done) {
                // Skipped when the area save fails, so done stays false and the objects are not
                // written.
                done = MapObjectDL.getInstance().convertAndSave(objects);
            }
            if (done) {
                // Without this mark, end() rolls back the area write as well as any object writes.
                transaction.markSuccessful();
            }
            return done;
        } catch (Exception e) {
            AppUtils.logException(e);
        } finally {
            transaction.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        // Reached only after an exception, which is logged; callers get the same false as a failed
        // save.
        return false;
    }
}
