/*
 * Each test sets up a café, opens the settings from the drawer, changes views, and then reads the
 * results back from storage rather than from the screen. The branch is re-read through BranchDL,
 * and the options through DBOptionDL, parsed by stored(). The in-memory copies in AppUtils are
 * checked against what was stored.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.AppCompatSpinner;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderBase;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.enums.ServiceType;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.worker.database.BranchDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

/** The settings screen, opened from the main screen's drawer: restaurant information and the general options. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity screen;

    @Before
    public void setUp() throws Exception {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5);
        screen = Restaurant.<SettingActivity>fromDrawer(R.id.lnSetup).get();
    }

    /**
     * The idle lets the save that a click triggers finish before the test reads storage.
     */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        Restaurant.idle();
    }

    /**
     * Each call re-reads the database, so it always reflects the latest save.
     */
    private static DBOptionValues stored() {
        return AppUtils.parseDbOptions(DBOptionDL.getInstance().getDbOptions().blockingFirst());
    }

    @Test
    public void restaurantInformationAndSeparators() {
        // The edits are checked only after switching to tab 1, so they are expected to be stored
        // once the information tab is left.
        screen.tabSetting.getTabAt(0).select();
        Restaurant.idle();
        ((CCEditText) screen.findViewById(R.id.edt_restaurant_name)).setText("Quán Gió");
        ((CCEditText) screen.findViewById(R.id.edt_phone_number)).setText("0987654321");
        ((CCEditText) screen.findViewById(R.id.edt_restaurant_address)).setText("1 Tràng Tiền, Hà Nội");
        ((AppCompatSpinner) screen.findViewById(R.id.spn_character)).setSelection(1);
        screen.tabSetting.getTabAt(1).select();
        Restaurant.idle();

        Branch branch = BranchDL.getInstance().getBranchesById(AppUtils.getAppKey()).blockingFirst().get(0);
        assertEquals("Quán Gió 0987654321 1 Tràng Tiền, Hà Nội", branch.getRestaurantName() + " " + branch.getTel() + " " + branch.getAddress());
        assertEquals("Quán Gió", AppUtils.branch.getRestaurantName());
        // Choice 1 of spn_character gives a comma as the group separator and a dot as the decimal
        // separator.
        assertEquals(", .", stored().getGeneralGroupSeparator() + " " + stored().getGeneralDecimalSeparator());
        // Formatting follows the new separators straight away: 1234567.0 becomes "1,234,567".
        assertEquals("1,234,567", NumberFormatter.formatAmount(1234567.0));
    }

    @Test
    public void generalOptionsAndNoModeChangeWhileAnOrderIsUnpaid() throws Exception {
        // Values are compared with their inverses rather than fixed values, so the test holds
        // whatever the defaults are.
        DBOptionValues before = stored();
        ViewGroup tables = screen.findViewById(R.id.tb_type_serve);
        // Child 0 of tb_type_serve is selected when tables are used, and child 1 when they are
        // not.
        assertTrue(tables.getChildAt(before.isUseTable() ? 0 : 1).isSelected());
        tap(R.id.sw_bring_home);
        tap(R.id.sw_promotion);
        tap(R.id.sw_tax);
        tap(R.id.sw_suggest_payment);
        tap(R.id.rb_quick_service);
        DBOptionValues after = stored();
        assertEquals(!before.isTakeAway(), after.isTakeAway());
        assertEquals(!before.isUsePromotion(), after.isUsePromotion());
        assertEquals(!before.isUseVAT(), after.isUseVAT());
        assertEquals(!before.isNormalPayment(), after.isNormalPayment());
        assertEquals(ServiceType.QUICK_SERVICE.getValue(), after.getServiceType());
        assertEquals(after.isUseVAT(), AppUtils.dbOptions.isUseVAT());

        // Tapping rb_table here turns table use off; clicking child 0 of the group turns it back
        // on and returns the service type to at-restaurant.
        tap(R.id.rb_table);
        assertEquals(false, stored().isUseTable());
        tables.getChildAt(0).performClick();
        Restaurant.idle();
        assertEquals(ServiceType.AT_RESTAURANT.getValue(), stored().getServiceType());
        assertEquals(true, stored().isUseTable());

        // An unpaid order numbered 1.1 blocks any later change of service mode.
        Order order = EntityFactory.createOrder();
        order.setOrderNo("1.1");
        OrderDL.getInstance().insertEntity(ObjectFieldCopier.copyFields(new OrderBase(), order));
        // The refused change leaves the table radio checked and the stored type unchanged, and the
        // reason is shown in a dialog.
        tap(R.id.rb_quick_service);
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_table)).isChecked());
        assertEquals(ServiceType.AT_RESTAURANT.getValue(), stored().getServiceType());
        assertEquals("Vẫn còn order chưa thanh toán. Vui lòng thu tiền hết các order trước khi thay đổi hình thức phục vụ.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
    }
}
