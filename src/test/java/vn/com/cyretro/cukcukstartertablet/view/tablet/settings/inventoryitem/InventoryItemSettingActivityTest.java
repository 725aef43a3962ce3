package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem;

import static org.junit.Assert.assertEquals;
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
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
import vn.com.cyretro.cukcukstartertablet.entity.Unit;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderDetailBase;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture.SelectPictureActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist.AdditionItemListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.AddEditCategoryItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.changeallprice.ChangeAllPriceFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.cropimage.CropImageFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.CategoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.AddEditInventoryItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.InventoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemAdditionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemCategoryDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.InventoryItemDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.ItemSizeDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.OrderDetailDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.UnitDL;
import vn.com.cyretro.cukcukstartertablet.worker.util.DataIniter;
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
        AddEditCategoryItemFragment form = pane(AddEditCategoryItemFragment.class);
        assertEquals("Tên nhóm thực đơn không được bỏ trống.", saveCategory(form, " "));
        assertEquals("Tên nhóm thực đơn vượt quá 128 kí tự.", saveCategory(form, new String(new char[129]).replace('\0', 'a')));
        assertEquals("Tên nhóm thực đơn đã bị trùng. Vui lòng kiểm tra lại.", saveCategory(form, "Trà sữa"));
        Screens.tap(row((RecyclerView) form.getView().findViewById(R.id.rvIcon), 2).findViewById(R.id.imgIcon));
        saveCategory(form, "Cà phê");
        assertEquals("[Trà sữa, Trà hoa quả, Cà phê, null]", texts(categories(), R.id.tvCategoryName).toString());
        System.out.println("SAVED " + savedCategories());

        Screens.tap(row(categories(), 2).findViewById(R.id.imgEdit));
        form = pane(AddEditCategoryItemFragment.class);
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

    @Test
    public void addEditAndDeleteItem() throws Exception {
        serve("Trà sữa matcha");
        Screens.tap(row(items(), 3));
        View form = pane(AddEditInventoryItemFragment.class).getView();
        ((TextView) form.findViewById(R.id.ccetItemName)).setText("Trà xanh");
        Screens.tap(form.findViewById(R.id.sbvSizeS).findViewById(R.id.chkCheck));
        key(R.id.dialog_key_btnKey2, R.id.dialog_key_btnKey0, R.id.dialog_key_btnKey000, R.id.dialog_key_btnAccept);
        Screens.tap(form.findViewById(R.id.sbvSizeM).findViewById(R.id.chkCheck));
        key(R.id.dialog_key_btnKey2, R.id.dialog_key_btnKey5, R.id.dialog_key_btnKey000, R.id.dialog_key_btnAccept);
        ((Spinner) form.findViewById(R.id.ccswDefaultSize).findViewById(R.id.ccSpinner)).setSelection(2);
        Screens.tap(form.findViewById(R.id.ccibOK));
        assertEquals("Bạn chưa chọn size L", LoginScreens.toast());
        ((Spinner) form.findViewById(R.id.ccswDefaultSize).findViewById(R.id.ccSpinner)).setSelection(1);
        Screens.tap(form.findViewById(R.id.ccibOK));
        assertEquals("[Trà sữa truyền thống, Trà sữa matcha, Trà sữa socola, Trà xanh, null]", texts(items(), R.id.tvInventoryItemName).toString());
        assertEquals("25.000", texts(items(), R.id.tvPrice).get(3));
        assertEquals("TRAXANH Cốc M [S 20000.0, M 25000.0]", saved("Trà xanh"));

        Screens.tap(row(items(), 3));
        form = pane(AddEditInventoryItemFragment.class).getView();
        assertEquals("Trà xanh", ((TextView) form.findViewById(R.id.ccetItemName)).getText().toString());
        Screens.tap(form.findViewById(R.id.sbvSizeL).findViewById(R.id.chkCheck));
        key(R.id.dialog_key_btnKey3, R.id.dialog_key_btnKey0, R.id.dialog_key_btnKey000, R.id.dialog_key_btnAccept);
        Screens.tap(form.findViewById(R.id.sbvSizeS).findViewById(R.id.chkCheck));
        ((Spinner) form.findViewById(R.id.ccswDefaultSize).findViewById(R.id.ccSpinner)).setSelection(2);
        Screens.tap(form.findViewById(R.id.ccibOK));
        assertEquals("30.000", texts(items(), R.id.tvPrice).get(3));
        assertEquals("TRAXANH Cốc L [M 25000.0, L 30000.0]", saved("Trà xanh"));

        Screens.tap(row(items(), 3).findViewById(R.id.imgRemoveInventoryItem));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        assertEquals("[Trà sữa truyền thống, Trà sữa matcha, Trà sữa socola, null]", texts(items(), R.id.tvInventoryItemName).toString());
        Screens.tap(row(items(), 1).findViewById(R.id.imgRemoveInventoryItem));
        assertEquals("Thực đơn đang được sử dụng bạn không được xóa.", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(1));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ccOK));
        assertEquals("[Trà sữa truyền thống, Trà sữa matcha, Trà sữa socola, null]", texts(items(), R.id.tvInventoryItemName).toString());
    }

    @Test
    public void dragAnItemSavesTheDrop() {
        drag(items(), row(items(), 0).findViewById(R.id.tvPrice), 1.5f, 0);
        assertEquals("[Trà sữa matcha, Trà sữa truyền thống, Trà sữa socola, null]", texts(items(), R.id.tvInventoryItemName).toString());
        System.out.println("POS " + positions());
        Screens.nothingLogged();
    }

    private static String positions() {
        List<String> saved = new ArrayList<>();
        for (InventoryItem item : InventoryItemDL.getInstance().getItemsByCategoryId("00000000-0000-0000-0000-000000000000").blockingFirst()) {
            saved.add(item.getInventoryItemName() + " " + item.getPosition());
        }
        return saved.toString();
    }

    @Test
    public void deleteAllItemsOfACategory() {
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
        Screens.tap(form.findViewById(R.id.ccPriceS));
        key(R.id.dialog_key_btnKey2, R.id.dialog_key_btnKey2, R.id.dialog_key_btnKey000, R.id.dialog_key_btnAccept);
        Screens.tap(form.findViewById(R.id.ccPriceM));
        key(R.id.dialog_key_btnKey2, R.id.dialog_key_btnKey7, R.id.dialog_key_btnKey000, R.id.dialog_key_btnAccept);
        Screens.tap(form.findViewById(R.id.ccPriceL));
        key(R.id.dialog_key_btnKey3, R.id.dialog_key_btnKey2, R.id.dialog_key_btnKey000, R.id.dialog_key_btnAccept);
        Screens.tap(form.findViewById(R.id.ccibOK));
        System.out.println("PRICES " + texts(items(), R.id.tvPrice) + saved("Trà sữa matcha") + saved("Trà đào"));
        Screens.nothingLogged();
    }

    @Test
    public void tickAndUntickAdditionsOfACategory() {
        Screens.tap(row(categories(), 1));
        ((TabLayout) menu.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Screens.idle();
        View additions = pane(AdditionItemListFragment.class).getView();
        System.out.println("TAGS " + texts(additions));
        TextView tag = (TextView) OrderScreen.find(additions, "Ít đá");
        Screens.tap(tag);
        System.out.println("TICK " + tag.isSelected() + mapped(1));
        tag = (TextView) OrderScreen.find(additions, "Ít đá");
        System.out.println("DBG id=" + ((InventoryItemAddition) ((View) tag.getParent().getParent()).getTag()).getItemAdditionMapID() + " sel=" + tag.isSelected());
        Screens.tap(tag);
        System.out.println("UNTICK " + tag.isSelected() + mapped(1));
        Screens.nothingLogged();
    }

    @Test
    public void itemImageFromTheGallery() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new DataIniter(RuntimeEnvironment.getApplication()).initImageData();
        Screens.idle();
        System.out.println("IMGPATH " + DataIniter.imagePath);
        photo("IMG_1.jpg");
        Screens.tap(row(items(), 0));
        View form = pane(AddEditInventoryItemFragment.class).getView();
        Screens.tap(form.findViewById(R.id.ccibEdit));
        Intent pick = started(menu, null);
        System.out.println("PICK " + pick);
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().visible().get();
        Screens.idle();
        System.out.println("PICS " + picker.recyclerView.getAdapter().getItemCount());
        Screens.tap(row(picker.recyclerView, 1));
        System.out.println("RESULT " + shadowOf(picker).getResultCode() + " " + shadowOf(picker).getResultIntent().getExtras());
        shadowOf(menu).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.idle();
        CropImageFragment crop = pane(CropImageFragment.class);
        System.out.println("CROP " + crop);
        Screens.tap(crop.getView().findViewById(R.id.ccibOK));
        Screens.idle();
        System.out.println("CROPAFTER " + pane(CropImageFragment.class));
        Screens.tap(form.findViewById(R.id.ccibOK));
        System.out.println("SAVED " + imagePath("Trà sữa truyền thống") + " " + row(items(), 0).findViewById(R.id.ivImage).getVisibility());
        Screens.nothingLogged();
    }

    @Test
    public void itemImageFromTheCamera() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new DataIniter(RuntimeEnvironment.getApplication()).initImageData();
        Screens.idle();
        // A device's public folders lie under its external storage, as the FileProvider paths expect.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Screens.tap(row(items(), 0));
        View form = pane(AddEditInventoryItemFragment.class).getView();
        Screens.tap(form.findViewById(R.id.ccibEdit));
        Intent pick = started(menu, null);
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().visible().get();
        Screens.idle();
        Screens.tap(row(picker.recyclerView, 0));
        System.out.println("DBG toast " + LoginScreens.toast() + " logs " + org.robolectric.shadows.ShadowLog.getLogsForTag("Logger").stream().map(l -> l.msg).collect(java.util.stream.Collectors.toList()));
        Intent shot = started(picker, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        System.out.println("SHOT " + shot + " " + output);
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length()));
        System.out.println("FILE " + file + " " + file.exists());
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(shot, Activity.RESULT_OK, null);
        Screens.idle();
        System.out.println("RESULT " + shadowOf(picker).getResultCode() + " " + shadowOf(picker).getResultIntent().getExtras());
        shadowOf(menu).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.idle();
        Screens.tap(pane(CropImageFragment.class).getView().findViewById(R.id.ccibOK));
        Screens.idle();
        Screens.tap(form.findViewById(R.id.ccibOK));
        System.out.println("SAVED " + imagePath("Trà sữa truyền thống") + " " + row(items(), 0).findViewById(R.id.ivImage).getVisibility());
        Screens.nothingLogged();
    }

    /** The Intent the screen started for a result: the one with that action, or the first to a screen of the app. */
    private static Intent started(Activity screen, String action) {
        Intent intent;
        do {
            intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (action == null ? intent.getComponent() == null || intent.getComponent().getClassName().endsWith("SettingActivity") : !action.equals(intent.getAction()));
        return intent;
    }

    private static String imagePath(String name) {
        for (InventoryItem item : InventoryItemDL.getInstance().getItemsByCategoryId("00000000-0000-0000-0000-000000000000").blockingFirst()) {
            if (item.getInventoryItemName().equals(name)) return item.getImagePath();
        }
        return null;
    }

    /** A 320x180 photo saved to the gallery (Robolectric's MediaStore) as a JPEG, the way a camera app saves one. */
    private static void photo(String name) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), null, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
        row.close();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The additions linked to the category at that row. */
    private String mapped(int category) {
        InventoryItemCategory c = (InventoryItemCategory) row(categories(), category).getTag();
        List<String> names = new ArrayList<>();
        for (InventoryItemAddition addition : InventoryItemAdditionDL.getInstance().getItemAdditionsByCategoryId(c.getInventoryItemCategoryID()).blockingFirst()) {
            if (addition.isSelected()) names.add(addition.getDescription());
        }
        return names.toString();
    }

    /** The saved item's code, unit, default size and sizes with their prices. */
    private static String saved(String name) throws Exception {
        for (InventoryItem item : InventoryItemDL.getInstance().getItemsByCategoryId("00000000-0000-0000-0000-000000000000").blockingFirst()) {
            if (!item.getInventoryItemName().equals(name)) continue;
            List<String> sizes = new ArrayList<>();
            for (ItemSizeMap size : ItemSizeDL.getInstance().getSizeMapsByItemId(item.getInventoryItemID()).blockingFirst()) {
                if (size.isSelected()) sizes.add(size.getItemSizeName() + " " + size.getPrice());
            }
            String unit = null;
            for (Unit u : UnitDL.getInstance().getUnitList().blockingFirst()) {
                if (u.getUnitID().equals(item.getUnitID())) unit = u.getUnitName();
            }
            return item.getInventoryItemCode() + " " + unit + " " + item.getItemSizeName() + " " + sizes;
        }
        return null;
    }

    private static void key(int... keys) {
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int key : keys) {
            View button = keypad.findViewById(key);
            View root = button.findViewById(R.id.root);
            (root != null ? root : button).performClick();
        }
        Screens.idle();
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
        return pane(CategoryItemListFragment.class).recyclerView;
    }

    private RecyclerView items() {
        return pane(InventoryItemListFragment.class).recyclerView;
    }

    /** The pane of that type now showing in the screen's fragment tree. */
    private <T extends Fragment> T pane(Class<T> type) {
        return type.cast(find(menu.getSupportFragmentManager().getFragments(), type));
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isAdded()) return fragment;
            Fragment child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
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
