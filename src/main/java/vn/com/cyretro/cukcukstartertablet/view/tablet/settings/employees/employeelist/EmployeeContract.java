/*
 * Declares the three roles of the employee list screen and how they connect. The view shows
 * employee lists, per-field input errors and the outcome of each operation. The presenter
 * validates input, loads and searches employees, and adds, updates, deletes and changes passwords.
 * The model reads employees as Observable lists and writes single records, returning a boolean.
 * The presenter calls the model and reports each outcome through the view's callbacks.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.Employee;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.EmployeeBase;

/**
 * Contract cho màn hình Danh sách nhân viên.
 */
public class EmployeeContract {

    interface EmployeeView extends MvpView {
        void showEmployees(List<Employee> employees);

        /**
         * Field errors carry the message text to display. The three employee fields follow the
         * argument order of validateEmployeeInput: name, code, role.
         */
        void showNameError(String message);
        void showCodeError(String message);
        void showRoleError(String message);

        void showOldPasswordError(String message);
        void showNewPasswordError(String message);
        void showConfirmPasswordError(String message);

        /**
         * Operation outcomes take no arguments, so the view learns only that a step succeeded or
         * failed, never why.
         */
        void showLoadError();
        void showAddSuccess();
        void showAddError();
        void showUpdateSuccess();
        void showUpdateError();
        void showDeleteSuccess();
        void showDeleteError();
    }

    interface EmployeePresenterContract extends Presenter {
        void loadEmployees();
        /**
         * Both validators report at most one error and return false at the first failing field.
         * Callers should check the result before calling add, update or changePassword.
         */
        boolean validateEmployeeInput(String name, String code, String role);
        boolean validatePasswordInput(String passOld, String passNew, String passConfirm);
        void addEmployee(String name, String code, String role);
        void updateEmployee(Employee currentEmployee, String name, String code, String role);
        void deleteEmployee(Employee employee);
        void changePassword(Employee employee, String newPassword);
        void onSearchTextChanged(String keyword);
        void searchEmployees(String keyword);
    }

    /**
     * Writes return a boolean the presenter maps to the view's success or error callbacks. Reads
     * return Observable of lists.
     */
    interface EmployeeModelContract {
        Observable<List<Employee>> getAllEmployees();
        /**
         * Writes take EmployeeBase while reads yield Employee, so the presenter converts records
         * before each write.
         */
        boolean insertEmployee(EmployeeBase employee);
        boolean updateEmployee(EmployeeBase employee);
        boolean deleteEmployeeById(String employeeId);
        Observable<List<Employee>> queryEmployees(String keyword);
    }
}
