/*
 * Drives the employee list screen. Reads come from the model on a new thread, and each emitted
 * list goes to the view on the Android main thread. Each write's boolean result becomes a success
 * or error callback, and add and update also map an exception to the error callback. Validation is
 * separate from the writes: add, update and changePassword accept whatever they are given, so the
 * view must run the matching validator first. Writes run synchronously on the caller's thread.
 * Read subscriptions go into the inherited disposables container.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.Employee;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.EmployeeBase;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.JsonConverter;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

/**
 * Presenter cho màn hình Danh sách nhân viên.
 * Xử lý CRUD + search + validate.
 */
public class EmployeeListPresenter extends BasePresenter<EmployeeContract.EmployeeView>
        implements EmployeeContract.EmployeePresenterContract {

    /**
     * Source for every read and write; it is set in the constructor.
     */
    private EmployeeContract.EmployeeModelContract model;

    EmployeeListPresenter(EmployeeContract.EmployeeView view, EmployeeContract.EmployeeModelContract model) {
        super(view);
        this.model = model;
    }

    @Override
    public void loadEmployees() {
        // subscribeOn affects the source wherever it appears in the chain. The query therefore
        // runs on a new thread, while observeOn moves results to the main thread, where the view
        // calls happen.
        model.getAllEmployees()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new Observer<List<Employee>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added without clearing first, unlike searchEmployees, so any live
                        // subscriptions stay alongside this one.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<Employee> employees) {
                        // Runs for every emitted list, so a source that emits more than once
                        // refreshes the view each time.
                        getView().showEmployees(employees);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showLoadError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onSearchTextChanged(String keysearch) {
    }

    /**
     * Checks name, then code, then role, and stops at the first value AppUtils.isBlank flags. For
     * example, a blank name together with a blank code reports only the name error.
     */
    @Override
    public boolean validateEmployeeInput(String name, String code, String role) {
        if (AppUtils.isBlank(name)) {
            getView().showNameError("Tên nhân viên không được để trống!");
            return false;
        }
        if (AppUtils.isBlank(code)) {
            getView().showCodeError("Mã nhân viên không được để trống!");
            return false;
        }
        if (AppUtils.isBlank(role)) {
            getView().showRoleError("Quyền nhân viên không được để trống!");
            return false;
        }
        return true;
    }

    @Override
    public boolean validatePasswordInput(String passOld, String passNew, String passConfirm) {
        if (AppUtils.isBlank(passOld)) {
            getView().showOldPasswordError("Mật khẩu cũ không được để trống!");
            return false;
        }
        if (AppUtils.isBlank(passNew)) {
            getView().showNewPasswordError("Mật khẩu mới không được để trống!");
            return false;
        }
        if (AppUtils.isBlank(passConfirm)) {
            getView().showConfirmPasswordError("Xác thực mật khẩu không được để trống!");
            return false;
        }
        // Reached only after all three values pass the blank checks. The comparison is exact and
        // case-sensitive, and a mismatch is reported on the confirm field.
        if (!passNew.equals(passConfirm)) {
            getView().showConfirmPasswordError("Xác thực mật khẩu không chính xác!");
            return false;
        }
        return true;
    }

    /**
     * Does no validation itself, so call validateEmployeeInput first. If an exception is thrown,
     * it is logged and the view gets showAddError.
     */
    @Override
    public void addEmployee(String name, String code, String role) {
        try {
            EmployeeBase employee = createEmployeeBase(name, code, role);
            boolean result = model.insertEmployee(employee);
            if (result) {
                getView().showAddSuccess();
            } else {
                getView().showAddError();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            getView().showAddError();
        }
    }

    @Override
    public void updateEmployee(Employee currentEmployee, String name, String code, String role) {
        try {
            Employee newEmployee = JsonConverter.getInstance().convert(currentEmployee, Employee.class);
            newEmployee.setEmployeeName(name);
            newEmployee.setEmployeeCode(code);
            newEmployee.setRoleID(1);
            EmployeeBase employee = new EmployeeBase();
            // The model's update takes EmployeeBase, so the edited Employee's fields are copied
            // onto a new EmployeeBase before the write.
            ObjectFieldCopier.copyFields(employee, newEmployee);
            boolean result = model.updateEmployee(employee);
            if (result) {
                getView().showUpdateSuccess();
            } else {
                getView().showUpdateError();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            getView().showUpdateError();
        }
    }

    @Override
    public void deleteEmployee(Employee employee) {
        try {
            String employeeId = employee.getEmployeeID();
            boolean result = model.deleteEmployeeById(employeeId);
            if (result) {
                getView().showDeleteSuccess();
            } else {
                getView().showDeleteError();
            }
        } catch (Exception e) {
            // Any exception here, such as from a null employee, is only logged, so the view gets
            // neither delete callback.
            AppUtils.logException(e);
        }
    }

    /**
     * The new password is stored as the employee's PinCode through the same update as an edit.
     */
    @Override
    public void changePassword(Employee employee, String newPassword) {
        try {
            // Sets the PIN on the caller's own Employee before the write, so that object keeps the
            // new value even if the update returns false.
            employee.setPinCode(newPassword);
            EmployeeBase employeeBase = new EmployeeBase();
            ObjectFieldCopier.copyFields(employeeBase, employee);
            if (model.updateEmployee(employeeBase)) {
                getView().showUpdateSuccess();
            } else {
                getView().showUpdateError();
            }
        } catch (Exception e) {
            // An exception is only logged, so the view gets neither update callback.
            AppUtils.logException(e);
        }
    }

    /**
     * Same pipeline as loadEmployees, so the matches replace the shown list. The try covers only
     * building the chain; failures arriving later go to the error callback. The earlier live
     * queries (the first load's and older searches') are dropped, so only the newest one shows.
     */
    @Override
    public void searchEmployees(final String keyword) {
        try {
            // The keyword goes to the model unchanged, so the model decides what an empty or null
            // keyword matches.
            Observable<List<Employee>> singleEmployee = model.queryEmployees(keyword);
            singleEmployee
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<List<Employee>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The order matters: clearing after the add would dispose this new
                            // subscription as well.
                            disposables.clear();
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<Employee> employeeList) {
                            getView().showEmployees(employeeList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().showLoadError();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Each call generates a fresh UUID for the ID. Two adds with identical name and code therefore
     * build two records with different IDs.
     */
    private EmployeeBase createEmployeeBase(String name, String code, String role) {
        EmployeeBase employee = new EmployeeBase();
        employee.setEmployeeID(AppUtils.generateUuid());
        employee.setEmployeeName(name);
        employee.setEmployeeCode(code);
        employee.setRoleID(1);
        return employee;
    }
}
