/*
 * Binds an EmployeeViewHolder to its row layout. The constructor looks up six child views by ID,
 * stores them in the holder's fields, and puts a debounced click listener on the root container
 * that calls onRootViewClick. unbind reverses this by nulling the fields and removing the
 * listener. It can run once; a second call throws IllegalStateException.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class EmployeeViewBinder$EmployeeViewHolder_ViewBinding implements Unbinder {
  private EmployeeViewBinder.EmployeeViewHolder target;

  /**
   * Kept only so unbind can remove the click listener the constructor set.
   */
  private View rootView;

  @UiThread
  public EmployeeViewBinder$EmployeeViewHolder_ViewBinding(final EmployeeViewBinder.EmployeeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has a different type. The quoted text
    // names the field or method in that error.
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'tvEmployeeName'", TextView.class);
    target.tvEmployeeID = Utils.findRequiredViewAsType(source, R.id.tv_employeeID, "field 'tvEmployeeID'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tvChangePassword'", CCIconButton.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", CCIconButton.class);
    view = Utils.findRequiredView(source, R.id.csRootView, "method 'onRootViewClick'");
    rootView = view;
    // The debouncing listener ignores a click that arrives too soon after an earlier one, so a
    // fast double tap calls onRootViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeViewBinder.EmployeeViewHolder target = this.target;
    // Reading target and then nulling it makes a repeated unbind fail fast instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmployeeName = null;
    target.tvEmployeeID = null;
    target.tvStatus = null;
    target.tvRole = null;
    target.tvChangePassword = null;
    target.tvDelete = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
