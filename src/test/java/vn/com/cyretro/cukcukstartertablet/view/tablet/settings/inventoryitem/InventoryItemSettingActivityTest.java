/*
 * Robolectric tests of the menu settings of a milk-tea shop: the category list on the left, the
 * chosen category's item grid and its addition tags on the right. Before each test the screen is
 * opened through the drawer with real spinner selection turned on, and the property is cleared
 * afterwards. Actions go through Screens.tap, followed by idling, and results are checked on the
 * screen through the rows that are laid out and in the database through the DL singletons with
 * blockingFirst. pane() finds the right-hand form in the fragment tree, type() enters a price on
 * the keypad dialog, drag() sends raw touch events, and serve() stores an open order that puts an
 * item and its category in use. The two image tests prepare external storage, produce a picture
 * from the gallery or a camera result, pass the picture screen's result back to the menu, then
 * crop and save.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.Screens;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.Unit;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.InventoryItemCategoryBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderDetailBase;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture.SelectPictureActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist.AdditionItemListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.AddEditCategoryItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.CategoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.changeallprice.ChangeAllPriceFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.cropimage.CropImageFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.AddEditInventoryItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.InventoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDetailDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.UnitDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DataIniter;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

/**
 * The menu screen of a milk-tea shop, opened from the main screen's drawer: the categories on the left, the
 * chosen category's item grid and additions on the right.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryItemSettingActivityTest {
    /**
     * The category id that the helpers pass to getItemsByCategoryId when they look up items by
     * name or list their positions.
     */
    private static final String ALL = "00000000-0000-0000-0000-000000000000";
    private InventoryItemSettingActivity menu;
    /**
     * The Intent the menu started for the picture screen; cropAndSave answers that same request.
     */
    private Intent pick;

    @Before
    public void open() throws Exception {
        // Spinners select as on a device: Robolectric's default reports a selection even in an empty one.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // A milk-tea shop is set up, so item forms have S, M and L sizes and the price change has
        // one field per size.
        Restaurant.setUp(RestaurantType2.TRA_SUA.getValueType(), 0);
        menu = Restaurant.<InventoryItemSettingActivity>fromDrawer(R.id.lnListMenu).get();
        // Idling lets the category and item lists load before the test reads them.
        Screens.idle();
    }

    @After
    public void close() {
        // Cleared so that the property does not carry over into other tests run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void selectAndReorderCategories() {
        // The trailing null is the add-new row, which has no category name.
        assertEquals("[Trà sữa, Trà hoa quả, null]", texts(categories(), R.id.tvCategoryName).toString());
        // Tapping row 1 chooses Trà hoa quả, and the grid reloads with that category's items.
        Screens.tap(row(categories(), 1));
        assertEquals("[Trà đào, Trà vải, null]", texts(items(), R.id.tvInventoryItemName).toString());

        // The first row's swap handle is dragged 1.5 row heights down and no columns across, which
        // drops it past the second row.
        drag(categories(), row(categories(), 0).findViewById(R.id.ivSwap), 0, 1.5f);
        assertEquals("[Trà hoa quả, Trà sữa, null]", texts(categories(), R.id.tvCategoryName).toString());
        // The new order is saved as sort orders 0 and 1.
        assertEquals("[Trà hoa quả 0, Trà sữa 1]", categories(false));
        Screens.nothingLogged();
    }

    /** The grid shows each item with the price of its default size, and an add tile while it holds fewer than 20. */
    @Test
    public void itemGridOfACategory() throws Exception {
        assertEquals("[Trà sữa truyền thống, Trà sữa matcha, Trà sữa socola, null]", texts(items(), R.id.tvInventoryItemName).toString());
        assertEquals("[25.000, 30.000, 30.000, null]", texts(items(), R.id.tvPrice).toString());
        // The first saved item serves as a template, and each copy gets a new id, code, position
        // and the ADD edit mode.
        InventoryItem first = items(ALL).get(0);
        // Three seeded items plus copies for i from 3 to 19 (17 of them) make 20 items in the
        // category.
        for (int i = 3; i < 20; i++) {
            InventoryItemBase item = ObjectFieldCopier.copyFields(new InventoryItemBase(), first);
            item.setInventoryItemID(AppUtils.generateUuid());
            item.setInventoryItemCode("MON" + i);
            item.setPosition(i);
            item.setEditMode(EditMode.ADD.getValue());
            InventoryItemDL.getInstance().insertEntity(item);
        }
        Screens.idle();
        List<Object> grid = pane(InventoryItemListFragment.class).dataList;
        // With 20 items the grid's data holds only items and no add tile, and position 19 is the
        // last copy, MON19.
        assertEquals(20, grid.size());
        assertEquals("MON19", ((InventoryItem) grid.get(19)).getInventoryItemCode());
        Screens.nothingLogged();
    }

    @Test
    public void addEditAndDeleteCategory() throws Exception {
        // An order line for Trà sữa matcha puts its category Trà sữa in use, so deleting that
        // category is refused further down.
        serve(EntityFactory.createOrderDetail(item("Trà sữa matcha")));
        // Row 2 is the add-new row, which opens an empty category form.
        Screens.tap(row(categories(), 2).findViewById(R.id.rootView));
        View form = pane(AddEditCategoryItemFragment.class).getView();
        assertEquals("Tên nhóm thực đơn không được bỏ trống.", save(form, " "));
        // 129 characters, one more than the 128 allowed: a char array filled with '\0' and turned
        // into 'a's.
        assertEquals("Tên nhóm thực đơn vượt quá 128 kí tự.", save(form, new String(new char[129]).replace('\0', 'a')));
        assertEquals("Tên nhóm thực đơn đã bị trùng. Vui lòng kiểm tra lại.", save(form, "Trà sữa"));
        // The icon picked in the form's icon list is saved as the category's icon path, which
        // categories(true) reads back.
        Screens.tap(row((RecyclerView) form.findViewById(R.id.rvIcon), 2).findViewById(R.id.imgIcon));
        save(form, "Cà phê");
        assertEquals("[Trà sữa, Trà hoa quả, Cà phê, null]", texts(categories(), R.id.tvCategoryName).toString());
        // The new category gets the code CAPHE.
        assertEquals("[Trà sữa NHOM1 ic_tra_sua, Trà hoa quả NHOM2 ic_do_uong, Cà phê CAPHE ic_coffee]", categories(true));

        Screens.tap(row(categories(), 2).findViewById(R.id.imgEdit));
        form = pane(AddEditCategoryItemFragment.class).getView();
        assertEquals("Cà phê", ((CCEditText) form.findViewById(R.id.ccCategoryName)).getText());
        Screens.tap(row((RecyclerView) form.findViewById(R.id.rvIcon), 7).findViewById(R.id.imgIcon));
        save(form, "Cà phê sữa");
        // Renaming keeps the code CAPHE and changes only the name and the icon.
        assertTrue(categories(true).endsWith("Cà phê sữa CAPHE ic_banh_mi]"));

        // The add-new row, tapped while the form is open, turns the form to adding.
        Screens.tap(row(categories(), 2).findViewById(R.id.imgEdit));
        // Row 3 is the add-new row again, so the open edit form turns into an empty add form.
        Screens.tap(row(categories(), 3).findViewById(R.id.rootView));
        save(pane(AddEditCategoryItemFragment.class).getView(), "Bánh mì");
        assertEquals("[Trà sữa, Trà hoa quả, Cà phê sữa, Bánh mì, null]", texts(categories(), R.id.tvCategoryName).toString());
        assertEquals("[Trà sữa 1, Trà hoa quả 2, Cà phê sữa 2, Bánh mì 3]", categories(false));

        // Bánh mì has no orders, so after the confirmation OK it is deleted.
        Screens.tap(row(categories(), 3).findViewById(R.id.imgDelete));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        assertEquals("[Trà sữa, Trà hoa quả, Cà phê sữa, null]", texts(categories(), R.id.tvCategoryName).toString());
        Screens.tap(row(categories(), 0).findViewById(R.id.imgDelete));
        // Trà sữa is in use, so a message dialog shows instead; its OK only closes it, and the
        // list stays as it was.
        assertEquals("Nhóm thực đơn Trà sữa đã được sử dụng. Bạn không được phép xóa.", dialogText());
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        assertEquals("[Trà sữa, Trà hoa quả, Cà phê sữa, null]", texts(categories(), R.id.tvCategoryName).toString());
        Screens.nothingLogged();
    }

    /** Fifty categories at most: the fiftieth is added, the fifty-first is refused with the message. */
    @Test
    public void fiftyCategoriesAtMost() throws Exception {
        // The first saved category serves as a template, and each copy gets a new id, name, code
        // and the ADD edit mode.
        InventoryItemCategory first = InventoryItemCategoryDL.getInstance().getCategories().blockingFirst().get(0);
        // Two seeded categories plus copies for i from 3 to 49 (47 of them) make 49, so row 49 is
        // the add-new row.
        for (int i = 3; i < 50; i++) {
            InventoryItemCategoryBase category = ObjectFieldCopier.copyFields(new InventoryItemCategoryBase(), first);
            category.setInventoryItemCategoryID(AppUtils.generateUuid());
            category.setItemCategoryName("Nhóm " + i);
            category.setItemCategoryCode("NHOM" + i);
            category.setEditMode(EditMode.ADD.getValue());
            InventoryItemCategoryDL.getInstance().insertEntity(category);
        }
        Screens.idle();
        // Row 49 must be scrolled into view first, because row() only finds rows that are laid
        // out.
        categories().scrollToPosition(49);
        Screens.idle();
        Screens.tap(row(categories(), 49).findViewById(R.id.rootView));
        save(pane(AddEditCategoryItemFragment.class).getView(), "Nhóm 50");
        // The fiftieth category is accepted, and the add-new row moves to position 50.
        assertEquals(50, InventoryItemCategoryDL.getInstance().getCategories().blockingFirst().size());
        categories().scrollToPosition(50);
        Screens.idle();
        // With 50 saved, tapping the add-new row shows the limit dialog instead of the form.
        Screens.tap(row(categories(), 50).findViewById(R.id.rootView));
        assertEquals("Bạn chỉ được sử dụng tối đa 50 Nhóm thực đơn.", dialogText());
        Screens.nothingLogged();
    }

    /** Sizes S/M/L with their prices and a default size; saving under the old name keeps the item's code. */
    @Test
    public void addEditAndDeleteItem() throws Exception {
        serve(EntityFactory.createOrderDetail(item("Trà sữa matcha")));
        // The category shows three items, so grid row 3 is the add tile.
        Screens.tap(row(items(), 3));
        View form = pane(AddEditInventoryItemFragment.class).getView();
        ((TextView) form.findViewById(R.id.ccetItemName)).setText("Trà xanh");
        // Ticking a size opens the price keypad, and typing 20 enters a price of 20,000.
        Screens.tap(form.findViewById(R.id.sbvSizeS).findViewById(R.id.chkCheck));
        type("20");
        Screens.tap(form.findViewById(R.id.sbvSizeM).findViewById(R.id.chkCheck));
        type("25");
        // The spinner lists S, M and L at indexes 0, 1 and 2; choosing L, which is not ticked,
        // makes the save fail with a toast.
        defaultSize(form, 2);
        Screens.tap(form.findViewById(R.id.ccibOK));
        assertEquals("Bạn chưa chọn size L", LoginScreens.toast());
        defaultSize(form, 1);
        Screens.tap(form.findViewById(R.id.ccibOK));
        assertEquals("Trà xanh", texts(items(), R.id.tvInventoryItemName).get(3));
        // The tile shows the price of the default size M, 25,000, written as 25.000.
        assertEquals("25.000", texts(items(), R.id.tvPrice).get(3));
        // The expected text is the saved code, the unit, the default size, then each ticked size
        // with its price.
        assertEquals("TRAXANH Cốc M [S 20000.0, M 25000.0]", saved("Trà xanh"));

        Screens.tap(row(items(), 3));
        form = pane(AddEditInventoryItemFragment.class).getView();
        assertEquals("Trà xanh", ((TextView) form.findViewById(R.id.ccetItemName)).getText().toString());
        // The edit ticks L at 30,000, unticks S and makes L the default, so M and L remain with L
        // shown on the tile.
        Screens.tap(form.findViewById(R.id.sbvSizeL).findViewById(R.id.chkCheck));
        type("30");
        Screens.tap(form.findViewById(R.id.sbvSizeS).findViewById(R.id.chkCheck));
        defaultSize(form, 2);
        Screens.tap(form.findViewById(R.id.ccibOK));
        assertEquals("30.000", texts(items(), R.id.tvPrice).get(3));
        assertEquals("TRAXANH Cốc L [M 25000.0, L 30000.0]", saved("Trà xanh"));

        // The add tile, tapped while the form is open, turns the form to adding.
        Screens.tap(row(items(), 3));
        // The edit form for row 3 is open when the add tile in row 4 is tapped, which turns the
        // form into an empty add form.
        Screens.tap(row(items(), 4));
        Screens.idle();
        form = pane(AddEditInventoryItemFragment.class).getView();
        ((TextView) form.findViewById(R.id.ccetItemName)).setText("Trà đen");
        Screens.tap(form.findViewById(R.id.sbvSizeS).findViewById(R.id.chkCheck));
        type("15");
        Screens.tap(form.findViewById(R.id.ccibOK));
        assertEquals("[Trà sữa truyền thống, Trà sữa matcha, Trà sữa socola, Trà xanh, Trà đen, null]", texts(items(), R.id.tvInventoryItemName).toString());
        // Only S is ticked, and it becomes the default without the spinner being touched.
        assertEquals("TRADEN Cốc S [S 15000.0]", saved("Trà đen"));

        // Trà xanh has no orders, so after the confirmation it is deleted.
        Screens.tap(row(items(), 3).findViewById(R.id.imgRemoveInventoryItem));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        assertEquals("[Trà sữa truyền thống, Trà sữa matcha, Trà sữa socola, Trà đen, null]", texts(items(), R.id.tvInventoryItemName).toString());
        // Row 1 is Trà sữa matcha, which serve() put in use, so deleting it is refused with a
        // message dialog.
        Screens.tap(row(items(), 1).findViewById(R.id.imgRemoveInventoryItem));
        assertEquals("Thực đơn đang được sử dụng bạn không được xóa.", dialogText());
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        assertEquals("[Trà sữa truyền thống, Trà sữa matcha, Trà sữa socola, Trà đen, null]", texts(items(), R.id.tvInventoryItemName).toString());
    }

    @Test
    public void dragAnItemSavesTheDrop() throws Exception {
        // The first tile is dragged by its price label 1.5 tile widths to the right, which drops
        // it after the second tile.
        drag(items(), row(items(), 0).findViewById(R.id.tvPrice), 1.5f, 0);
        assertEquals("[Trà sữa matcha, Trà sữa truyền thống, Trà sữa socola, null]", texts(items(), R.id.tvInventoryItemName).toString());
        // The new order is saved as positions 0 to 2, and the other category's items keep
        // positions 4 and 5.
        assertEquals("[Trà sữa matcha 0, Trà sữa truyền thống 1, Trà sữa socola 2, Trà đào 4, Trà vải 5]", positions());
        Screens.nothingLogged();
    }

    @Test
    public void deleteAllItemsOfACategory() throws Exception {
        // Removing all items after confirmation leaves only the add tile, and the other category's
        // items are kept.
        Screens.tap(menu.findViewById(R.id.ccibRemoveAllInventoryItem));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        assertEquals("[null]", texts(items(), R.id.tvInventoryItemName).toString());
        assertEquals("[Trà đào 4, Trà vải 5]", positions());
        Screens.nothingLogged();
    }

    @Test
    public void changeAllPricesPerSize() throws Exception {
        Screens.tap(menu.findViewById(R.id.ccibChangePrice));
        View form = pane(ChangeAllPriceFragment.class).getView();
        // Each size field opens the keypad, which enters 22,000, 27,000 and 32,000 for S, M and L.
        Screens.tap(form.findViewById(R.id.ccPriceS));
        type("22");
        Screens.tap(form.findViewById(R.id.ccPriceM));
        type("27");
        Screens.tap(form.findViewById(R.id.ccPriceL));
        type("32");
        Screens.tap(form.findViewById(R.id.ccibOK));
        // Every tile shows 27.000, the new M price, because M is the default size of each item
        // here.
        assertEquals("[27.000, 27.000, 27.000, null]", texts(items(), R.id.tvPrice).toString());
        assertEquals("TRASUAMATCHA Cốc M [S 22000.0, M 27000.0, L 32000.0]", saved("Trà sữa matcha"));
        // Trà đào, in the other category, still has no sizes and no default size.
        assertEquals("TRADAO Cốc null []", saved("Trà đào"));
        Screens.nothingLogged();
    }

    /** Outside a milk-tea shop one price goes to every item of the category, and the other categories keep theirs. */
    @Test
    public void changeAllPricesToOnePrice() throws Exception {
        // The shop is set up again as a cafe, and the menu opened in open() is replaced by a new
        // one.
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 0);
        menu = Restaurant.<InventoryItemSettingActivity>fromDrawer(R.id.lnListMenu).get();
        Screens.idle();
        Screens.tap(menu.findViewById(R.id.ccibChangePrice));
        // The cafe's price form has a single price field, ccPrice, instead of one field per size.
        Screens.tap(pane(ChangeAllPriceFragment.class).getView().findViewById(R.id.ccPrice));
        type("35");
        Screens.tap(pane(ChangeAllPriceFragment.class).getView().findViewById(R.id.ccibOK));
        assertEquals("[35.000, 35.000, 35.000, null]", texts(items(), R.id.tvPrice).toString());
        // Trà chanh is in another category and keeps its 15,000.
        assertEquals(15000d, item("Trà chanh").getPrice(), 0);
        Screens.nothingLogged();
    }

    /** The additions tab lists every addition, ticked where linked to the category; unticking removes the link. */
    @Test
    public void tickAndUntickAdditionsOfACategory() {
        ((TabLayout) menu.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Screens.idle();
        View additions = pane(AdditionItemListFragment.class).getView();
        // For the first category, Pudding is ticked and seven additions in all are linked.
        assertTrue(tag(additions, "Pudding (8.000)").isSelected());
        assertEquals(7, linked(0).size());

        Screens.tap(row(categories(), 1));
        assertEquals("[Đường, Ít đường, Nhiều đường, Đá, Ít đá, Không đá, Topping, Trân châu đen (5.000), Thạch dừa (5.000), Pudding (8.000)]",
                OrderScreen.texts(additions).stream().filter(text -> !text.equals("Enable") && !text.equals("Edit")).collect(java.util.stream.Collectors.toList()).toString());
        assertFalse(tag(additions, "Ít đá").isSelected());
        // Each tap on a tag toggles both its selected state and the saved link to the chosen
        // category.
        Screens.tap(tag(additions, "Ít đá"));
        assertTrue(tag(additions, "Ít đá").isSelected());
        assertEquals("[Ít đá]", linked(1).toString());
        Screens.tap(tag(additions, "Ít đá"));
        assertFalse(tag(additions, "Ít đá").isSelected());
        assertEquals("[]", linked(1).toString());
        Screens.nothingLogged();
    }

    /** A photo picked on the gallery screen (Robolectric's MediaStore), cropped and saved under the foods folder. */
    @Test
    public void itemImageFromTheGallery() throws Exception {
        imagesReady();
        // One photo in the gallery gives a list of two entries; entry 1 is that photo, and entry 0
        // is the one the camera test taps.
        photo("IMG_1.jpg");
        SelectPictureActivity picker = pickImage();
        assertEquals(2, picker.recyclerView.getAdapter().getItemCount());
        Screens.tap(row(picker.recyclerView, 1));
        cropAndSave(picker);
    }

    /** A photo taken with the camera app from the gallery screen (RxActivityResult stand-in), cropped and saved. */
    @Test
    public void itemImageFromTheCamera() throws Exception {
        imagesReady();
        // A device's public folders lie under its external storage, where the FileProvider paths point.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The DCIM Camera folder is created before the picture screen is opened.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        // The camera permission is granted ahead, so no permission prompt appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the package manager resolve the
        // capture Intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        SelectPictureActivity picker = pickImage();
        Screens.tap(row(picker.recyclerView, 0));
        // Other Intents started for a result are skipped until the capture Intent is found.
        Intent shot = started(picker, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's path begins with /external; dropping that prefix gives the file under
        // external storage, for example /external/a/b.jpg becomes <storage>/a/b.jpg, and a JPEG is
        // written there.
        jpeg(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length())));
        // A RESULT_OK for the capture request tells the picture screen the photo is ready.
        shadowOf(picker).receiveResult(shot, Activity.RESULT_OK, null);
        Screens.idle();
        cropAndSave(picker);
    }

    /** The image folder SplashActivity prepares, on a device with its storage mounted. */
    private static void imagesReady() {
        // Storage is reported as mounted before the image data is prepared.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new DataIniter(RuntimeEnvironment.getApplication()).initImageData();
        Screens.idle();
    }

    /** Opens the first item and taps its image button: the gallery screen it starts. */
    private SelectPictureActivity pickImage() {
        // Row 0 is Trà sữa truyền thống, the item that cropAndSave checks.
        Screens.tap(row(items(), 0));
        Screens.tap(pane(AddEditInventoryItemFragment.class).getView().findViewById(R.id.ccibEdit));
        // The Intent is kept in pick so that the result can later be delivered for that exact
        // request.
        pick = started(menu, SelectPictureActivity.class.getName());
        // The picture screen is built from the Intent the menu started, so it receives the same
        // extras.
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().visible().get();
        Screens.idle();
        return picker;
    }

    /** Hands the picked photo back, crops it, saves the item: its tile shows the image saved under /foods/. */
    private void cropAndSave(SelectPictureActivity picker) throws Exception {
        // The picture screen returns the chosen file paths as a string list, and the first path
        // must name an existing file.
        List<String> picked = shadowOf(picker).getResultIntent().getStringArrayListExtra("SELECT_PICTURE_RESULT");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(new File(picked.get(0)).exists());
        // Handing that result to the menu opens the crop pane, then OK on the crop pane and OK on
        // the item form save the image.
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Screens.idle();
        Screens.tap(pane(CropImageFragment.class).getView().findViewById(R.id.ccibOK));
        Screens.tap(pane(AddEditInventoryItemFragment.class).getView().findViewById(R.id.ccibOK));
        String image = item("Trà sữa truyền thống").getImagePath();
        // The saved path has the form /foods/FOOD_ followed by 8 digits, an underscore, 6 or more
        // digits and .JPG, for example /foods/FOOD_11111111_222222.JPG.
        assertTrue(image, image.matches("/foods/FOOD_\\d{8}_\\d{6}\\d*\\.JPG"));
        // getImageUrl maps the stored path to a file, and that file must have content.
        assertTrue(new File(AppUtils.getImageUrl(image)).length() > 0);
        assertEquals(View.VISIBLE, row(items(), 0).findViewById(R.id.ivImage).getVisibility());
        Screens.nothingLogged();
    }

    /** The next Intent the screen started for a result with that action or to that screen. */
    private static Intent started(Activity screen, String target) {
        Intent intent;
        do {
            // Each pass takes the next recorded start; once none are left the call gives null and
            // .intent throws, so the target must have been started.
            intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!target.equals(intent.getAction()) && (intent.getComponent() == null || !target.equals(intent.getComponent().getClassName())));
        return intent;
    }

    /** A 320x180 photo in the gallery (Robolectric's MediaStore), saved the way a camera app saves one. */
    private static void photo(String name) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The inserted row is queried back for its DATA column, the file path that the row points
        // at.
        Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), null, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
        row.close();
        // The folders are created before the JPEG is written to that path.
        file.getParentFile().mkdirs();
        jpeg(file);
    }

    private static void jpeg(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 320x180 bitmap is written as a JPEG at quality 90.
            Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** An open order with that line, so its item (and the item's category) is serving. */
    public static void serve(OrderDetail line) throws Exception {
        Order order = EntityFactory.createOrder();
        order.setOrderNo("1");
        OrderDL.getInstance().insertEntity(ObjectFieldCopier.copyFields(new OrderBase(), order));
        // The line is tied to the order by the order's id, and its field values are copied into an
        // OrderDetailBase before insert.
        line.setOrderID(order.getOrderID());
        OrderDetailDL.getInstance().insertEntity(ObjectFieldCopier.copyFields(new OrderDetailBase(), line));
    }

    private static String save(View form, String name) {
        // Toasts are reset, so the value returned is the toast from this save rather than an
        // earlier one.
        ShadowToast.reset();
        ((CCEditText) form.findViewById(R.id.ccCategoryName)).setText(name);
        Screens.tap(form.findViewById(R.id.ccibOK));
        return LoginScreens.toast();
    }

    /** Picks the default size in its list. */
    private static void defaultSize(View form, int index) {
        ((Spinner) form.findViewById(R.id.ccswDefaultSize).findViewById(R.id.ccSpinner)).setSelection(index);
        Screens.idle();
    }

    /** Types that many thousands on the open price keypad and confirms. */
    private static void type(String thousands) {
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only the keys 0 to 7 are mapped, so a digit 8 or 9 would index past the end of the
        // array.
        int[] digits = {R.id.dialog_key_btnKey0, R.id.dialog_key_btnKey1, R.id.dialog_key_btnKey2, R.id.dialog_key_btnKey3,
                R.id.dialog_key_btnKey4, R.id.dialog_key_btnKey5, R.id.dialog_key_btnKey6, R.id.dialog_key_btnKey7};
        for (char digit : thousands.toCharArray()) keypad.findViewById(digits[digit - '0']).performClick();
        // Key 000 appends three zeros, so "25" becomes 25,000.
        keypad.findViewById(R.id.dialog_key_btnKey000).performClick();
        keypad.findViewById(R.id.dialog_key_btnAccept).findViewById(R.id.root).performClick();
        Screens.idle();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString();
    }

    private static TextView tag(View additions, String text) {
        return (TextView) OrderScreen.find(additions, text);
    }

    /** The names of the additions linked to the category at that row. */
    private List<String> linked(int category) {
        // The category comes from the tag on the row's csRootView, so the row must be laid out.
        String id = ((InventoryItemCategory) row(categories(), category).findViewById(R.id.csRootView).getTag()).getInventoryItemCategoryID();
        List<String> names = new ArrayList<>();
        for (InventoryItemAddition addition : InventoryItemAdditionDL.getInstance().getItemAdditionsByCategoryId(id).blockingFirst()) {
            // The list holds every addition with a selected flag, and only the linked ones are
            // kept.
            if (addition.isSelected()) names.add(addition.getDescription());
        }
        return names;
    }

    /** The saved categories: name and sort order, or name, code and icon. */
    private static String categories(boolean codes) {
        List<String> saved = new ArrayList<>();
        for (InventoryItemCategory c : InventoryItemCategoryDL.getInstance().getCategories().blockingFirst()) {
            // With codes false each entry is name and sort order; with codes true it is name, code
            // and icon path.
            saved.add(c.getItemCategoryName() + " " + (codes ? c.getItemCategoryCode() + " " + c.getIconPath() : c.getSortOrder()));
        }
        return saved.toString();
    }

    private static List<InventoryItem> items(String categoryId) {
        return InventoryItemDL.getInstance().getItemsByCategoryId(categoryId).blockingFirst();
    }

    private static InventoryItem item(String name) {
        for (InventoryItem item : items(ALL)) {
            // Returns the first item with that name, or null when none has it, and callers then
            // fail on the null.
            if (item.getInventoryItemName().equals(name)) return item;
        }
        return null;
    }

    private static String positions() {
        List<String> saved = new ArrayList<>();
        for (InventoryItem item : items(ALL)) saved.add(item.getInventoryItemName() + " " + item.getPosition());
        return saved.toString();
    }

    /** The saved item's code, unit, default size and sizes with their prices. */
    private static String saved(String name) {
        // The unit is matched by id among all units and stays null when none matches.
        InventoryItem item = item(name);
        List<String> sizes = new ArrayList<>();
        for (ItemSizeMap size : ItemSizeDL.getInstance().getSizeMapsByItemId(item.getInventoryItemID()).blockingFirst()) {
            // Only sizes marked selected count as the item's sizes.
            if (size.isSelected()) sizes.add(size.getItemSizeName() + " " + size.getPrice());
        }
        String unit = null;
        for (Unit u : UnitDL.getInstance().getUnitList().blockingFirst()) {
            if (u.getUnitID().equals(item.getUnitID())) unit = u.getUnitName();
        }
        return item.getInventoryItemCode() + " " + unit + " " + item.getItemSizeName() + " " + sizes;
    }

    private RecyclerView categories() {
        return pane(CategoryItemListFragment.class).recyclerView;
    }

    private RecyclerView items() {
        return pane(InventoryItemListFragment.class).recyclerView;
    }

    /** The pane of that type now showing in the screen's fragment tree. */
    private <T extends Fragment> T pane(Class<T> type) {
        // The whole fragment tree is searched, because the forms are children of the screen's
        // fragments.
        return type.cast(find(menu.getSupportFragmentManager().getFragments(), type));
    }

    /** The fragment of that type, added, in that fragment tree. */
    public static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            // Parents are checked before their children, and only fragments still added count, so
            // a form that was replaced is skipped.
            if (type.isInstance(fragment) && fragment.isAdded()) return fragment;
            Fragment child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    public static View row(RecyclerView list, int position) {
        // findViewByPosition gives null for a position that is not laid out; callers scroll first
        // where needed.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The text of that view in each row shown, null where a row has none. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only the rows laid out are read, in child order, and an add row without the view reads
        // as null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }

    /**
     * A finger drag: down on the grip, held for a long press (where the grip needs one), moves of (columns, rows)
     * tile sizes in steps with a frame between them, then up.
     */
    public static void drag(RecyclerView list, View grip, float columns, float rows) {
        int[] at = new int[2], origin = new int[2];
        grip.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        View tile = list.findContainingItemView(grip);
        // The drag starts at the centre of the grip, in the list's own coordinates.
        float x = at[0] - origin[0] + grip.getWidth() / 2f, y = at[1] - origin[1] + grip.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // A one-second hold lets a long press fire for grips that need one before the first move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 8; step++) {
            // Eight equal steps reach the target: with a 200 px tile and 1.5 columns, each step
            // moves 37.5 px, 300 px in all.
            touch(list, down, MotionEvent.ACTION_MOVE, x + tile.getWidth() * columns * step / 8, y + tile.getHeight() * rows * step / 8);
        }
        touch(list, down, MotionEvent.ACTION_UP, x + tile.getWidth() * columns, y + tile.getHeight() * rows);
        Screens.idle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Every event shares the down time of the gesture and has no meta state.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // 50 ms of looper time between events lets the drag logic handle each move as a separate
        // frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
