/*
 * Singleton DAO for print options stored in the PrintOption table. It bulk-inserts PrintOptionBase
 * rows, reads all options as an Observable, and updates one option's value by its key. Reads and
 * updates catch and log their own exceptions, so a failed update is silent to the caller.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.PrintOption;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.PrintOptionBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class PrintOptionDL extends BaseSyncDao<PrintOptionBase> {

    /**
     * Created by the first getInstance call and reused.
     */
    private static PrintOptionDL instance;

    private PrintOptionDL() {
    }

    @Keep
    public static PrintOptionDL getInstance() {
        if (instance == null) instance = new PrintOptionDL();
        return instance;
    }

    @Override
    public String getTableName() {
        return "PrintOption";
    }

    @Override
    public String getKeyColumn() {
        return "PrintOptionID";
    }

    public boolean saveList(List<PrintOptionBase> items) throws Exception {
        return insertAllInto(getTableName(), items);
    }

    public Observable<List<PrintOption>> getOptions() {
        try {
            // The parameter list is empty; null is returned if building the query throws.
            return queryListObservable(null, "dbo.Proc_SelectPrintOption", new ArrayList<String>(), PrintOption.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    /***
     * Cập nhật lại lửa chọn của hóa đơn
     */
    public void updateOption(String optionName, String optionValue) {
        try {
            List<String> params = new ArrayList<>();
            // The value is bound before the name, the reverse of the method's argument order, to
            // match the procedure's parameters.
            params.add(optionValue);
            params.add(optionName);
            // Goes through execSqlWithValues with this DAO's table name, not execSqlWithParams.
            // Exceptions are only logged, so the caller gets no failure signal.
            execSqlWithValues(
                    getTableName(),
                    "dbo.Proc_UpdatePrintOption_ByOptionKey",
                    params);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public Class<PrintOptionBase[]> getArrayClass() {
        return PrintOptionBase[].class;
    }

}
