/*
 * Caches the current user in a static field, loaded lazily from preferences as JSON under
 * EMPLOYEE_INFO and saved on each set.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

public class EmployeeInfo {
    public static UserEntity mEmployee;

    public static UserEntity getEmployeeInfo() {
        try {
            if (mEmployee == null) {
                String employeeStr = PrefsManager.getInstance().getString("EMPLOYEE_INFO");
                mEmployee = GsonHelper.getGson().fromJson(employeeStr, UserEntity.class);
                // Gson yields null when nothing was stored, so an empty UserEntity takes its place
                // and later calls skip the read.
                if (mEmployee == null) {
                    mEmployee = new UserEntity();
                }
            }
        } catch (Exception e) {
            // On a failure the error is logged and whatever the field holds, possibly null, is
            // returned.
            AppUtils.logException(e);
        }
        return mEmployee;
    }

    public static void setEmployeeInfo(UserEntity mEmployee) {
        EmployeeInfo.mEmployee = mEmployee;
        PrefsManager.getInstance().putString("EMPLOYEE_INFO", GsonHelper.getGson().toJson(mEmployee));
    }

    public static void clearUserInfo() {
        // Leaves an empty object, not null, so the next getEmployeeInfo returns it without
        // rereading preferences.
        EmployeeInfo.mEmployee = new UserEntity();
        PrefsManager.getInstance().remove("EMPLOYEE_INFO");
    }
}
