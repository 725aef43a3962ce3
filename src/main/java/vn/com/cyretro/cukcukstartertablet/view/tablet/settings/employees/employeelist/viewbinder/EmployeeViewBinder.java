/*
 * Supplies employee rows to an adapter built on ItemViewBinder. createViewHolder inflates
 * item_employee into an EmployeeViewHolder, and bindViewHolder casts the holder and item and fills
 * the row. Each holder remembers the Employee it last showed. Row, change-password and delete taps
 * pass that Employee to the shared ItemActionListener when one was supplied, and exceptions the
 * listener throws are logged. Status and role texts are fixed strings, not read from the Employee.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.Employee;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * ViewBinder cho 1 employee item trong danh sách nhân viên.
 */
public class EmployeeViewBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // Both casts assume this binder receives only Employee items and its own holders. Any
        // other type throws ClassCastException here.
        bindEmployee((EmployeeViewHolder) viewHolder, (Employee) item);
    }

    /**
     * One listener shared by every holder. It may be null, and then all three taps do nothing.
     */
    ItemActionListener listener;

    public EmployeeViewBinder(ItemActionListener listener) {
        super();
        this.listener = listener;
    }

    @NonNull
    protected EmployeeViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still lets the layout's XML params apply.
        return new EmployeeViewHolder(inflater.inflate(R.layout.item_employee, parent, false));
    }

    protected void bindEmployee(@NonNull EmployeeViewHolder viewHolder, @NonNull Employee item) {
        viewHolder.bind(item);
    }

    class EmployeeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_employee_name)
        TextView tvEmployeeName;

        @BindView(R.id.tv_employeeID)
        TextView tvEmployeeID;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.tv_role)
        TextView tvRole;

        @BindView(R.id.tv_change_password)
        CCIconButton tvChangePassword;

        @BindView(R.id.tv_delete)
        CCIconButton tvDelete;

        /**
         * Null until bind runs. The click handlers read it at click time, so a recycled holder
         * reports whichever Employee it was bound to last.
         */
        Employee employee;

        EmployeeViewHolder(View view) {
            super(view);
            // The generated binding fills the view fields and wires the root click. It must run
            // here, before bind touches those views.
            ButterKnife.bind(this, view);
        }

        /**
         * Wired once per holder by the generated binding with a debounced listener, unlike the two
         * buttons below, which are rewired on each bind.
         */
        @OnClick(R.id.csRootView)
        void onRootViewClick() {
            try {
                if (EmployeeViewBinder.this.listener != null) {
                    EmployeeViewBinder.this.listener.onItemClick(employee);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        public void bind(Employee employee) {
            this.employee = employee;
            tvEmployeeName.setText(employee.getEmployeeName());
            tvEmployeeID.setText(employee.getEmployeeCode());
            tvStatus.setText("Đang làm việc");
            tvRole.setText("Quản lí");

            // A new listener replaces the previous one on every bind. Both handlers read the
            // holder's employee field rather than the bind argument, so they always act on the
            // current item.
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (EmployeeViewBinder.this.listener != null) {
                            EmployeeViewBinder.this.listener.onChangePasswordClick(EmployeeViewHolder.this.employee);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (EmployeeViewBinder.this.listener != null) {
                            EmployeeViewBinder.this.listener.onDeleteClick(EmployeeViewHolder.this.employee);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        }
    }

    /**
     * Interface lắng nghe hành động trên mỗi item nhân viên.
     */
    public interface ItemActionListener {
        void onItemClick(Employee employee);
        void onChangePasswordClick(Employee employee);
        void onDeleteClick(Employee employee);
    }
}
