/*
 * Operations a table DAO exposes for bulk apply, delete by key and raw SQL, plus its key column
 * and entity array class.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database.annotations;

import java.util.List;

public interface DaoContract<T> {

    void execSql(String sql) throws Exception;

    boolean applyAll(List<T> vMoEntities) throws Exception;

    boolean deleteById(String id) throws Exception;

    String getKeyColumn();

    Class<T[]> getArrayClass();
}
