/*
 * Storage operations that BaseSyncDao drives: inserts, updates and deletes by table name or by
 * entity, raw SQL, Rx and plain queries, and the lookups used to build sync records. Methods
 * without a table name act on the entity alone.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database.annotations;

import io.reactivex.Observable;

import java.util.List;

public interface DataAccess {
    <T> boolean insertInto(String tableName, T orderItemModel) throws Exception;
    boolean deleteWhere(String tableName, String where, String... params) throws Exception;

    <T> boolean updateWhere(String tableName, T entity, String where, String... whereArg) throws Exception;

    void execSql(String sql) throws Exception;

    void execSqlWithValues(String tableName, String where, List<String> params) throws Exception;

    void execSqlWithParams(String sql, List<String> params) throws Exception;

    Object rawQuery(String sql, List<String> params) throws Exception;

    /**
     * When this is true, BaseSyncDao still writes the data but queues no sync records.
     */
    boolean isOfflineMode();

    <T> boolean insertEntity(T entity) throws Exception;

    <T> boolean updateInto(String tableName, T entity) throws Exception;

    <T> Observable<T> queryObservable(List<String> columns, String selection, List<String> selectionArgs, Class<T> clazz) throws Exception;

    <T> Observable<List<T>> queryListObservable(List<String> columns, String selection, List<String> selectionArgs, Class<T> clazz) throws Exception;

    <T> List<T> queryList(String sql, List<String> params, Class<T> clazz) throws Exception;

    /**
     * BaseSyncDao uses a nonzero result as the action to record and treats zero as none.
     */
    int getSyncAction(Object entity) throws Exception;

    boolean updateEntity(Object entity) throws Exception;

    boolean tableExists(String tableName) throws Exception;

    /**
     * A null result makes BaseSyncDao skip the sync record entirely.
     */
    String getObjectId(Object entity) throws Exception;

    String getRefId(Object entity) throws Exception;
}
