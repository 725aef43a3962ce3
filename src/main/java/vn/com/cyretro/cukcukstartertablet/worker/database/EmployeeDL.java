/*
 * Supplies employee data: an Observable of all employees, an Observable filtered by a search key,
 * and single-row save, update and delete of EmployeeBase rows. Both Observables are built over the
 * Employee table. Every query and write method catches exceptions, logs them through AppUtils and
 * returns null or false, so callers see failure only through those values.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import android.support.annotation.Keep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Employee;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.EmployeeBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.BaseSyncDao;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class EmployeeDL extends BaseSyncDao<EmployeeBase> {
    private static EmployeeDL self;

    private EmployeeDL() {
    }

    @Keep
    public static EmployeeDL getInstance() {
        if (self == null) {
            self = new EmployeeDL();
        }
        return self;
    }

    public Observable<List<Employee>> getEmployees() {
        try {
            // Null, rather than an empty list, is passed as the parameter list here.
            return queryListObservable(Arrays.asList("Employee"), "dbo.Proc_GetAllEmployee", null, Employee.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return null;
        }
    }

    public boolean saveEmployee(EmployeeBase employeeBase) {
        try {
            return insertInto("Employee", employeeBase);
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return false;
        }
    }

    /**
     * Unlike saveEmployee, which names the Employee table explicitly, this relies on the parent's
     * update with no table argument.
     */
    public boolean updateEmployee(EmployeeBase employeeBase) {
        try {
            return update(employeeBase);
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return false;
        }
    }

    /**
     * Only the ID is set on the entity; delete() removes the row by it and queues a DELETE sync
     * row.
     */
    public boolean deleteEmployee(String employeeId) {
        try {
            EmployeeBase employee = new EmployeeBase();
            employee.setEmployeeID(employeeId);
            return delete(employee);
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return false;
        }
    }

    public Observable<List<Employee>> searchEmployees(String searchKey) {
        try {
            List<String> queryParams = new ArrayList<>();
            // The search key is passed unchanged as the procedure's only parameter; how it matches
            // is decided inside Proc_SearchEmployees.
            queryParams.add(searchKey);
            return queryListObservable(Arrays.asList("Employee"), "dbo.Proc_SearchEmployees", queryParams, Employee.class);
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return null;
        }
    }

    @Override
    public Class<EmployeeBase[]> getArrayClass() {
        return EmployeeBase[].class;
    }

    @Override
    public String getTableName() {
        return "Employee";
    }

    @Override
    public String getKeyColumn() {
        // Must match EmployeeBase's @Indexed field, by which deleteEmployee removes the row.
        return "EmployeeID";
    }

}
