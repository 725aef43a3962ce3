/*
 * Shows the employee list with a search box and a slide-in side panel that either edits an
 * employee's name, code and role or changes a password. User actions flow from the click handlers
 * and the debounced search stream into the presenter, which validates input, writes data and calls
 * back the show methods to fill the list, mark field errors or show toasts. The fields isAddMode
 * and selectedEmployee carry the panel's mode and target from the moment the panel opens until
 * save is pressed, so they must be set before showDetailPanel or a save handler reads them.
 * loadData sets up the views and starts the first load; onResume reruns the current search.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist;

import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;
import java.util.concurrent.TimeUnit;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.RecyclerActivity;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.entity.Employee;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist.viewbinder.EmployeeViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

/**
 * recyclerView, adapter, dataList, emptyView and presenter, used below but not declared here, are
 * inherited from RecyclerActivity; presenter is cast to EmployeePresenterContract wherever it is
 * used.
 */
public class EmployeeListActivity extends RecyclerActivity implements EmployeeContract.EmployeeView {

    @BindView(R.id.dl_root)
    DrawerLayout dlRoot;

    @BindView(R.id.nav_employee_detail)
    NavigationView navEmployeeDetail;

    //Add back button
    @BindView(R.id.iv_back) ImageView ivBack;

    //Header layout
    @BindView(R.id.tv_add_employee) TextView tvAddEmployee;
    @BindView(R.id.tv_cancel) CCIconButton tvCancel;
    @BindView(R.id.tv_save) CCIconButton tvSave;

    //Header above change password layout
    @BindView(R.id.tv_cancel_change_password) CCIconButton tvCancelChangePassword;
    @BindView(R.id.tv_save_password) CCIconButton tvSavePassword;

    //Root view
    @BindView(R.id.root_view_change_password) ConstraintLayout rvChangePassword;
    @BindView(R.id.root_view_add_employee) ConstraintLayout rvAddCustomer;

    //add avatar
    @BindView(R.id.iv_choose_avatar) ImageView ivChooseAvatar;
    @BindView(R.id.iv_avatar) ImageView ivAvatar;

    @BindView(R.id.edt_search_employee) CCEditText edtSearchEmployee;

    @BindView(R.id.tv_title_action) TextView tvTitleAction;

    @BindView(R.id.edt_employee_name) CCEditText edtEmployeeName;
    @BindView(R.id.edt_employeeCode) CCEditText edtEmployeeCode;
    @BindView(R.id.edt_role) CCEditText edtRole;

    //Change password
    @BindView(R.id.edt_old_password) CCEditText edtOldPassword;
    @BindView(R.id.edt_new_password) CCEditText edtNewPassword;
    @BindView(R.id.edt_confirm) CCEditText edtConfirm;

