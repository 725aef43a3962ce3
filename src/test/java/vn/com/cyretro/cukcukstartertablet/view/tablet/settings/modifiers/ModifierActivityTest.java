/*
 * Drives the modifiers screen under Robolectric for a café and for a milk-tea shop, checking after
 * each step both what the editor list shows and what the database holds. Each test sets up the
 * restaurant, opens the screen through the drawer with open(), then acts on the
 * EditListAdditionItemFragment's own views. saved() reads every modifier back through
 * InventoryItemAdditionDL, and names() flattens each one to "description position group". That
 * lets a single string comparison check order, numbering and group together. The row, drag, serve
 * and texts helpers are shared with InventoryItemSettingActivityTest.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers;

import static org.junit.Assert.assertEquals;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivityTest.drag;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivityTest.row;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivityTest.serve;
import static vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivityTest.texts;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.Screens;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist.AdditionItemListFragment;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemAdditionDL;

/**
 * The modifiers screen, opened from the main screen's drawer: one list saved at each change for a café; for a
 * milk-tea shop the groups, with a group editor beside them that saves on OK.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifierActivityTest {

    @Test
    public void cafeAddsDeletesAndReordersModifiers() throws Exception {
        // The café starts with three modifiers, as the first assertion below shows.
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 0);
        // Serving an order detail built from the third saved modifier marks it as in use, which is
        // why its delete is refused further down.
        serve(EntityFactory.createAdditionOrderDetail(saved().get(2), new OrderDetail()));
        EditListAdditionItemFragment editor = open();
        assertEquals("[Ít đá, Nhiều đá, Ít đường]", texts(editor.mRecyclerView, R.id.tv_modifier_name).toString());

        // A new modifier goes in at the top of the list and is stored at once, with no OK step in
        // the café layout.
        editor.edtModifier.setText("Ít sữa");
        Screens.tap(editor.getView().findViewById(R.id.iv_add_modifier));
        assertEquals("[Ít sữa, Ít đá, Nhiều đá, Ít đường]", texts(editor.mRecyclerView, R.id.tv_modifier_name).toString());
        // Positions follow list order from 1 to 4 after the add, so each existing modifier moved
        // down by one.
        assertEquals("[Ít sữa 1 Sở thích, Ít đá 2 Sở thích, Nhiều đá 3 Sở thích, Ít đường 4 Sở thích]", names(saved()));

        // Row 3 is now Ít đường, the modifier served at the start, so the delete only brings up
        // the in-use message and OK just closes it.
        Screens.tap(row(editor.mRecyclerView, 3).findViewById(R.id.fr_delete));
        assertEquals("Sở thích phục vụ đã được sử dụng", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        // Row 0 is the unused Ít sữa, so confirming this delete removes it.
        Screens.tap(row(editor.mRecyclerView, 0).findViewById(R.id.fr_delete));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        assertEquals("[Ít đá, Nhiều đá, Ít đường]", texts(editor.mRecyclerView, R.id.tv_modifier_name).toString());

        // Dragging row 0's handle with these arguments moves Ít đá below Nhiều đá.
        drag(editor.mRecyclerView, row(editor.mRecyclerView, 0).findViewById(R.id.ivSwap), 0, 1.5f);
        assertEquals("[Nhiều đá, Ít đá, Ít đường]", texts(editor.mRecyclerView, R.id.tv_modifier_name).toString());
        // The two dragged rows trade the positions 2 and 3, Ít đường keeps 4, and no row takes the
        // 1 that Ít sữa held.
        assertEquals("[Nhiều đá 2 Sở thích, Ít đá 3 Sở thích, Ít đường 4 Sở thích]", names(saved()));
        Screens.nothingLogged();
    }

    /** Rename a group, add to it, remove from it and reorder it, then OK: saved together, the groups show it. */
    @Test
    public void milkTeaEditsAGroup() throws Exception {
        // In the milk-tea layout the group list and the editor are shown side by side, and the
        // first group is Đường.
        Restaurant.setUp(RestaurantType2.TRA_SUA.getValueType(), 0);
        EditListAdditionItemFragment editor = open();
        View groups = Screens.shown(editor.getActivity(), AdditionItemListFragment.class).getView();
        // The Edit button in the group list opens the editor pane frRight on that group.
        Screens.tap(groups.findViewById(R.id.btnEdit));
        assertEquals(View.VISIBLE, editor.getActivity().findViewById(R.id.frRight).getVisibility());
        assertEquals("Đường [Ít đường, Nhiều đường]", editor.edtAdditionCategoryName.getText() + " " + texts(editor.mRecyclerView, R.id.tv_modifier_name));

        // None of these edits is saved yet: the rename, the add, the delete and the drag all wait
        // for OK.
        editor.edtAdditionCategoryName.setText("Độ ngọt");
        editor.edtModifier.setText("Không đường");
        Screens.tap(editor.getView().findViewById(R.id.iv_add_modifier));
        // After the add puts Không đường at the top, row 2 is Nhiều đường.
        Screens.tap(row(editor.mRecyclerView, 2).findViewById(R.id.fr_delete));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        drag(editor.mRecyclerView, row(editor.mRecyclerView, 0).findViewById(R.id.ivSwap), 0, 1.5f);
        // shown() is used here because the removed row is still a hidden child of the list until
        // the save.
        assertEquals("[Ít đường, Không đường]", shown(editor));

        // OK saves the name and the rows together and closes the pane again.
        Screens.tap(editor.btnOK);
        assertEquals(View.GONE, editor.getActivity().findViewById(R.id.frRight).getVisibility());
        // The group row lists its name and its modifiers in their new order, followed by its
        // Enable and Edit labels.
        assertEquals("[Độ ngọt, Ít đường, Không đường, Enable, Edit]", OrderScreen.texts(groups).subList(0, 5).toString());
        // Positions run across groups rather than restarting in each one: Ít đá in group Đá
        // follows at 3, and Nhiều đường is no longer stored.
        assertEquals("[Ít đường 1 Độ ngọt, Không đường 2 Độ ngọt, Ít đá 3 Đá]", names(saved().subList(0, 3)));
        Screens.nothingLogged();
    }

    /**
     * Screens.idle() lets the screen's queued work run before the editor fragment is looked up.
     */
    private static EditListAdditionItemFragment open() throws Exception {
        ModifierActivity screen = Restaurant.<ModifierActivity>fromDrawer(R.id.lnModifiers).get();
        Screens.idle();
        return Screens.shown(screen, EditListAdditionItemFragment.class);
    }

    /** The rows the editor shows (a removed one is hidden until the save). */
    private static String shown(EditListAdditionItemFragment editor) {
        // Only child views that are laid out are read, so rows scrolled off screen would not
        // count.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < editor.mRecyclerView.getChildCount(); i++) {
            View row = editor.mRecyclerView.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE) names.add(((TextView) row.findViewById(R.id.tv_modifier_name)).getText().toString());
        }
        return names.toString();
    }

    /**
     * blockingFirst waits for the first emission, which gives the table as it is stored at this
     * moment.
     */
    private static List<InventoryItemAddition> saved() {
        return InventoryItemAdditionDL.getInstance().getAllItemAdditions().blockingFirst();
    }

    private static String names(List<InventoryItemAddition> additions) {
        List<String> names = new ArrayList<>();
        for (InventoryItemAddition addition : additions) {
            names.add(addition.getDescription() + " " + addition.getPosition() + " " + addition.getInventoryItemCategoryAdditionName());
        }
        return names.toString();
    }
}
