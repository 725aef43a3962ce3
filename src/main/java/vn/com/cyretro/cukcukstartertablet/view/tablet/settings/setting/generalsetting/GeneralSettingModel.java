/*
 * Backs the settings screen with storage and network work. It reads the reset-version option as an
 * integer, forwards reset requests to the account API, saves an option row inside a database
 * transaction, and copies the value into the shared in-memory options object by reflection. It
 * also checks for unpaid orders and wipes local data together with the login preferences. Most
 * methods log a failure and return a default; applyOptionValue instead lets reflection and parse
 * errors reach its caller.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.generalsetting;

import android.text.TextUtils;

import com.squareup.sqlbrite3.BriteDatabase.Transaction;

import io.reactivex.Observable;

import java.lang.reflect.Field;

import vn.com.cyretro.cukcukstartertablet.entity.DBOption;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.network.AccountApiService;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

public class GeneralSettingModel implements GeneralSettingContract.Model{

    @Override
    public int getOptionValueAsInt() {

        // Returns 0 when the option row is missing or its value is not an integer; for example, a
        // non-numeric value fails parsing, is logged, and falls through to 0.
        DBOption option = DBOptionDL.getInstance().getStarterResetVersionOption();

        if (option != null) {
            try {
                return Integer.parseInt(option.getOptionValue());
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        return 0;
    }

    @Override
    public Observable<BaseServiceResult> requestUpdateSettings(int option, boolean removeData, boolean keepItem, boolean keepMap) {
        return AccountApiService.getInstance().resetData(option, removeData, keepItem, keepMap);
    }

    @Override
    public void saveOption(String key, String value) {

        // markSuccessful is skipped when the update throws, so end discards
        // the write. The caller is not told. The sync still runs either way.
        Transaction transaction = DatabaseManager.getInstance().newTransaction();

        try {

            DBOptionDL.getInstance().updateDbOptionValue(key, value);

            transaction.markSuccessful();

        } catch (Exception e) {

            AppUtils.logException(e);

        } finally {

            transaction.end();

            DatabaseManager.getInstance().syncDataIfMissing();
        }

    }

    @Override
    public void applyOptionValue(String key, String value) throws NoSuchFieldException, IllegalAccessException {

        // Writes the value into the cached options field of the same name, converted to the field's type
        Field field = DBOptionValues.class.getDeclaredField(key);

        // Static shared options object, so the write is seen by every reader of
        // AppUtils.dbOptions.
        DBOptionValues dbOptions = AppUtils.dbOptions;

        if (field != null) {

            // Needed because the field may be private; without it, set throws
            // IllegalAccessException.
            field.setAccessible(true);

            Class<?> fieldClass = field.getType();

            // Checking both the primitive and the boxed type lets one branch serve both double and
            // Double fields; a field of any type not listed, such as long, is left unchanged.
            if (fieldClass.isAssignableFrom(double.class) || fieldClass.isAssignableFrom(Double.class)) {

                field.set(dbOptions, Double.parseDouble(value));

            } else if (fieldClass.isAssignableFrom(int.class) || fieldClass.isAssignableFrom(Integer.class)) {

                // A non-numeric value throws NumberFormatException out of this method.
                field.set(dbOptions, Integer.parseInt(value));

            } else if (fieldClass.isAssignableFrom(boolean.class) || fieldClass.isAssignableFrom(Boolean.class)) {

                Integer intVal = Integer.getInteger(value);

                field.set(dbOptions, intVal == null ? TextUtils.equals(value, "1") : intVal == 1);

            } else if (fieldClass.isAssignableFrom(String.class)) {

                field.set(dbOptions, value);

            }
        }
    }

    @Override
    public boolean hasOrders() {

        try {

            // A failure while querying orders is logged and reported as no unpaid orders.
            return OrderDL.getInstance().hasUnpaidOrder();

        } catch (Exception ex) {

            AppUtils.logException(ex);

        }

        return false;
    }

    @Override
    public Boolean clearAllData(boolean removeAll, boolean keepInventory, boolean keepMapObject) {

        try {

            // Steps run in order: clear the database while it is still open, reset the login flag
            // and the cached last-sync date, then close the database last. An exception at any
            // step skips the rest and returns false.
            DatabaseManager.getInstance().clearDatabase(removeAll, keepInventory, keepMapObject);

            // Marks the session as logged out once the local data is gone.
            PrefsManager.getInstance().putBoolean("IS_LOGIN", false);

            PrefsManager.getInstance().remove("CACHE_LAST_SYNC_DATE");

            DatabaseManager.getInstance().closeDatabase();

            return true;

        } catch (Exception ex) {

            AppUtils.logException(ex);

        }

        return false;
    }
}
