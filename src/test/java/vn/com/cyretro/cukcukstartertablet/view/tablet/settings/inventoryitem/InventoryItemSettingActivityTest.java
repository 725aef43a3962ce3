package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.Screens;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderDetailBase;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.AddEditCategoryItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.CategoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.InventoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDetailDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

/**
 * The menu screen of a milk-tea shop, opened from the main screen's drawer: categories on the left, the
 * chosen category's items and additions on the right.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryItemSettingActivityTest {
    private InventoryItemSettingActivity menu;

    @Before
    public void open() throws Exception {
        Restaurant.setUp(RestaurantType2.TRA_SUA.getValueType(), 0);
        menu = Restaurant.<InventoryItemSettingActivity>fromDrawer(R.id.lnListMenu).get();
        Screens.idle();
    }

    @Test
    public void selectAndReorderCategories() {
        assertEquals("[Trà sữa, Trà hoa quả, null]", texts(categories(), R.id.tvCategoryName).toString());
        assertEquals("[Trà sữa truyền thống, Trà sữa matcha, Trà sữa socola, null]", texts(items(), R.id.tvInventoryItemName).toString());
        Screens.tap(row(categories(), 1));
        assertEquals("[Trà đào, Trà vải, null]", texts(items(), R.id.tvInventoryItemName).toString());

        drag(categories(), row(categories(), 0).findViewById(R.id.ivSwap), 0, 1.5f);
        assertEquals("[Trà hoa quả, Trà sữa, null]", texts(categories(), R.id.tvCategoryName).toString());
        assertEquals("[Trà hoa quả 0, Trà sữa 1]", savedCategories());
        Screens.nothingLogged();
    }

    @Test
    public void addEditAndDeleteCategory() throws Exception {
        serve("Trà sữa matcha");
        Screens.tap(row(categories(), 2).findViewById(R.id.rootView));
        AddEditCategoryItemFragment form = Screens.shown(menu, AddEditCategoryItemFragment.class);
        assertEquals("Tên nhóm thực đơn không được bỏ trống.", saveCategory(form, " "));
        assertEquals("Tên nhóm thực đơn vượt quá 128 kí tự.", saveCategory(form, new String(new char[129]).replace('\0', 'a')));
        assertEquals("Tên nhóm thực đơn đã bị trùng. Vui lòng kiểm tra lại.", saveCategory(form, "Trà sữa"));
        Screens.tap(row((RecyclerView) form.getView().findViewById(R.id.rvIcon), 2).findViewById(R.id.imgIcon));
        saveCategory(form, "Cà phê");
        assertEquals("[Trà sữa, Trà hoa quả, Cà phê, null]", texts(categories(), R.id.tvCategoryName).toString());
        System.out.println("SAVED " + savedCategories());

        Screens.tap(row(categories(), 2).findViewById(R.id.imgEdit));
        form = Screens.shown(menu, AddEditCategoryItemFragment.class);
        assertEquals("Cà phê", ((CCEditText) form.getView().findViewById(R.id.ccCategoryName)).getText());
        saveCategory(form, "Cà phê sữa");
        assertEquals("[Trà sữa, Trà hoa quả, Cà phê sữa, null]", texts(categories(), R.id.tvCategoryName).toString());

        Screens.tap(row(categories(), 2).findViewById(R.id.imgDelete));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        assertEquals("[Trà sữa, Trà hoa quả, null]", texts(categories(), R.id.tvCategoryName).toString());
        Screens.tap(row(categories(), 0).findViewById(R.id.imgDelete));
        System.out.println("DIALOG " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        assertEquals("[Trà sữa, Trà hoa quả, null]", texts(categories(), R.id.tvCategoryName).toString());
        Screens.nothingLogged();
    }

    private static String saveCategory(AddEditCategoryItemFragment form, String name) {
        ShadowToast.reset();
        ((CCEditText) form.getView().findViewById(R.id.ccCategoryName)).setText(name);
        Screens.tap(form.getView().findViewById(R.id.ccibOK));
        return LoginScreens.toast();
    }

    /** An open order with one line of the item, so the item and its category are serving. */
    private static void serve(String itemName) throws Exception {
        for (InventoryItem item : InventoryItemDL.getInstance().getItemsByCategoryId("00000000-0000-0000-0000-000000000000").blockingFirst()) {
            if (!item.getInventoryItemName().equals(itemName)) continue;
            Order order = EntityFactory.createOrder();
            order.setOrderNo("1");
            OrderDL.getInstance().insertEntity(ObjectFieldCopier.copyFields(new OrderBase(), order));
            OrderDetail line = EntityFactory.createOrderDetail(item);
            line.setOrderID(order.getOrderID());
            OrderDetailDL.getInstance().insertEntity(ObjectFieldCopier.copyFields(new OrderDetailBase(), line));
        }
    }

    private static String savedCategories() {
        List<String> saved = new ArrayList<>();
        for (InventoryItemCategory category : InventoryItemCategoryDL.getInstance().getCategories().blockingFirst()) {
            saved.add(category.getItemCategoryName() + " " + category.getSortOrder());
        }
        return saved.toString();
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    private RecyclerView categories() {
        return Screens.shown(menu, CategoryItemListFragment.class).recyclerView;
    }

    private RecyclerView items() {
        return Screens.shown(menu, InventoryItemListFragment.class).recyclerView;
    }

    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }

    /**
     * A finger drag: down on the grip (held until a long press where the grip needs one), moves of (columns,
     * rows) tile sizes in steps with a frame between them, then up.
     */
    private static void drag(RecyclerView list, View grip, float columns, float rows) {
        int[] at = new int[2], origin = new int[2];
        grip.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        View tile = list.findContainingItemView(grip);
        float x = at[0] - origin[0] + grip.getWidth() / 2f, y = at[1] - origin[1] + grip.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 8; step++) {
            touch(list, down, MotionEvent.ACTION_MOVE, x + tile.getWidth() * columns * step / 8, y + tile.getHeight() * rows * step / 8);
        }
        touch(list, down, MotionEvent.ACTION_UP, x + tile.getWidth() * columns, y + tile.getHeight() * rows);
        Screens.idle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
