/*
 * Reads and changes rows of the DBOption table. A single option is fetched by its option ID
 * through Proc_SelectDbOption_ByOptionID. That lookup backs both the value update and the two
 * fixed lookups for the starter activation and reset-version options, and only the first returned
 * row is used. The full list is exposed as an Observable. Failures are logged through AppUtils and
 * become null, or nothing at all, instead of exceptions.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.DBOption;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class DBOptionDL extends BaseSyncDao<DBOption> {

    private static DBOptionDL self;

    private DBOptionDL() {
    }

    @Keep
    public static DBOptionDL getInstance() {
        if (self == null)
            self = new DBOptionDL();
        return self;
    }

    public Observable<List<DBOption>> getDbOptions() {
        try {
            List<String> queryParams = new ArrayList<>();
            // A null table list is passed here, whereas the other list readers in this package
            // name their tables.
            return queryListObservable(null,
                    "dbo.Proc_SelectDBOption", queryParams, DBOption.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    /**
     * Read, modify, write: the option row is loaded by ID, its value replaced and its edit mode
     * set, then passed to update. If no row matches, nothing is written. The method returns
     * nothing, so callers cannot tell success from a logged failure.
     */
    public void updateDbOptionValue(String dBOptionId, String optionValue) {
        try {
            List<String> queryParams = new ArrayList<>();
            queryParams.add(dBOptionId);
            List<DBOption> dbOptionBases =
                    queryList("dbo.Proc_SelectDbOption_ByOptionID",
                            queryParams, DBOption.class);
            if (dbOptionBases != null && !dbOptionBases.isEmpty()) {
                DBOption dbOptionBase = dbOptionBases.get(0);
                if (dbOptionBase != null) {
                    dbOptionBase.setOptionValue(optionValue);
                    // The edit mode is set before update so that the saved row carries EDIT.
                    dbOptionBase.setEditMode(EditMode.EDIT.getValue());
                }
                update(dbOptionBase);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public DBOption getStarterActivationOption() {
        try {
            List<String> queryParams = new ArrayList<>();
            // The option ID is fixed. The result is the first matching row, or null if none exists
            // or the query throws.
            queryParams.add("StarterIsCompleteActivation");
            List<DBOption> dbOptions =
                    queryList("dbo.Proc_SelectDbOption_ByOptionID",
                            queryParams, DBOption.class);
            if (dbOptions != null && !dbOptions.isEmpty()) {
                DBOption dbOption = dbOptions.get(0);
                return dbOption;
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    public DBOption getStarterResetVersionOption() {
        try {
            List<String> queryParams = new ArrayList<>();
            // Same lookup as getStarterActivationOption, for the StarterResetVersion option ID.
            queryParams.add("StarterResetVersion");
            List<DBOption> dbOptions =
                    queryList("dbo.Proc_SelectDbOption_ByOptionID",
                            queryParams, DBOption.class);
            if (dbOptions != null && !dbOptions.isEmpty()) {
                DBOption dbOption = dbOptions.get(0);
                return dbOption;
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    @Override
    public Class<DBOption[]> getArrayClass() {
        return DBOption[].class;
    }

    @Override
    public String getTableName() {
        return "DBOption";
    }

    @Override
    public String getKeyColumn() {
        return "DBOptionID";
    }
}
