package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;
import vn.com.cyretro.cukcukstartertablet.worker.database.SynchronizeDataDL;

/**
 * Sales for the invoice and report screens: orders paid through the order screen (see OrderScreen) on table 2, and
 * the network state in which those screens read the stand-in server (online, Robolectric's default) or the local
 * database (offline).
 */
public final class Sales {
    private Sales() {
    }

    /**
     * Pays one order of each list of items: by card through the payment panel, or else straight away in cash (the
     * direct payment, StarterIsNormalPayment off). Online, each invoice is synced up as it is paid, behind the sale:
     * this waits until the uploads are done.
     */
    public static void pay(boolean card, String[]... orders) throws Exception {
        OrderScreen.option("StarterIsNormalPayment", card);
        OrderScreen screen = new OrderScreen();
        for (String[] items : orders) {
            screen.openTable("2");
            screen.add(items);
            screen.click(screen.tabView(), R.id.btn_payment);
            if (card) screen.click(screen.left(), R.id.tvOtherPayment, R.id.tvPayment);
        }
        screen.close();
        LoginScreens.waitFor(() -> SynchronizeDataDL.getInstance().getSyncDataCount() == 0);
    }

    public static void offline() {
        shadowOf(network()).setActiveNetworkInfo(null);
    }

    /** Back to Robolectric's connected Wi-Fi: the network's state outlives a test. */
    public static void online() {
        shadowOf(network()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