    /**
     * True while the panel adds a new employee, false while it edits selectedEmployee; onSave
     * picks addEmployee or updateEmployee from it, and showDetailPanel picks the title and whether
     * the fields are cleared or filled.
     */
    private boolean isAddMode;
    /**
     * Employee last opened from a list row, for editing or a password change; it stays set after
     * the panel closes and is what updateEmployee and changePassword receive.
     */
    private Employee selectedEmployee;
    /**
     * Subscription of the search-box stream, ended in onDestroy and before loadData subscribes
     * again.
     */
    private io.reactivex.disposables.Disposable searchDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_employee_list;
    }

    @Override
    protected Presenter createPresenter() {
        return createEmployeePresenter();
    }

    /**
     * Protected, so a subclass can override it to supply another presenter; the default presenter
     * gets this activity as its view and a new EmployeeModel.
     */
    protected EmployeeContract.EmployeePresenterContract createEmployeePresenter(){
        return new EmployeeListPresenter(this, new EmployeeModel());
    }

    @Override
    protected void loadData() {
        try{
            int screenWidth = AppUtils.getScreenWidth(this);
            DrawerLayout.LayoutParams params =
                    (DrawerLayout.LayoutParams) navEmployeeDetail.getLayoutParams();
            // The detail drawer takes a third of the screen width, e.g. 1200 px gives 400 px;
            // integer division drops any remainder.
            params.width = screenWidth / 3;
            navEmployeeDetail.setLayoutParams(params);

            //Add decoration for recyclerview
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Leaves 1 px of space below each row.
                    outRect.bottom = 1;
                }
            });

            //Lock drawer so user can't slide it
            dlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            dlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            dlRoot.closeDrawer(GravityCompat.START);

            //Hide old password, new password and confirm password
            edtOldPassword.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            edtNewPassword.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            edtConfirm.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

            //Search employees while the user types in the search box
            if (searchDisposable != null) {
                searchDisposable.dispose();
            }
            // textChanges emits the box's current text at once on subscribe; distinctUntilChanged
            // drops repeats of the same string, debounce waits until 500 ms pass with no change
            // and then sends only the latest text, and skip(1) drops the first debounced value,
            // usually the startup text that loadEmployees already covers. Typing "a", "an", "ann"
            // within half a second gives one search for "ann".
            searchDisposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(edtSearchEmployee.getEditText())
                    .map(CharSequence::toString)
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .debounce(500L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .skip(1L)
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                        @Override
                        public void onNext(String input) {
                            // The text is trimmed only here, after distinctUntilChanged has
                            // compared the raw strings, so "ab" followed by "ab " still sends two
                            // searches for "ab"; an exception from the search is logged instead of
                            // leaving onNext.
                            try {
                                //Do search
                                ((EmployeeContract.EmployeePresenterContract) presenter).searchEmployees(input.trim());
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            ((EmployeeContract.EmployeePresenterContract) presenter).loadEmployees();
        }catch (Exception ex){
            // Any failure above is only logged, so the steps after the failing one are skipped.
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Each pause ends the presenter's live list query (RecyclerActivity.onPause); it starts
            // again here, with the search that the box holds.
            ((EmployeeContract.EmployeePresenterContract) presenter).searchEmployees(edtSearchEmployee.getText().trim());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing before the views go away cancels any debounced search still waiting, so none
        // reaches the presenter after destroy.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        // Each Employee in dataList is drawn by EmployeeViewBinder; its three callbacks open the
        // panel for editing, open it for a password change, or ask before deleting.
        adapter.register(Employee.class, new EmployeeViewBinder(new EmployeeViewBinder.ItemActionListener() {
            @Override
            public void onItemClick(Employee employee) {
                try{
                    // Set before showDetailPanel, which reads isAddMode to decide whether to fill
                    // the fields from employee or clear them.
                    isAddMode = false;
                    selectedEmployee = employee;
                    dlRoot.openDrawer(GravityCompat.START);
                    showDetailPanel(employee, false);
                }catch (Exception ex){
                    AppUtils.logException(ex);
                }
            }

            @Override
            public void onChangePasswordClick(Employee employee) {
                try{
                    // These two lines set the same visibility that showDetailPanel sets in its
                    // change-password branch. isAddMode stays unchanged here; onSavePassword
                    // changes selectedEmployee's password.
                    selectedEmployee = employee;
                    rvAddCustomer.setVisibility(View.GONE);
                    rvChangePassword.setVisibility(View.VISIBLE);
                    dlRoot.openDrawer(GravityCompat.START);
                    showDetailPanel(employee, true);
                }catch (Exception ex){
                    AppUtils.logException(ex);
                }
            }

            @Override
            public void onDeleteClick(Employee employee) {
                //Start confirm delete dialog
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("XÓA NHÂN VIÊN",
                        "Bạn có chắc muốn xóa Nhân viên: " + employee.getEmployeeName() + " không?",
                        ConfirmDialog.ConfirmType.WARNING);
                // deleteEmployee runs only on the positive button; the negative button does
                // nothing here, leaving the list unchanged.
                confirmDialog.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onPositiveClick() {
                        ((EmployeeContract.EmployeePresenterContract) presenter).deleteEmployee(employee);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
                confirmDialog.showDialog(getSupportFragmentManager());
            }
        }));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // One vertical column, not reversed.
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    //===============Header events===================//
    @OnClick(R.id.iv_back)
    public void onBack(){
        try{
            finish();
        }catch (Exception ex){
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.tv_add_employee)
    public void onAddEmployee(){
        try{
            // Set first: showDetailPanel gets a null employee, which it reads only when isAddMode
            // is false, so this order keeps the add path from touching it.
            isAddMode = true;
            dlRoot.openDrawer(GravityCompat.START);
            showDetailPanel(null, false);
        }catch (Exception ex){
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.iv_choose_avatar)
    public void chooseAvatar(){
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel(){
        try{
            // Errors left by a failed save are cleared so they do not show the next time the panel
            // opens; the typed text stays until showDetailPanel clears or overwrites it.
            edtEmployeeName.hideError();
            edtEmployeeCode.hideError();
            edtRole.hideError();
            dlRoot.closeDrawer(GravityCompat.START);
        }catch (Exception ex){
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.tv_save)
    public void onSave(){
        try{
            // Values are trimmed before validation and saving, so spaces around a name are not
            // stored.
            String name = edtEmployeeName.getText().trim();
            String code = edtEmployeeCode.getText().trim();
            String role = edtRole.getText().trim();
            // On a false result nothing here changes, so the panel stays open with its text; field
            // messages arrive through showNameError, showCodeError and showRoleError.
            if(((EmployeeContract.EmployeePresenterContract) presenter).validateEmployeeInput(name, code, role)){
                //Insert or update employee
                if(isAddMode) {
                    ((EmployeeContract.EmployeePresenterContract) presenter).addEmployee(name, code, role);
                }else {
                    ((EmployeeContract.EmployeePresenterContract) presenter).updateEmployee(selectedEmployee, name, code, role);
                }
                // Reached only after validation passes; the drawer closes without waiting for the
                // write's outcome, which this view reports through the show success and error
                // methods below.
                edtEmployeeName.hideError();
                edtEmployeeCode.hideError();
                edtRole.hideError();
                dlRoot.closeDrawer(GravityCompat.START);
            }
        }catch (Exception ex){
            AppUtils.logException(ex);
        }
    }

    //===============Header layout 2 events===================//
    @OnClick(R.id.tv_cancel_change_password)
    public void onCancelChangePassword(){
        try{
            edtOldPassword.hideError();
            edtNewPassword.hideError();
            edtConfirm.hideError();
            dlRoot.closeDrawer(GravityCompat.START);
        }catch (Exception ex){
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.tv_save_password)
    public void onSavePassword(){
        try{
            // Trimmed like the other fields, so a password typed with spaces at either end is
            // checked and saved without them.
            String oldPassword = edtOldPassword.getText().trim();
            String newPassword = edtNewPassword.getText().trim();
            String confirm = edtConfirm.getText().trim();
            // The old password is used only for this check; changePassword receives
            // selectedEmployee and the new password alone.
            if(((EmployeeContract.EmployeePresenterContract) presenter).validatePasswordInput(oldPassword, newPassword, confirm)){
                //Update password
                ((EmployeeContract.EmployeePresenterContract) presenter).changePassword(selectedEmployee, newPassword);
                edtOldPassword.hideError();
                edtNewPassword.hideError();
                edtConfirm.hideError();
                dlRoot.closeDrawer(GravityCompat.START);
            }
        }catch (Exception ex){
            AppUtils.logException(ex);
        }
    }

    /**
     * Show the detail panel for adding/editing an employee or for changing password
     */
    private void showDetailPanel(Employee employee1, boolean isChangePassword){
        // On the password branch, the edit form's texts and title are left as they were.
        if(isChangePassword){
            rvAddCustomer.setVisibility(View.GONE);
            rvChangePassword.setVisibility(View.VISIBLE);
        }else {
            try{
                rvAddCustomer.setVisibility(View.VISIBLE);
                rvChangePassword.setVisibility(View.GONE);
                // The caller must set isAddMode first; in add mode the form is emptied, otherwise
                // it is filled from employee1, which must then be non-null.
                if(isAddMode){
                    tvTitleAction.setText(R.string.add_employee_title);
                    edtEmployeeName.clearText();
                    edtEmployeeCode.clearText();
                    edtRole.clearText();
                }else {
                    tvTitleAction.setText(R.string.edit_employee_title);
                    edtEmployeeName.setText(employee1.getEmployeeName());
                    edtEmployeeCode.setText(employee1.getEmployeeCode());
                    edtRole.setText("Quản lí");
                }
            }catch (Exception ex){
                // A failure here is only logged, so the drawer can stay open with the form partly
                // filled.
                AppUtils.logException(ex);
            }
        }
    }

    @Override
    public void showNameError(String message) {
        // Each of the six error methods puts a message under one field; the save and cancel
        // handlers remove these messages with hideError.
        edtEmployeeName.setMessageError(message);
    }

    @Override
    public void showCodeError(String message) {
        edtEmployeeCode.setMessageError(message);
    }

    @Override
    public void showRoleError(String message) {
        edtRole.setMessageError(message);
    }

    @Override
    public void showOldPasswordError(String message) {
        edtOldPassword.setMessageError(message);
    }

    @Override
    public void showNewPasswordError(String message) {
        edtNewPassword.setMessageError(message);
    }

    @Override
    public void showConfirmPasswordError(String message) {
        edtConfirm.setMessageError(message);
    }

    @Override
    public void showLoadError() {
        CustomToast.showMessage(this, "Cố lỗi xảy ra khi đọc dữ liệu!");
    }

    @Override
    public void showEmployees(List<Employee> employeeList) {
        try{
            // The list is emptied first, so a null or empty result leaves dataList empty and swaps
            // the recycler for emptyView, while a non-empty result replaces the rows and refreshes
            // the adapter.
            dataList.clear();
            if(employeeList != null && employeeList.size() > 0){
                dataList.addAll(employeeList);
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }else {
                //Show empty view to user
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showAddSuccess() {
        CustomToast.showMessage(this, "Thêm nhân viên thành công!");
    }

    @Override
    public void showAddError() {
        CustomToast.showMessage(this, "Không thêm được nhân viên!");
    }

    @Override
    public void showUpdateSuccess() {
        CustomToast.showMessage(this, "Cập nhật thông tin thành công!");
    }

    @Override
    public void showUpdateError() {
        CustomToast.showMessage(this, "Không cập nhật được thông tin!");
    }

    @Override
    public void showDeleteSuccess() {
        CustomToast.showMessage(this, "Xóa nhân viên thành  công!");
    }

    @Override
    public void showDeleteError() {
        CustomToast.showMessage(this, "Không xóa được nhân viên!");
    }
}
