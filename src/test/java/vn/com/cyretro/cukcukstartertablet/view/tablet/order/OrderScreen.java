package vn.com.cyretro.cukcukstartertablet.view.tablet.order;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.sqlbrite3.BriteDatabase;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.customview.OrderPagerAdapter;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.event.KitchenBarOrder;
import vn.com.cyretro.cukcukstartertablet.event.OrderWithDetails;
import vn.com.cyretro.cukcukstartertablet.event.StringHolder;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.printer.hub.PrintHubFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.MainActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.AddEditOrderContract;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.AddEditOrderFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract.OrderMainFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.listmenu.TabsMenuFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder.StackOrderFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.generalsetting.GeneralSettingModel;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.EntityDao;

/**
 * Drives the main screen of a set-up restaurant (see Restaurant) as a user does: taps on tables,
 * menu items, order lines, buttons and dialogs. It keeps the print events that the main screen's
 * PrintHubFragment receives, and a loopback "printer" takes the pages the hub sends.
 */
public final class OrderScreen {
    public final ActivityController<MainActivity> controller;
    public final MainActivity main;
    /** KitchenBarOrder, StringHolder and OrderWithDetails events, in the order posted. */
    public final List<Object> printEvents = new ArrayList<>();
    private final ServerSocket printer;

    /** Sets an option as the general settings screen saves it (database row, then the cached options). */
    public static void option(String key, boolean on) throws Exception {
        GeneralSettingModel model = new GeneralSettingModel();
        model.saveOption(key, on ? "1" : "0");
        model.applyOptionValue(key, on ? "1" : "0");
    }

    /** Opens the main screen, with a kitchen and an invoice printer on a loopback port. */
    public OrderScreen() throws Exception {
        printer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!printer.isClosed()) {
                try (Socket page = printer.accept(); InputStream in = page.getInputStream()) {
                    while (in.read() != -1) ;
                } catch (Exception ignored) {
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        PrintInfo info = new PrintInfo();
        info.setIpMac(printer.getInetAddress().getHostAddress());
        info.setPort(printer.getLocalPort());
        PrinterSettings.saveKitchenBarInfo(info);
        PrinterSettings.saveInvoiceInfo(info);
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    @Subscribe
    public void onEvent(KitchenBarOrder event) {
        printEvents.add(event);
    }

    @Subscribe
    public void onEvent(StringHolder event) {
        printEvents.add(event);
    }

    @Subscribe
    public void onEvent(OrderWithDetails event) {
        printEvents.add(event);
    }

    public void close() throws Exception {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
        printer.close();
        PrinterSettings.saveKitchenBarInfo(new PrintInfo());
        PrinterSettings.saveInvoiceInfo(new PrintInfo());
    }

    /** Lets background work, posted and delayed tasks run. */
    public static void idle() {
        for (int i = 0; i < 12; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The main screen's whole window. */
    public View root() {
        return main.getWindow().getDecorView();
    }

    public int page() {
        return ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem();
    }

    public OrderMainFragment orderPage() {
        return ((OrderPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getCurrentFragment();
    }

    public StackOrderFragment stack() {
        return orderPage().getStackOrderFragment();
    }

    public AddEditOrderFragment tab() {
        return stack().getCurrentFragment();
    }

    public View tabView() {
        return tab().getView();
    }

    public AddEditOrderContract.OrderPresenter order() {
        return (AddEditOrderContract.OrderPresenter) tab().presenter;
    }

    public View menu() {
        return orderPage().getChildFragmentManager().findFragmentByTag(TabsMenuFragment.class.getName()).getView();
    }

    /** The panel on top of the left pane (the menu, or a note, discount or payment panel). */
    public View left() {
        return orderPage().getLeftFragment().getView();
    }

    public void openTable(String name) {
        tap(main.findViewById(R.id.frmDiagram), name);
    }

    /** Taps menu items, one tap per name. */
    public void add(String... items) {
        for (String item : items) tap(menu(), item);
    }

    /** The order line (row) at position in the current tab. */
    public View line(int position) {
        RecyclerView list = tabView().findViewById(R.id.rvData);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Name, quantity and amount of every line of the current tab, e.g. "Cà phê sữa 2 50.000". */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        RecyclerView list = tabView().findViewById(R.id.rvData);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = line(i);
            lines.add(text(row, R.id.tvInventoryItemName) + " " + text(row, R.id.tvQuantity) + " " + text(row, R.id.tvAmount));
        }
        return lines;
    }

    /** The amount due shown under the lines. */
    public String total() {
        return text(tabView(), R.id.tvRemainAmount);
    }

    /** Texts of the kitchen tickets (false) or invoices (true) the print hub laid out to print. */
    public List<String> printed(boolean invoice) {
        return texts(hub().getView().findViewById(invoice ? R.id.lnRootInvoice : R.id.lnRootOrder));
    }

    public PrintHubFragment hub() {
        return (PrintHubFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentPrintHub);
    }

    /** Taps the shown view under root whose text is text (or the clickable view holding it). */
    public void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on screen: " + texts(root));
        while (!view.hasOnClickListeners() && !view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The list row (a RecyclerView item) under root that shows text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on screen: " + texts(root));
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Clicks a button; a CCIconButton takes the click on its inner root. */
    public void click(View button) {
        View root = button.findViewById(R.id.root);
        (root != null ? root : button).performClick();
        idle();
    }

    /** Clicks the views with these ids under root, in turn. */
    public void click(View root, int... ids) {
        for (int id : ids) click(root.findViewById(id));
    }

    /** Answers the confirm dialog shown last anywhere on the screen. */
    public void answer(boolean yes) {
        ConfirmDialog dialog = dialog();
        if (dialog == null) throw new AssertionError("no confirm dialog");
        click(dialog.getDialog().findViewById(yes ? R.id.ccOK : R.id.ccClose));
    }

    /** The message of the confirm dialog shown, or null. */
    public String dialogMessage() {
        ConfirmDialog dialog = dialog();
        return dialog == null ? null : text(dialog.getDialog().getWindow().getDecorView(), R.id.tvContent);
    }

    private ConfirmDialog dialog() {
        return dialog(main.getSupportFragmentManager());
    }

    private static ConfirmDialog dialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ConfirmDialog && fragment.isAdded()) return (ConfirmDialog) fragment;
            if (fragment.isAdded()) {
                ConfirmDialog child = dialog(fragment.getChildFragmentManager());
                if (child != null) return child;
            }
        }
        return null;
    }

    /** The message of the last toast. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.join(" ", texts(toast.getView()));
    }

    /** The first view of this type under root. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts under root that are not GONE, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() == View.GONE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows a query gives on the app's database, each as its columns joined with "|". */
    public static List<String> rows(String sql, Object... args) {
        List<String> out = new ArrayList<>();
        try (Cursor cursor = database().query(sql, args)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) row.append(i > 0 ? "|" : "").append(cursor.getString(i));
                out.add(row.toString());
            }
        }
        return out;
    }

    /** The connection the DL classes write through. */
    private static BriteDatabase database() {
        try {
            Field connection = EntityDao.class.getDeclaredField("connection");
            connection.setAccessible(true);
            return (BriteDatabase) connection.get(MyApplication.getInstance().getDatabase());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
