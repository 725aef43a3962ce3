/*
 * Singleton DAO for the SyncLastTime table, which stores one row per data group keyed by GroupID.
 * updateByGroupId rewrites a group's row through a WHERE clause on that key, and getSyncGroups
 * reads the group list through a stored procedure. Both methods catch their own exceptions, so
 * callers see false or the default list, not an error.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SyncLastTimeBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class SyncLastTimeDL extends BaseSyncDao<SyncLastTimeBase> {

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static SyncLastTimeDL instance;

    @Keep
    public static SyncLastTimeDL getInstance() {
        if (instance == null) instance = new SyncLastTimeDL();
        return instance;
    }

    @Override
    protected String getTableName() {
        return "SyncLastTime";
    }

    @Override
    public String getKeyColumn() {
        return "GroupID";
    }

    /***
     * Cập nhật lại thời gian sync của một nhóm dữ liệu theo GroupID
     */
    public boolean updateByGroupId(SyncLastTimeBase syncLastTimes) {
        try {
            // Updates the rows whose GroupID equals the string form of the object's group ID. The
            // result of updateWhere is returned as is, and false is returned if it throws.
            return updateWhere(getTableName(), syncLastTimes, "GroupID = ?", String.valueOf(syncLastTimes.getGroupID()));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    public List<SyncLastTimeBase> getSyncGroups() {
        ArrayList<String> params = new ArrayList<>();
        // Starting with an empty list means a failed query returns an empty list, not null.
        List<SyncLastTimeBase> syncGroups = new ArrayList<>();
        try {
            syncGroups = queryList("dbo.Proc_Sync_GetSyncGroup", params, SyncLastTimeBase.class);
        } catch (Exception e) {
            // The exception is printed to standard error instead of going through
            // AppUtils.logException, and the empty default is returned.
            e.printStackTrace();
        }
        return syncGroups;
    }

    @Override
    public Class<SyncLastTimeBase[]> getArrayClass() {
        return SyncLastTimeBase[].class;
    }

}
