/*
 * Connects EmployeeListActivity's annotated fields to views inside source and sends clicks on
 * seven of them to the matching handler methods. The constructor looks up each id under source,
 * casts the view to the field's type and stores it on target; views that have a handler are also
 * kept in private fields so unbind can detach their listeners later. unbind undoes both and may
 * run only once, after which the activity's view fields are null.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class EmployeeListActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null once unbind has run, which marks the bindings as
     * cleared.
     */
    private EmployeeListActivity target;

    /**
     * Views holding click listeners, kept only so unbind can remove those listeners.
     */
    private View viewBack;
    private View viewAddEmployee;
    private View viewCancel;
    private View viewSave;
    private View viewCancelChangePassword;
    private View viewSavePassword;
    private View viewChooseAvatar;

    /**
     * Must run on the main thread, after the activity's layout holds every id below; a missing id
     * or a wrong view type makes the lookup throw an IllegalStateException that quotes the field's
     * description.
     */
    @UiThread
    public EmployeeListActivity_ViewBinding(final EmployeeListActivity target, View source) {
        this.target = target;

        View view;
        target.dlRoot = Utils.findRequiredViewAsType(source, R.id.dl_root, "field 'dlRoot'", DrawerLayout.class);
        target.navEmployeeDetail = Utils.findRequiredViewAsType(source, R.id.nav_employee_detail, "field 'navEmployeeDetail'", NavigationView.class);
        // A view with a handler is found once and reused for the field cast, the listener and the
        // saved reference; the description names both the field and the method for error messages.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // Butter Knife's DebouncingOnClickListener lets one click through and ignores further
        // clicks until the main thread has moved on, so a quick double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_employee, "field 'tvAddEmployee' and method 'onAddEmployee'");
        target.tvAddEmployee = Utils.castView(view, R.id.tv_add_employee, "field 'tvAddEmployee'", TextView.class);
        viewAddEmployee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddEmployee();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", CCIconButton.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onSave'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", CCIconButton.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_change_password, "field 'tvCancelChangePassword' and method 'onCancelChangePassword'");
        target.tvCancelChangePassword = Utils.castView(view, R.id.tv_cancel_change_password, "field 'tvCancelChangePassword'", CCIconButton.class);
        viewCancelChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelChangePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_password, "field 'tvSavePassword' and method 'onSavePassword'");
        target.tvSavePassword = Utils.castView(view, R.id.tv_save_password, "field 'tvSavePassword'", CCIconButton.class);
        viewSavePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSavePassword();
            }
        });
        // Views without handlers are found and cast in one step and are not kept here, since
        // unbind only needs to null the activity's field for them.
        target.rvChangePassword = Utils.findRequiredViewAsType(source, R.id.root_view_change_password, "field 'rvChangePassword'", ConstraintLayout.class);
        target.rvAddCustomer = Utils.findRequiredViewAsType(source, R.id.root_view_add_employee, "field 'rvAddCustomer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_choose_avatar, "field 'ivChooseAvatar' and method 'chooseAvatar'");
        target.ivChooseAvatar = Utils.castView(view, R.id.iv_choose_avatar, "field 'ivChooseAvatar'", ImageView.class);
        viewChooseAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseAvatar();
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.edtSearchEmployee = Utils.findRequiredViewAsType(source, R.id.edt_search_employee, "field 'edtSearchEmployee'", CCEditText.class);
        target.tvTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_title_action, "field 'tvTitleAction'", TextView.class);
        target.edtEmployeeName = Utils.findRequiredViewAsType(source, R.id.edt_employee_name, "field 'edtEmployeeName'", CCEditText.class);
        target.edtEmployeeCode = Utils.findRequiredViewAsType(source, R.id.edt_employeeCode, "field 'edtEmployeeCode'", CCEditText.class);
        target.edtRole = Utils.findRequiredViewAsType(source, R.id.edt_role, "field 'edtRole'", CCEditText.class);
        target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'edtOldPassword'", CCEditText.class);
        target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", CCEditText.class);
        target.edtConfirm = Utils.findRequiredViewAsType(source, R.id.edt_confirm, "field 'edtConfirm'", CCEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so a second call sees null and
        // throws.
        EmployeeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field goes back to null, so code that touches these views after unbind gets
        // a NullPointerException.
        target.dlRoot = null;
        target.navEmployeeDetail = null;
        target.ivBack = null;
        target.tvAddEmployee = null;
        target.tvCancel = null;
        target.tvSave = null;
        target.tvCancelChangePassword = null;
        target.tvSavePassword = null;
        target.rvChangePassword = null;
        target.rvAddCustomer = null;
        target.ivChooseAvatar = null;
        target.ivAvatar = null;
        target.edtSearchEmployee = null;
        target.tvTitleAction = null;
        target.edtEmployeeName = null;
        target.edtEmployeeCode = null;
        target.edtRole = null;
        target.edtOldPassword = null;
        target.edtNewPassword = null;
        target.edtConfirm = null;

        // Each listener holds target; detaching it also drops the view's path back to the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAddEmployee.setOnClickListener(null);
        viewAddEmployee = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewCancelChangePassword.setOnClickListener(null);
        viewCancelChangePassword = null;
        viewSavePassword.setOnClickListener(null);
        viewSavePassword = null;
        viewChooseAvatar.setOnClickListener(null);
        viewChooseAvatar = null;
    }
}
