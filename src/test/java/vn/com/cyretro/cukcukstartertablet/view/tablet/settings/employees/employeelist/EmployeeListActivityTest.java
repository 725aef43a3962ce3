/*
 * Robolectric tests of the employee list for a cafe. setUp opens the screen through the drawer,
 * keeps its ActivityController so a test can pause and resume it, and adds two employees through
 * the add form, so every test starts with NV01 and NV02 saved. Each step goes through tap or type
 * followed by idle, which drains background queries and the search box's debounce. rows() then
 * turns the rows on screen into text, and the tests check search, blank-field checks, delete
 * confirmation and password change against that text, the toasts and the database.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.worker.database.EmployeeDL;

/** The employee list, opened from the main screen's drawer: list, search, add, edit, delete, change password. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeListActivityTest {
    /**
     * Kept so that listAndSearch can drive the activity through pause and resume.
     */
    private ActivityController<EmployeeListActivity> controller;
    private EmployeeListActivity screen;

    @Before
    public void setUp() throws Exception {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 0);
        controller = Restaurant.fromDrawer(R.id.lnListEmployee);
        screen = controller.get();
        // Both employees are added through the UI, so the toast of the last add is still the
        // newest toast when a test starts.
        add("Nguyễn An", "NV01");
        add("Trần Bình", "NV02");
    }

    private void add(String name, String code) {
        tap(R.id.tv_add_employee);
        type(R.id.edt_employee_name, name);
        type(R.id.edt_employeeCode, code);
        // Every employee added here gets the same role.
        type(R.id.edt_role, "Thu ngân");
        tap(R.id.tv_save);
    }

    private void tap(int id) {
        View view = screen.findViewById(id);
        (view.findViewById(R.id.root) != null ? view.findViewById(R.id.root) : view).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((CCEditText) screen.findViewById(id)).setText(text);
    }

    /** Runs the list's background queries and the search box's 500 ms debounce. */
    private static void idle() {
        // Background work runs first, so a query posted by it is already queued before the clock
        // moves.
        Restaurant.idle();
        // Advancing the main looper by 600 ms moves past the search box's 500 ms wait, and the
        // idle after that runs the query the wait started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Restaurant.idle();
    }

    private View row(int position) {
        // Only rows that are laid out have a view holder; the two or three rows in these tests all
        // fit.
        return screen.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows shown: "code name" each. */
    private String rows() {
        StringBuilder rows = new StringBuilder();
        // Visibility is checked on each pass, so a hidden list reads as "" whatever the adapter
        // still counts.
        for (int i = 0; screen.recyclerView.getVisibility() == View.VISIBLE && i < screen.adapter.getItemCount(); i++) {
            rows.append(((TextView) row(i).findViewById(R.id.tv_employeeID)).getText()).append(' ')
                    .append(((TextView) row(i).findViewById(R.id.tv_employee_name)).getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void listAndSearch() {
        assertEquals("NV01 Nguyễn An;NV02 Trần Bình;", rows());
        type(R.id.edt_search_employee, "Bình");
        idle();
        assertEquals("NV02 Trần Bình;", rows());
        type(R.id.edt_search_employee, "Không có");
        idle();
        assertEquals("", rows());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        // Only the newest query stays live, so after a change none of the earlier ones replaces the list.
        type(R.id.edt_search_employee, "");
        idle();
        // After three changes to the search text the presenter still holds a single subscription.
        assertEquals(1, ((EmployeeListPresenter) screen.presenter).disposables.size());
        // The list stays live after the screen pauses and resumes (another app shown over it).
        controller.pause().resume();
        idle();
        // An employee added after resume shows up in the list, so the list still updates after the
        // pause.
        add("Đỗ Thị Lan", "NV03");
        assertEquals("NV01 Nguyễn An;NV02 Trần Bình;NV03 Đỗ Thị Lan;", rows());
    }

    @Test
    public void addAndEditRefuseBlankFields() {
        // This is the toast left by the second add in setUp.
        assertEquals("Thêm nhân viên thành công!", LoginScreens.toast());
        // Tapping a row opens the edit form filled with that employee.
        row(0).performClick();
        idle();
        assertEquals("Nguyễn An", ((CCEditText) screen.findViewById(R.id.edt_employee_name)).getText());
        // A code made only of a space counts as blank.
        type(R.id.edt_employeeCode, " ");
        tap(R.id.tv_save);
        assertEquals("Mã nhân viên không được để trống!", error(R.id.edt_employeeCode));
        type(R.id.edt_employeeCode, "NV03");
        type(R.id.edt_employee_name, "Nguyễn Văn An");
        tap(R.id.tv_save);
        assertEquals("Cập nhật thông tin thành công!", LoginScreens.toast());
        // The edited employee keeps row 0 under its new code and name.
        assertEquals("NV03 Nguyễn Văn An;NV02 Trần Bình;", rows());
    }

    private String error(int id) {
        // A field's error text sits in a child of that field with id tv_message_error.
        return ((TextView) screen.findViewById(id).findViewById(R.id.tv_message_error)).getText().toString();
    }

    @Test
    public void deleteEmployee() {
        // Row 1 is NV02; its delete button asks for confirmation, and OK is tapped next.
        row(1).findViewById(R.id.tv_delete).findViewById(R.id.root).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ccOK).findViewById(R.id.root).performClick();
        idle();
        assertEquals("Xóa nhân viên thành  công!", LoginScreens.toast());
        assertEquals("NV01 Nguyễn An;", rows());
    }

    @Test
    public void changePasswordRefusesAMismatch() {
        row(0).findViewById(R.id.tv_change_password).findViewById(R.id.root).performClick();
        idle();
        // The new password and its confirmation must match; the first try differs in the last
        // digit and is refused on the confirm field.
        type(R.id.edt_old_password, "1111");
        type(R.id.edt_new_password, "2222");
        type(R.id.edt_confirm, "2223");
        tap(R.id.tv_save_password);
        assertEquals("Xác thực mật khẩu không chính xác!", error(R.id.edt_confirm));
        type(R.id.edt_confirm, "2222");
        tap(R.id.tv_save_password);
        assertEquals("Cập nhật thông tin thành công!", LoginScreens.toast());
        // The stored pin is read back by searching the employee's code and taking the first
        // emission.
        assertEquals("2222", EmployeeDL.getInstance().searchEmployees("NV01").blockingFirst().get(0).getPinCode());
    }
}
