/*
 * Robolectric tests of the main screen after the setup wizard. They cover which pages the pager
 * shows for each restaurant type and table count, the drawer, the sync badge and sync dialog, a
 * round trip of offline changes through the cloud server and back into a fresh database, and a
 * mode change made in settings. open() sets the shared controller and main fields that every
 * helper reads. offline() switches AppConfig.enabled off and online() starts a CloudServer; each
 * test that uses them stops the server and sets AppConfig.enabled back to true in finally.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen.rows;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CloudServer;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.Screens;
import vn.com.cyretro.cukcukstartertablet.base.AppConfig;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.OrderPagerAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.enums.BuildType;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentType;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.helper.OrderHelper;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginContract;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginModelImpl;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.OrderModelImpl;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract.OrderMainFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder.OrderManagerFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.AreaDiagramFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.DiagramParentFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.DiagramSettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist.EmployeeListActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivityTest;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.AddEditInventoryItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.InventoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.generalsetting.GeneralSettingFragment;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SynchronizeDataDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/** The main screen of a registered user who has finished the setup wizard (Restaurant.setUp). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Restaurant type values passed to Restaurant.setUp.
     */
    private static final int CAFE = 1, TRA_SUA = 2;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Test
    public void thePagesFollowTheServiceMode() {
        // A café with 5 tables shows the table diagram and the order page.
        open(CAFE, 5);
        assertEquals(List.of(DiagramParentFragment.class, OrderMainFragment.class), pages());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lnDiagramSetting).getVisibility());
        // Each activity is destroyed before the next open, so only one main screen is live at a
        // time.
        controller.pause().stop().destroy();
        // With 0 tables, the order list takes the diagram's place.
        open(CAFE, 0);
        assertEquals(List.of(OrderManagerFragment.class, OrderMainFragment.class), pages());
        controller.pause().stop().destroy();
        // Type 2 with no tables has the order page alone and hides the diagram setting entry.
        open(TRA_SUA, 0);
        assertEquals(List.of(OrderMainFragment.class), pages());
        assertEquals(View.GONE, main.findViewById(R.id.lnDiagramSetting).getVisibility());
    }

    @Test
    public void theDrawerOpensAtTheEndAndBackClosesIt() {
        open(CAFE, 5);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        click(R.id.imgMenu);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        ShadowToast.reset();
        // Back with the drawer open must only close it: no toast appears and the activity does not
        // finish.
        main.onBackPressed();
        Screens.frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theSyncBadgeCountsQueuedChangesAndTheSyncDialogUploadsThem() throws Exception {
        // Setup and the sale happen while offline, so their changes stay queued in SynchronizeData
        // for the badge to count.
        offline();
        Restaurant.setUp(CAFE, 2);
        String refId = sellOneItem();
        open();
        TextView badge = main.findViewById(R.id.tv_number_sync_record);
        // The badge follows the sync results, the last of which may still be on its way.
        LoginScreens.waitFor(() -> badge.getText().toString().equals(String.valueOf(SynchronizeDataDL.getInstance().getSyncDataCount())));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The count is read again after the wait, so the badge is compared with a settled value.
        int queued = SynchronizeDataDL.getInstance().getSyncDataCount();
        assertTrue(queued >= 1);
        assertEquals(String.valueOf(queued), badge.getText().toString());
        // The server comes up only after the screen opens, so the upload happens through the sync
        // dialog.
        CloudServer cloud = online();
        try {
            click(R.id.frSync);
            click(dialog().getView().findViewById(R.id.btn_sync));
            // An empty queue hides the badge as INVISIBLE, not GONE.
            LoginScreens.waitFor(() -> badge.getVisibility() == View.INVISIBLE);
            assertEquals(View.INVISIBLE, badge.getVisibility());
            assertEquals(0, SynchronizeDataDL.getInstance().getSyncDataCount());
            // The server logs each uploaded row as "sync up <company>: <table> <id>", so this
            // finds the sale's invoice.
            assertTrue(serverLog().contains("sync up " + Restaurant.COMPANY + ": SAInvoice " + refId));
        } finally {
            cloud.stop();
            // Restored even when an assertion fails, so later tests start online.
            AppConfig.enabled = true;
        }
    }

    /**
     * An employee, a table and a menu item added offline on their screens are queued with what the wizard saved, and so
     * are an employee's rename and another's delete; the sync dialog uploads them, and a login on a fresh database
     * (logged out, database deleted) brings back the renamed employee alone, with the table and the item.
     */
    @Test
    public void changesAreUploadedAndComeBackAtTheNextLoginOnAFreshDatabase() throws Exception {
        offline();
        Restaurant.setUp(RestaurantType2.PHO_BO.getValueType(), 2);
        EmployeeListActivity staff = Restaurant.<EmployeeListActivity>fromDrawer(R.id.lnListEmployee).get();
        // Adds two employees, PV07 and PV08, through the add form of the employee list.
        for (String code : new String[]{"PV07", "PV08"}) {
            Screens.tap(staff.findViewById(R.id.tv_add_employee));
            ((CCEditText) staff.findViewById(R.id.edt_employee_name)).setText("Lê Thu Hà");
            ((CCEditText) staff.findViewById(R.id.edt_employeeCode)).setText(code);
            ((CCEditText) staff.findViewById(R.id.edt_role)).setText("Phục vụ");
            Screens.tap(staff.findViewById(R.id.tv_save));
        }
        // PV08 deleted and PV07 renamed: the last rows the server gets of them are a delete and an edit.
        Screens.tap(staff.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_delete));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        // The holder at position 0 opens PV07 for editing.
        staff.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle();
        ((CCEditText) staff.findViewById(R.id.edt_employee_name)).setText("Lê Thị Thu Hà");
        Screens.tap(staff.findViewById(R.id.tv_save));
        DiagramSettingActivity diagram = Restaurant.<DiagramSettingActivity>fromDrawer(R.id.lnDiagramSetting).get();
        // Taps the third entry of the area's list and names the new map object VIP.
        Screens.tap(((AreaDiagramFragment) find(diagram, AreaDiagramFragment.class)).recyclerView.findViewHolderForAdapterPosition(2).itemView);
        ((CCEditText) diagram.findViewById(R.id.ccetMapObjectName)).setText("VIP");
        Screens.tap(diagram.findViewById(R.id.ccibOK));
        // Spinners select as on a device: Robolectric's default reports a selection even in an empty one.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        InventoryItemSettingActivity menu = Restaurant.<InventoryItemSettingActivity>fromDrawer(R.id.lnListMenu).get();
        Screens.idle();
        RecyclerView grid = ((InventoryItemListFragment) find(menu, InventoryItemListFragment.class)).recyclerView;
        // The last child of the menu grid opens the form for a new item.
        Screens.tap(grid.getChildAt(grid.getChildCount() - 1));
        View form = find(menu, AddEditInventoryItemFragment.class).getView();
        ((TextView) form.findViewById(R.id.ccetItemName)).setText("Bánh flan");
        Screens.tap(form.findViewById(R.id.ccibOK));
        // Cleared so later tests get Robolectric's default spinner selection.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        List<String> queued = rows("SELECT DISTINCT TableName FROM SynchronizeData");
        // DBOption is in the queue alongside the rows added on the screens.
        assertTrue(queued.toString(), queued.containsAll(List.of("Employee", "MapObject", "InventoryItem", "DBOption")));

        open();
        CloudServer cloud = online();
        try {
            click(R.id.frSync);
            click(dialog().getView().findViewById(R.id.btn_sync));
            // The queue reaches 0 once every row has been uploaded.
            LoginScreens.waitFor(() -> SynchronizeDataDL.getInstance().getSyncDataCount() == 0);
            assertEquals(0, SynchronizeDataDL.getInstance().getSyncDataCount());
            // The employee's id is read from the local database to find its upload in the server
            // log.
            String employee = rows("SELECT EmployeeID FROM Employee WHERE EmployeeCode = 'PV07'").get(0);
            assertTrue(serverLog().contains("sync up " + Restaurant.COMPANY + ": Employee " + employee));

            click(R.id.imgMenu);
            click(R.id.lnLogout);
            click(dialog().getView().findViewById(R.id.ccOK));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // deleteDatabase returns true only when the file existed and was removed, so the login
            // below starts on an empty database.
            assertTrue(RuntimeEnvironment.getApplication().deleteDatabase(AppUtils.getDatabaseFileName()));
            LoginScreens.open();
            // The login button's licence check is refused by the stand-in: the test begins behind it, at the login.
            ((LoginContract.LoginPresenter) LoginScreens.shown(LoginFragment.class).presenter)
                    .loginForce(Restaurant.COMPANY, MainActivityCloudTest.PASSWORD, false);
            // Waits until the login screen starts its next activity, which must be the main
            // screen.
            LoginScreens.waitFor(() -> shadowOf(LoginScreens.activity).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(LoginScreens.activity).getNextStartedActivity().getComponent().getClassName());
            // PV08 is gone and PV07 carries its new name.
            assertEquals(List.of("PV07 Lê Thị Thu Hà"), rows("SELECT EmployeeCode || ' ' || EmployeeName FROM Employee WHERE EmployeeCode LIKE 'PV0_'"));
            // The two wizard tables plus VIP, sorted by name.
            assertEquals(List.of("1", "2", "VIP"), rows("SELECT MapObjectName FROM MapObject ORDER BY MapObjectName"));
            assertEquals(List.of("Bánh flan"), rows("SELECT InventoryItemName FROM InventoryItem WHERE InventoryItemName = 'Bánh flan'"));
            // The wizard's completion option also comes back with the download.
            assertEquals(List.of("1"), rows("SELECT OptionValue FROM DBOption WHERE OptionID = 'StarterIsCompleteActivation'"));
        } finally {
            cloud.stop();
            // Set back to true even when an assertion fails.
            AppConfig.enabled = true;
        }
    }

    @Test
    public void aModeChangeInGeneralSettingsRebuildsThePages() {
        // Opens settings through the drawer, using the intent the main screen started.
        open(CAFE, 5);
        click(R.id.imgMenu);
        click(R.id.lnSetup);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // The main screen is paused and stopped while settings is in front, as on a device.
        controller.pause().stop();
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().visible();
        Restaurant.idle();
        Fragment general = setting.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GeneralSettingFragment).findFirst().get();
        // Choosing quick service and leaving settings must rebuild the pager with only the order
        // page.
        general.getView().findViewById(R.id.rb_quick_service).performClick();
        Restaurant.idle();
        setting.pause().stop().destroy();
        // Restarting and resuming the main screen is the point at which the new mode is applied.
        controller.restart().resume();
        Restaurant.idle();
        assertEquals(List.of(OrderMainFragment.class), pages());
    }

    private void open(int restaurantType, int tables) {
        Restaurant.setUp(restaurantType, tables);
        open();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
        // Idling lets the screen's setup finish before any assertion reads it.
        Restaurant.idle();
    }

    /** A cash sale of one starter-menu item, saved as the order screen saves a paid order; its invoice id. */
    private static String sellOneItem() throws Exception {
        // Builds an InventoryItem from the first item base with ObjectFieldCopier.
        InventoryItem item = ObjectFieldCopier.copyFields(new InventoryItem(), InventoryItemDL.getInstance().getItemBases().get(0));
        Order order = EntityFactory.createOrder();
        order.setOrderNo("1");
        OrderDetail line = EntityFactory.createOrderDetail(item);
        SAInvoice invoice = EntityFactory.createSAInvoice(order);
        invoice.setRefNo("0000001");
        // Saves one line of one item with a cash payment of its price; assertTrue requires
        // saveOrder to report success.
        assertTrue(new OrderModelImpl().saveOrder(order, List.of(line), invoice,
                EntityFactory.createSAInvoiceDetails(invoice.getRefID(), List.of(line)),
                List.of(OrderHelper.createPayment(invoice.getRefID(), item.getPrice(), PaymentType.CASH))));
        // The invoice's RefID is what the server log must name after the upload.
        return invoice.getRefID();
    }

    private List<Class<?>> pages() {
        OrderPagerAdapter adapter = (OrderPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter();
        List<Class<?>> pages = new ArrayList<>();
        // Lists the fragment class at each pager position, in order.
        for (int i = 0; i < adapter.getCount(); i++) pages.add(adapter.getItem(i).getClass());
        return pages;
    }

    /** The app points at the stand-in server's hosts, which is not running yet: the tablet is offline. */
    private static void offline() {
        // The build type is stored before resetNetworkWorkers is called.
        AppConfig.enabled = false;
        PrefsManager.getInstance().putInt("BUILD_TYPE", BuildType.MOBILE_TEST.getValue());
        AppUtils.resetNetworkWorkers();
    }

    /** Starts the stand-in server, with the company registered and logged in there. */
    private static CloudServer online() throws Exception {
        // Registers the company and then saves a fresh login with its password, so the sync has a
        // logged-in session.
        CloudServer cloud = CloudServer.start();
        LoginScreens.register(Restaurant.COMPANY, MainActivityCloudTest.PASSWORD);
        LoginModelImpl login = new LoginModelImpl();
        login.saveLoginInfo(login.requestLogin(Restaurant.COMPANY, MainActivityCloudTest.PASSWORD, false).blockingFirst(),
                MainActivityCloudTest.PASSWORD);
        return cloud;
    }

    private static String serverLog() throws Exception {
        // The log is read as UTF-8 because names in the database are Vietnamese.
        return new String(Files.readAllBytes(CloudServer.LOG.toPath()), StandardCharsets.UTF_8);
    }

    private static Fragment find(FragmentActivity screen, Class<?> type) {
        // Searches the screen's fragments with the lookup shared with
        // InventoryItemSettingActivityTest.
        return InventoryItemSettingActivityTest.find(screen.getSupportFragmentManager().getFragments(), type);
    }

    private DialogFragment dialog() {
        // Unlike the cloud test's version, .get() throws when no dialog is shown, so a missing
        // dialog fails the test at once.
        return (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).reduce((a, b) -> b).get();
    }

    private void click(int id) {
        click(main.findViewById(id));
    }

    /** A CCIconButton takes its clicks on its inner root; the drawer slides as frames are drawn. */
    private void click(View view) {
        View inner = view.findViewById(R.id.root);
        (inner != null ? inner : view).performClick();
        Screens.frames(main);
        Restaurant.idle();
    }
}
