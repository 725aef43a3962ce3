/*
 * Robolectric tests of the table-diagram setting for a cafe. The screen's DiagramParentFragment in
 * frmContent owns a DiagramFragment, whose view pager holds one AreaDiagramFragment per area, each
 * with a recycler of table cells; any add or rename form opens as a child fragment in
 * frmContentRight. The helpers reach every view through that tree afresh on each call, type a name
 * and tap OK through save, and follow each tap with Restaurant.idle so queued work runs before the
 * asserts. An accepted save puts a GuidelineFragment in the right pane, while a refused one leaves
 * the form there and shows a toast.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.customview.AreaTabView;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.OrderPagerAdapter;
import vn.com.cyretro.cukcukstartertablet.customview.TitledPagerAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.MapObjectWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderBase;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.MainActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

/** The table diagram setting, opened from the main screen's drawer: areas and tables added, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class DiagramSettingActivityTest {
    /**
     * Rebuilt before each test, so every test starts from the same seeded areas and tables.
     */
    private DiagramSettingActivity screen;

    @Before
    public void setUp() throws Exception {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 5);
        screen = Restaurant.<DiagramSettingActivity>fromDrawer(R.id.lnDiagramSetting).get();
    }

    /**
     * This looks the fragment up on each call, so it returns whatever frmContent holds after a
     * save or a page change.
     */
    private DiagramParentFragment parent() {
        return (DiagramParentFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frmContent);
    }

    private PagerAdapter tabs() {
        return parent().diagramFragment.vpDiagram.getAdapter();
    }

    /** Types the name into the right-hand editor and taps OK; returns what the right pane shows then. */
    private Fragment save(String name) {
        // The right pane holds either the area form or the table form.
        Fragment editor = parent().getChildFragmentManager().findFragmentById(R.id.frmContentRight);
        // The area form is the one whose view contains ccetAreaName; any other form is typed into
        // through ccetMapObjectName.
        int field = editor.getView().findViewById(R.id.ccetAreaName) != null ? R.id.ccetAreaName : R.id.ccetMapObjectName;
        ((CCEditText) editor.getView().findViewById(field)).setText(name);
        // OK is a custom button, and the click is sent to its inner view with id root.
        tap(editor.getView().findViewById(R.id.ccibOK).findViewById(R.id.root));
        // Read after the tap: a GuidelineFragment when the save was accepted, otherwise still the
        // form.
        return parent().getChildFragmentManager().findFragmentById(R.id.frmContentRight);
    }

    /** A cell of the shown area, in this diagram or the given one. */
    private View cell(int position) {
        return cell(parent().diagramFragment, position);
    }

    private static View cell(DiagramFragment diagram, int position) {
        // The cell is taken from the tab that is shown now, so a test that wants another area must
        // switch pages and idle first.
        int tab = diagram.vpDiagram.getCurrentItem();
        AreaDiagramFragment area = (AreaDiagramFragment) ((TitledPagerAdapter) diagram.vpDiagram.getAdapter()).getItem(tab);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws for a cell off the screen.
        return area.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View cell, int id) {
        TextView text = cell.findViewById(id);
        // An empty cell has no table-name view, so it reads as null, which the asserts below write
        // as "null".
        return text == null ? null : text.getText().toString();
    }

    private String tableName(int position) {
        return text(cell(position), R.id.tvTableName);
    }

    private static void tap(View view) {
        view.performClick();
        // Idling after every click lets saves, reloads and dialogs finish before the test reads
        // the screen.
        Restaurant.idle();
    }

    @Test
    public void addAreaWithTables() {
        tap(parent().diagramFragment.ccibAddArea.findViewById(R.id.root));
        // A blank name is refused, and a name that some area already uses is refused as a
        // duplicate.
        save("");
        assertEquals("Tên khu vực không được để trống. Vui lòng kiểm tra lại", LoginScreens.toast());
        save("Khu vực 1");
        assertEquals("Tên khu vực không được trùng. Vui lòng kiểm tra lại.", LoginScreens.toast());

        Fragment editor = parent().getChildFragmentManager().findFragmentById(R.id.frmContentRight);
        // The table count is entered on a keypad dialog: tapping 3 and then accept makes the new
        // area start with three tables.
        tap(editor.getView().findViewById(R.id.ccetNumberOfTable));
        Dialog keypad = ShadowDialog.getLatestDialog();
        tap(keypad.findViewById(R.id.dialog_key_btnKey3));
        tap(keypad.findViewById(R.id.dialog_key_btnAccept).findViewById(R.id.root));
        // With a unique name the save is accepted and the right pane returns to the guideline.
        assertTrue(save("Tầng 2") instanceof GuidelineFragment);

        assertEquals(2, tabs().getCount());
        assertEquals("Tầng 2", tabs().getPageTitle(1));
        // Page 1 is the new area; idling lets its recycler lay out before its cells are read.
        parent().diagramFragment.vpDiagram.setCurrentItem(1);
        Restaurant.idle();
        // The three new tables are named 1 to 3 in cells 0 to 2, and cell 3 is empty.
        assertEquals("1 2 3 null", tableName(0) + " " + tableName(1) + " " + tableName(2) + " " + tableName(3));
    }

    @Test
    public void renameArea() {
        // Tapping the icon on the first tab opens the rename form for that area.
        tap(((AreaTabView) parent().diagramFragment.mTabLayout.getTabAt(0).getCustomView()).getIconView());
        assertTrue(save("Tầng 1") instanceof GuidelineFragment);
        assertEquals(1, tabs().getCount());
        assertEquals("Tầng 1", tabs().getPageTitle(0));
    }

    @Test
    public void addTableInAnEmptyCell() {
        // Cell 5 is empty, so tapping it opens the add-table form.
        tap(cell(5));
        // The name 1 is refused because a table with that name already exists in this area.
        save("1");
        assertEquals("Đã có bàn 1 trong khu vực. Vui lòng nhập tên bàn khác.", LoginScreens.toast());
        assertTrue(save("VIP") instanceof GuidelineFragment);
        assertEquals("VIP", tableName(5));
    }

    @Test
    public void tapOnATableRenamesIt() {
        tap(cell(0));
        // Tapping a table cell opens its rename form in the right pane, with no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(save("A1") instanceof GuidelineFragment);
        assertEquals("A1 2", tableName(0) + " " + tableName(1));
    }

    @Test
    public void deleteTableButNotAServingOne() throws Exception {
        Order order = EntityFactory.createOrder();
        order.setOrderNo("1.1");
        // Each cell's tag wraps its table, and the order is tied to the table shown in cell 1.
        order.setTableID(((MapObjectWrapper) cell(1).getTag()).getMapObject().getMapObjectID());
        // The order is copied into an OrderBase before the DL inserts it.
        OrderDL.getInstance().insertEntity(ObjectFieldCopier.copyFields(new OrderBase(), order));
        Restaurant.idle();
        // A table with an open order hides its remove icon, so it cannot be deleted from here.
        assertEquals(View.GONE, cell(1).findViewById(R.id.imgRemoveMapObject).getVisibility());

        tap(cell(0).findViewById(R.id.imgRemoveMapObject));
        // Deleting a table needs the confirm dialog's OK.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK).findViewById(R.id.root));
        // Table 1's cell becomes empty, and table 2 keeps its place in cell 1.
        assertEquals("null 2", tableName(0) + " " + tableName(1));

        // The order-mode diagram on the main screen shows the serving table.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Restaurant.idle();
        // The first page of the main screen's pager is the order-mode diagram, a
        // DiagramParentFragment of its own.
        DiagramParentFragment orderMode = (DiagramParentFragment) ((OrderPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        View serving = cell(orderMode.diagramFragment, 1);
        // Cell 1 there is table 2, which shows its open order as a count.
        assertEquals("2 1 order", text(serving, R.id.tvTableName) + " " + text(serving, R.id.tvNumberOfOrder));
        assertEquals(View.VISIBLE, serving.findViewById(R.id.tvNumberOfOrder).getVisibility());
    }
}
