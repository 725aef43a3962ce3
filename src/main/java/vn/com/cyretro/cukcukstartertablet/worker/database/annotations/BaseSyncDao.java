/*
 * Generic base for a table's data access that writes entities through a DataAccess and, after each
 * successful write, queues a change record for later synchronization. Subclasses supply the table
 * name, key column and array class. Single-entity and list writes go to dataAccess first, then,
 * unless offline mode is on, to recordSync, recordSyncAll or recordDelete. Those methods serialize
 * the entity with the shared Gson and hand a SynchronizeDataBase row to SynchronizeDataDL. Raw
 * SQL, deleteWhere, deleteById, applyAll and the query methods pass straight through and queue
 * nothing.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database.annotations;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SynchronizeDataBase;
import vn.com.cyretro.cukcukstartertablet.enums.DataAction;
import vn.com.cyretro.cukcukstartertablet.worker.database.SynchronizeDataDL;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public abstract class BaseSyncDao<T> implements DaoContract<T> {

    /**
     * Every method here uses this one object, including the isOfflineMode and tableExists checks,
     * so replacing it with setDataAccess redirects all later reads, writes and sync decisions.
     */
    protected DataAccess dataAccess;

    /**
     * Takes the database from the application singleton, so MyApplication.getInstance() must
     * already be usable when any DAO is constructed.
     */
    public BaseSyncDao() {
        this.dataAccess = MyApplication.getInstance().getDatabase();
    }

    protected abstract String getTableName();

    public void setDataAccess(DataAccess dataAccess) {
        this.dataAccess = dataAccess;
    }

    /**
     * Returns the DataAccess result unchanged. A failure inside recordSync is logged and
     * swallowed, so true can come back even when no sync record was saved.
     */
    public boolean insertInto(String tableName, T entity) throws Exception {
        boolean isSave = dataAccess.insertInto(tableName, entity);
        if (isSave && !dataAccess.isOfflineMode())
            recordSync(entity, DataAction.INSERT);
        return isSave;
    }

    public boolean insert(T entity) throws Exception {
        return insertInto(getTableName(), entity);
    }

    /**
     * Inserts in list order and stops at the first failed insert, leaving earlier rows written.
     * Example: with three entities where the second fails, the first row stays, false is returned
     * and no sync record is queued. An empty list also returns false.
     */
    public boolean insertAllInto(String tableName, List<T> vMoEntities) throws Exception {
        boolean isSave = false;
        for (T entity : vMoEntities) {
            isSave = dataAccess.insertInto(tableName, entity);
            if (!isSave)
                break;
        }
        if (isSave && !dataAccess.isOfflineMode())
            recordSyncAll(vMoEntities, DataAction.INSERT);
        return isSave;
    }

    public boolean insertAll(List<T> vMoEntities) throws Exception {
        return insertAllInto(getTableName(), vMoEntities);
    }

    /**
     * The UPDATE sync record holds the passed entity, whatever rows the where clause actually
     * matched.
     */
    public boolean updateWhere(String tableName, T entity, String where, String... whereArgs) throws Exception {
        boolean isSave = dataAccess.updateWhere(tableName, entity, where, whereArgs);
        if (isSave && !dataAccess.isOfflineMode())
            recordSync(entity, DataAction.UPDATE);
        return isSave;
    }

    /**
     * Updates by the entity itself through updateInto on this DAO's table, with no where clause.
     */
    public boolean update(T entity) throws Exception {
        boolean isSave = dataAccess.updateInto(getTableName(), entity);
        if (isSave && !dataAccess.isOfflineMode())
            recordSync(entity, DataAction.UPDATE);
        return isSave;
    }

    /**
     * Same rule as insertAllInto: a false midway leaves earlier updates applied and queues no sync
     * records, and an empty list returns false.
     */
    public boolean updateAll(List<T> vMoEntities) throws Exception {
        boolean isSave = false;
        for (T entity : vMoEntities) {
            isSave = dataAccess.updateInto(getTableName(), entity);
            if (!isSave)
                break;
        }
        if (isSave && !dataAccess.isOfflineMode())
            recordSyncAll(vMoEntities, DataAction.UPDATE);
        return isSave;
    }

    /**
     * Removes rows directly and queues no sync record.
     */
    public boolean deleteWhere(String where, String... whereArg) throws Exception {
        boolean isDeleted = dataAccess.deleteWhere(getTableName(), where, whereArg);
        return isDeleted;
    }

    /**
     * Writes the entity through updateEntity rather than removing a row here, then queues a DELETE
     * sync record that carries no JSON data.
     */
    public boolean delete(T entity) throws Exception {
        boolean isSave = dataAccess.updateEntity(entity);
        if (isSave && !dataAccess.isOfflineMode())
            recordDelete(entity);
        return isSave;
    }

    @Override
    public boolean deleteById(String id) throws Exception {
        // Builds a one-placeholder clause from the subclass key column; for key column Id this
        // gives "Id = ?" with the id as its argument.
        String where = String.format("%s = ?", getKeyColumn());
        // The deleteWhere result is dropped, so true comes back whether or not a row matched.
        dataAccess.deleteWhere(getTableName(), where, new String[]{id});
        return true;
    }

    /**
     * A null list is a no-op returning true. Each entity goes through insertEntity directly,
     * skipping the sync queue, and individual failures do not change the result.
     */
    @Override
    public boolean applyAll(List<T> vMoEntities) throws Exception {
        if (vMoEntities != null) {
            for (T entity : vMoEntities) {
                dataAccess.insertEntity(entity);
            }
        }
        return true;
    }

    /**
     * Each entity goes through delete, so each queues its own DELETE record; true is returned
     * regardless of individual outcomes.
     */
    public boolean deleteEach(List<T> vMoEntities) throws Exception {
        for (T entity : vMoEntities) {
            delete(entity);
        }
        return true;
    }

    public <O> Observable<List<O>> queryListObservable(List<String> columns, String selection, List<String> selectionArgs, Class<O> clazz) throws Exception {
        return dataAccess.queryListObservable(columns, selection, selectionArgs, clazz);
    }

    public <O> List<O> queryList(String tablename, List<String> columns, Class<O> clazz) throws Exception {
        return dataAccess.queryList(tablename, columns, clazz);
    }

    public <O> Observable<O> queryObservable(List<String> columns, String selection, List<String> selectionArgs, Class<O> clazz) throws Exception {
        return dataAccess.queryObservable(columns, selection, selectionArgs, clazz);
    }

    /**
     * No table name is passed to DataAccess here, but the sync record still uses getTableName().
     */
    public boolean insertEntity(T entity) throws Exception {
        boolean isSave = dataAccess.insertEntity(entity);
        if (isSave && !dataAccess.isOfflineMode())
            recordSync(entity, DataAction.INSERT);
        return isSave;
    }

    /**
     * Per-entity results are ignored and true is always returned; each successful insert queues
     * its own sync record.
     */
    public boolean insertEntities(List<T> vMoEntities) throws Exception {
        for (T entity : vMoEntities) {
            insertEntity(entity);
        }
        return true;
    }

    @Override
    public void execSql(String sql) throws Exception {
        dataAccess.execSql(sql);
    }

    public void execSqlWithParams(String sql, List<String> params) throws Exception {
        dataAccess.execSqlWithParams(sql, params);
    }

    public void execSqlWithValues(String tableName, String where, List<String> params) throws Exception {
        dataAccess.execSqlWithValues(tableName, where, params);
    }

    public Object rawQuery(String sql, List<String> params) throws Exception {
        return dataAccess.rawQuery(sql, params);
    }

    /**
     * Saves one sync row for the entity, and does nothing when the table is missing or the entity
     * yields a null object id.
     */
    private boolean recordSync(T entity, DataAction action) {
        try {
            String tableName = getTableName();
            if (dataAccess.tableExists(tableName)) {
                String objectId = dataAccess.getObjectId(entity);
                String refId = dataAccess.getRefId(entity);
                if (objectId != null) {
                    SynchronizeDataBase syncDataBase = new SynchronizeDataBase();
                    //Check xem có thay đổi action ko
                    int currentAction = dataAccess.getSyncAction(entity);
                    // A nonzero action already stored for the entity wins over the one passed in;
                    // zero means none, so the caller's INSERT or UPDATE is used.
                    if (currentAction != 0) {
                        syncDataBase.setAction(currentAction);
                    } else
                        syncDataBase.setAction(action.getValue());

                    syncDataBase.setTableName(tableName);
                    // The payload is the whole entity as JSON from the shared Gson, so Date fields
                    // go through GsonHelper's date adapter.
                    syncDataBase.setData(GsonHelper.getGson().toJson(entity));
                    syncDataBase.setObjectID(objectId);
                    // Each record gets a fresh UUID, so repeated writes of one entity give records
                    // with distinct ids.
                    syncDataBase.setSynchronizeID(AppUtils.generateUuid());
                    syncDataBase.setRefID(refId);
                    SynchronizeDataDL.getInstance().saveSyncData(syncDataBase);
                }
            }
        } catch (Exception e) {
            // Any exception, including from tableExists or serialization, is logged here, so a
            // failed sync record never fails the caller's write.
            AppUtils.logException(e);
        }
        return false;
    }

    /**
     * The table check and the null object id check use only the first entity. Each record then
     * reads its own object id, but all of them get the first entity's refId. Everything is saved
     * in one insertAll call.
     */
    private boolean recordSyncAll(List<T> entities, DataAction action) {
        try {
            String tableName = getTableName();
            if (entities != null && entities.size() > 0) {
                if (dataAccess.tableExists(tableName)) {
                    String objectId = dataAccess.getObjectId(entities.get(0));
                    String refId = dataAccess.getRefId(entities.get(0));
                    if (objectId != null) {
                        List<SynchronizeDataBase> syncDataBases = new ArrayList<>();
                        for (T entity : entities) {
                            SynchronizeDataBase syncDataBase = new SynchronizeDataBase();
                            int currentAction = dataAccess.getSyncAction(entity);
                            if (currentAction != 0) {
                                syncDataBase.setAction(currentAction);
                            } else
                                syncDataBase.setAction(action.getValue());
                            syncDataBase.setTableName(tableName);
                            syncDataBase.setData(GsonHelper.getGson().toJson(entity));
                            syncDataBase.setObjectID(dataAccess.getObjectId(entity));
                            syncDataBase.setSynchronizeID(AppUtils.generateUuid());
                            syncDataBase.setRefID(refId);
                            syncDataBases.add(syncDataBase);
                        }
                        SynchronizeDataDL.getInstance().insertAll(syncDataBases);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    /**
     * Unlike recordSync, the action is always DELETE whatever getSyncAction holds, no data is
     * attached, and the SynchronizeDataDL save result is returned.
     */
    private boolean recordDelete(T entity) {
        try {
            String tableName = getTableName();
            if (dataAccess.tableExists(tableName)) {
                String objectId = dataAccess.getObjectId(entity);
                String refId = dataAccess.getRefId(entity);
                if (objectId != null) {
                    SynchronizeDataBase syncDataBase = new SynchronizeDataBase();
                    syncDataBase.setAction(DataAction.DELETE.getValue());
                    syncDataBase.setTableName(tableName);
                    syncDataBase.setObjectID(objectId);
                    syncDataBase.setSynchronizeID(AppUtils.generateUuid());
                    syncDataBase.setRefID(refId);
                    return SynchronizeDataDL.getInstance().saveSyncData(syncDataBase);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }
}
