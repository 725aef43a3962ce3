/*
 * Every call fails at once on the calling thread. connect and printBitmaps report the NO_SERVICE
 * message with an empty address, since no device is known. isConnected, disconnect and
 * printBitmapsNew all return false, and the context overloads only delegate to them. getInstance
 * hands out one shared object.
 */
package vn.com.cyretro.printerlib.sunmi;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.Pair;

import java.util.List;

import vn.com.cyretro.printerlib.PrintDriver;
import vn.com.cyretro.printerlib.interfaces.IConnectCallback;
import vn.com.cyretro.printerlib.interfaces.IPrintTextCallback;

/**
 * Driver of the printer built into Sunmi devices. Their printer service is not part of this build,
 * so connecting always fails and nothing is ever printed.
 */
public class SunMiPrintDriver extends PrintDriver {
    private static final String NO_SERVICE = "Sunmi printer service is not available";
    private static SunMiPrintDriver instance;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static SunMiPrintDriver getInstance() {
        if (instance == null) {
            instance = new SunMiPrintDriver();
        }
        return instance;
    }

    /**
     * Goes straight to onConnectionFailed; onStartConnecting is never called, so a listener sees
     * only the failure.
     */
    public void connect(Context context, IConnectCallback connectCallback) {
        connectCallback.onConnectionFailed("", NO_SERVICE);
    }

    public void disconnect(Context context) {
        disconnect();
    }

    public boolean isConnect() {
        return isConnected();
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean disconnect() {
        return false;
    }

    /**
     * Calls printError without prePrint first, unlike the USB and Wi-Fi drivers.
     */
    public void printBitmaps(List<Pair<Bitmap, Integer>> bitmaps, IPrintTextCallback printCallback) {
        printCallback.printError("", NO_SERVICE);
    }

    @Override
    public boolean printBitmapsNew(List<Pair<Bitmap, Integer>> bitmaps) {
        return false;
    }
}
