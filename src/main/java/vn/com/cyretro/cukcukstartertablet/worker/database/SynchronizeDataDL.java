package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SynchronizeDataBase;
import vn.com.cyretro.cukcukstartertablet.enums.ReportScope;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.sync.SyncManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Class thực thi layer cho table synchronizeData
 */
public class SynchronizeDataDL extends BaseSyncDao<SynchronizeDataBase> {
    private SynchronizeDataDL() {
        super();
    }

    private static SynchronizeDataDL instance;

    /**
     * Function khởi tạo layer
     * @return instance của layer
     */
    @Keep
    public static SynchronizeDataDL getInstance() {
        // Created lazily on first call, and every later call returns the same instance. There is
        // no locking around the null check.
        if (instance == null) instance = new SynchronizeDataDL();

        return instance;
    }

    /**
     * Deletes the given sync rows, once they are uploaded.
     * @param items Danh sách bảng ghi cần sync
     */
    public boolean deleteAll(List<SynchronizeDataBase> items) {
        try {
            return deleteEach(items);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    /**
     * Function lưu bản ghi cần sync
     * @param item bản ghi cần sync
     */
    public boolean saveSyncData(SynchronizeDataBase item) {
        try {
            boolean res = insertInto(getTableName(), item);
            if (res) {
                // A sync over every report scope starts only when the insert reports success. A
                // failed insert never triggers it.
                SyncManager.getInstance().sync(ReportScope.ALL.getValue(), false);
            }
            return res;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    /**
     * Drops the pending sync rows of the item's ObjectID.
     */
    public boolean deleteSyncData(SynchronizeDataBase item) {
        try {
            return deleteWhere("ObjectID = ?", item.getObjectID());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    /**
     * gọi procedure lấy tất cả các data cần đồng bộ trong bảng sync data
     * @return List Synchronize data
     */
    public List<SynchronizeDataBase> getSynchronizeData() {
        try {
            // The procedure takes no parameters, hence the empty list. On any exception this logs
            // and returns null, so callers must check for null rather than expect an empty list.
            return queryList("dbo.Proc_GetSynchronizeData", new ArrayList<>(), SynchronizeDataBase.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public List<SynchronizeDataBase> loadSynchronizeData() {
        try {
            ArrayList<SynchronizeDataBase> listData = new ArrayList<>();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    /**
     * Function đếm số bảng ghi cần đẩy lên server
     * @return Số bản ghi
     */
    public int getSyncDataCount() {
        try {
            // The raw result is cast and unboxed to int. If the query, cast or unboxing throws,
            // the error is logged and 0 is returned, so 0 also stands for failure.
            return (Integer) rawQuery("dbo.Proc_GetSyncDataCount", new ArrayList<>());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return 0;
    }

    @Override
    public Class<SynchronizeDataBase[]> getArrayClass() {
        return SynchronizeDataBase[].class;
    }

    /**
     * Table and key column names that the base class works with for this entity.
     */
    @Override
    protected String getTableName() {
        return "SynchronizeData";
    }

    @Override
    public String getKeyColumn() {
        return "SynchronizeID";
    }
}
