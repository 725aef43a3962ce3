/*
 * Gives tests of the main order screen one object to drive it and read it back. Its constructor
 * points both printer settings at a local socket, registers for print events on the default
 * EventBus and builds MainActivity. close() undoes each of these, so a test must call it once it
 * is done. Actions tap views by shown text or by id and then call idle(), which runs background
 * threads and the main looper. Readers return lines, totals, dialog messages, toasts, the views
 * the print hub laid out, and raw database rows. View searches are depth-first in layout order and
 * skip hidden subtrees.
 */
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
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.MainActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.AddEditOrderFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract.OrderMainFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.listmenu.TabsMenuFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder.StackOrderFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.generalsetting.GeneralSettingModel;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.EntityDao;

/**
 * The main screen of a set-up restaurant (see Restaurant), driven as a user does: taps on tables,
 * menu items, order lines, buttons and dialogs. It keeps the print events the screen's
 * PrintHubFragment receives; a loopback "printer" takes the pages the hub sends.
 */
public final class OrderScreen {
    /**
     * Kept so close() can take the activity through pause, stop and destroy.
     */
    public final ActivityController<MainActivity> controller;
    public final MainActivity main;
    /** KitchenBarOrder, StringHolder and OrderWithDetails events, in the order posted. */
    public final List<Object> printEvents = new ArrayList<>();
    /**
     * Port 0 takes any free port; the socket binds to loopback only, with a backlog of 50.
     */
    private final ServerSocket printer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());

    /** Sets an option as the general settings screen saves it (database row, then the cached options). */
    public static void option(String key, boolean on) throws Exception {
        GeneralSettingModel model = new GeneralSettingModel();
        model.saveOption(key, on ? "1" : "0");
        model.applyOptionValue(key, on ? "1" : "0");
    }

    public OrderScreen() throws Exception {
        // Accepts one connection at a time and reads it to end of stream, discarding the bytes.
        // All exceptions are swallowed, including the one accept throws once close() closes the
        // socket, and the loop then ends because isClosed is true.
        Thread accept = new Thread(() -> {
            while (!printer.isClosed()) {
                try (Socket page = printer.accept(); InputStream in = page.getInputStream()) {
                    while (in.read() != -1) ;
                } catch (Exception ignored) {
                }
            }
        });
        // A daemon thread does not keep the JVM alive if close() is never called.
        accept.setDaemon(true);
        accept.start();
        PrintInfo info = new PrintInfo();
        // The same loopback address and port are saved for both the kitchen/bar printer and the
        // invoice printer before the activity is built.
        info.setIpMac(printer.getInetAddress().getHostAddress());
        info.setPort(printer.getLocalPort());
        PrinterSettings.saveKitchenBarInfo(info);
        PrinterSettings.saveInvoiceInfo(info);
        // Registering before the activity is built means events posted during its setup are
        // captured too.
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    @Subscribe public void onEvent(KitchenBarOrder event) { printEvents.add(event); }

    @Subscribe public void onEvent(StringHolder event) { printEvents.add(event); }

    @Subscribe public void onEvent(OrderWithDetails event) { printEvents.add(event); }

    public void close() throws Exception {
        EventBus.getDefault().unregister(this);
        // The activity is torn down before the socket closes, and the saved printer settings are
        // reset to an empty PrintInfo afterwards, so later tests do not target a closed port.
        controller.pause().stop().destroy();
        printer.close();
        PrinterSettings.saveKitchenBarInfo(new PrintInfo());
        PrinterSettings.saveInvoiceInfo(new PrintInfo());
    }

    /** Lets background work, posted and delayed tasks run. */
    public static void idle() {
        // Twelve rounds of a 50 ms real sleep, to give background threads time, each followed by
        // 200 ms of main-looper time: about 600 ms of real time and 2400 ms of looper time per
        // call.
        for (int i = 0; i < 12; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    public View root() { return main.getWindow().getDecorView(); }

    public int page() { return ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem(); }

    public OrderMainFragment orderPage() {
        // The current order page is taken from the pager adapter, not from the fragment manager.
        return ((OrderPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getCurrentFragment();
    }

    public StackOrderFragment stack() { return orderPage().getStackOrderFragment(); }

    public AddEditOrderFragment tab() { return stack().getCurrentFragment(); }

    public View tabView() { return tab().getView(); }

    /**
     * The menu fragment is found by its class name used as a tag, inside the order page's child
     * fragments.
     */
    public View menu() { return orderPage().getChildFragmentManager().findFragmentByTag(TabsMenuFragment.class.getName()).getView(); }

    /** The panel on top of the left pane: the menu, or a note, discount or payment panel. */
    public View left() { return orderPage().getLeftFragment().getView(); }

    /**
     * Searches only inside the diagram frame, so a menu item with the same name cannot match.
     */
    public void openTable(String name) { tap(main.findViewById(R.id.frmDiagram), name); }

    /** Taps menu items, one tap a name. */
    public void add(String... items) { for (String item : items) tap(menu(), item); }

    public View line(int position) {
        RecyclerView list = tabView().findViewById(R.id.rvData);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The lines of the current tab as "name quantity amount". */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) tabView().findViewById(R.id.rvData)).getAdapter().getItemCount(); i++) {
            // Each line is built from three views of the bound row, giving a string such as "name
            // 2 40,000".
            lines.add(text(line(i), R.id.tvInventoryItemName) + " " + text(line(i), R.id.tvQuantity) + " " + text(line(i), R.id.tvAmount));
        }
        return lines;
    }

    public String total() { return text(tabView(), R.id.tvRemainAmount); }

    /** Texts of the kitchen tickets, or the invoices, that the print hub laid out to print. */
    public List<String> printed(boolean invoice) {
        Fragment hub = main.getSupportFragmentManager().findFragmentById(R.id.fragmentPrintHub);
        // The flag selects the invoice layout or the kitchen order layout inside the print hub
        // fragment.
        return texts(hub.getView().findViewById(invoice ? R.id.lnRootInvoice : R.id.lnRootOrder));
    }

    /** Taps the shown text under root (the clickable view holding it). */
    public void tap(View root, String text) {
        View view = find(root, text);
        // The failure message lists every text under root, to show what was on screen.
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!view.hasOnClickListeners() && !view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The list row under root that shows text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Clicks the views with these ids under root in turn; a CCIconButton takes it on its inner root. */
    public void click(View root, int... ids) { for (int id : ids) click(root.findViewById(id)); }

    public void click(View button) {
        // A CCIconButton takes clicks on its inner root; any other view is clicked directly.
        View root = button.findViewById(R.id.root);
        (root != null ? root : button).performClick();
        idle();
    }

    /** The message of the confirm dialog shown, or null. */
    public String dialogMessage() {
        ConfirmDialog dialog = dialog(main.getSupportFragmentManager());
        // The message is read from the dialog window's content view.
        return dialog == null ? null : text(dialog.getDialog().getWindow().getDecorView(), R.id.tvContent);
    }

    public void answer(boolean yes) { click(dialog(main.getSupportFragmentManager()).getDialog().findViewById(yes ? R.id.ccOK : R.id.ccClose)); }

    /**
     * Searches depth-first through every added fragment and its child fragment manager, returning
     * the first ConfirmDialog that is added, or null.
     */
    private static ConfirmDialog dialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ConfirmDialog && fragment.isAdded()) return (ConfirmDialog) fragment;
            ConfirmDialog child = fragment.isAdded() ? dialog(fragment.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Joins every text of the latest toast with spaces, so a toast with a title and a message
        // gives both.
        return toast == null ? null : String.join(" ", texts(toast.getView()));
    }

    public static <T extends View> T first(View root, Class<T> type) {
        // Checks root before its children, so the first match in pre-order is returned.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    public static View find(View root, String text) {
        // Skips any view that is not VISIBLE, so both INVISIBLE and GONE subtrees are passed over,
        // and children are searched in layout order.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts under root that are not GONE, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Unlike find, only GONE views are skipped here; empty text views are left out.
        if (root.getVisibility() == View.GONE) return out;
        if (root instanceof TextView && ((TextView) root).length() > 0) out.add(((TextView) root).getText().toString());
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    public static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /** The rows of a query on the database the DL classes write, each as its columns joined with "|". */
    public static List<String> rows(String sql, Object... args) {
        List<String> out = new ArrayList<>();
        try {
            // Reads the private connection field of the app's EntityDao through reflection, so the
            // query runs on the same database the DL classes write.
            Field connection = EntityDao.class.getDeclaredField("connection");
            connection.setAccessible(true);
            try (Cursor cursor = ((BriteDatabase) connection.get(MyApplication.getInstance().getDatabase())).query(sql, args)) {
                while (cursor.moveToNext()) {
                    // String.valueOf turns a null first column into "null", and later nulls are
                    // appended as "null" too, so a row can read "a|null|3".
                    StringBuilder row = new StringBuilder(String.valueOf(cursor.getString(0)));
                    for (int i = 1; i < cursor.getColumnCount(); i++) row.append('|').append(cursor.getString(i));
                    out.add(row.toString());
                }
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure is turned into a failed assertion.
            throw new AssertionError(e);
        }
        return out;
    }
}
