/*
 * Passes each call from the presenter straight to the shared EmployeeDL instance and adds nothing:
 * list reads and searches come back as Observables, while insert, update and delete return
 * EmployeeDL's boolean result unchanged.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Employee;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.EmployeeBase;
import vn.com.cyretro.cukcukstartertablet.worker.database.EmployeeDL;

public class EmployeeModel implements EmployeeContract.EmployeeModelContract {
    @Override
    public Observable<List<Employee>> getAllEmployees() {
        return EmployeeDL.getInstance().getEmployees();
    }

    @Override
    public boolean insertEmployee(EmployeeBase employeeBase) {
        return EmployeeDL.getInstance().saveEmployee(employeeBase);
    }

    @Override
    public boolean updateEmployee(EmployeeBase employeeBase) {
        return EmployeeDL.getInstance().updateEmployee(employeeBase);
    }

    /**
     * Deletes by the id string alone, so the caller must pass the employee's id, not the object.
     */
    @Override
    public boolean deleteEmployeeById(String s) {
        return EmployeeDL.getInstance().deleteEmployee(s);
    }

    @Override
    public Observable<List<Employee>> queryEmployees(String query) {
        return EmployeeDL.getInstance().searchEmployees(query);
    }
}
