package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.OrderScreen;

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
     * direct payment, StarterIsNormalPayment off). Online, each invoice is synced up as it is paid.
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
    }

    public static void offline() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
    }
}
