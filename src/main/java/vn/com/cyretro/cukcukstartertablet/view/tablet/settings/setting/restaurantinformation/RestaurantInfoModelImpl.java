/*
 * Forwards branch queries and saves to BranchDL and option writes to DBOptionDL, and keeps the
 * app-wide state in AppUtils in step: the current branch and the in-memory DBOptionValues. The
 * presenter calls saveSetting and then updateOptionField with the same key. So a key has to be
 * both a stored option key and a declared field name of DBOptionValues for both to take effect.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.restaurantinformation;

import android.text.TextUtils;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.worker.database.BranchDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RestaurantInfoModelImpl implements RestaurantInfoContract.RestaurantInfoModel {
    @Override
    public Observable<List<Branch>> queryBranches(String key) {
        return BranchDL.getInstance().getBranchesById(key);
    }

    @Override
    public void saveSetting(String key, String value) {
        DBOptionDL.getInstance().updateDbOptionValue(key, value);
    }

    // Sets the in-memory option field named by key, converting the value to the field's type
    @Override
    public void updateOptionField(String key, String value) throws NoSuchFieldException, IllegalAccessException {
        // A key naming no declared field throws NoSuchFieldException here, before anything in
        // memory changes.
        Field field = DBOptionValues.class.getDeclaredField(key);
        DBOptionValues dbOptions = AppUtils.dbOptions;
        // Fields whose type is not double, int, boolean, String or one of those wrappers are left
        // unchanged without an error.
        if (field != null) {
            field.setAccessible(true);
            Class<?> type = field.getType();
            // isAssignableFrom with these primitive and wrapper classes matches only that exact
            // type. A value that does not parse throws NumberFormatException to the caller.
            if (type.isAssignableFrom(double.class) || type.isAssignableFrom(Double.class)) {
                field.set(dbOptions, Double.parseDouble(value));
            } else if (type.isAssignableFrom(int.class) || type.isAssignableFrom(Integer.class)) {
                field.set(dbOptions, Integer.parseInt(value));
            } else if (type.isAssignableFrom(boolean.class) || type.isAssignableFrom(Boolean.class)) {
                Integer forBoolean = Integer.getInteger(value);
                field.set(dbOptions, forBoolean == null ? TextUtils.equals(value, "1") : forBoolean == 1);
            } else if (type.isAssignableFrom(String.class)) {
                field.set(dbOptions, value);
            }
        }
    }

    @Override
    public boolean saveBranch(Branch branch) {
        return BranchDL.getInstance().updateBranch(branch);
    }

    @Override
    public void setCurrentBranch(Branch branch) {
        AppUtils.branch = branch;
    }
}
