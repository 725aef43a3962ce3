/*
 * Wraps one of four printer driver types, chosen from the PrintInfo connect type, and dispatches
 * connect, disconnect, status checks and bitmap printing on the driver's runtime class. Bluetooth,
 * Wi-Fi and USB each get a new driver per connection, while SunMi takes its driver from
 * SunMiPrintDriver.getInstance(). Null info or an unmatched connect type leaves the driver null,
 * so every call falls through: connect2 reports nothing, and isConnected2 and printPagesSync
 * return false. Connection failures found here go to the callback's onConnectionFailed rather than
 * being thrown.
 */
package vn.com.cyretro.cukcukstartertablet.printer;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.support.v4.util.Pair;

import java.lang.reflect.Method;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.ConnectType;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.printerlib.BluetoothPrintDriver;
import vn.com.cyretro.printerlib.PrintDriver;
import vn.com.cyretro.printerlib.UsbDriver;
import vn.com.cyretro.printerlib.WifiPrintDriver;
import vn.com.cyretro.printerlib.common.PrinterUtil;
import vn.com.cyretro.printerlib.interfaces.IConnectCallback;
import vn.com.cyretro.printerlib.interfaces.IPrintTextCallback;
import vn.com.cyretro.printerlib.sunmi.SunMiPrintDriver;

/**
 * Handle connection to printer
 */

public class PrinterConnection {
    /**
     * Null when the connect type matches none of the four values; it is fixed for this object's
     * lifetime.
     */
    private PrintDriver driver;


    private Context context;
    private PrintInfo info;

    public PrinterConnection(Context context, PrintInfo info) {
        this.context = context;
        this.info = info;
        if (info != null) {
            if (info.getConnectType() == ConnectType.BLUETOOTH.getValue()) {
                driver = new BluetoothPrintDriver(context);
            } else if (info.getConnectType() == ConnectType.WIFI.getValue()) {
                driver = new WifiPrintDriver(context);
            } else if (info.getConnectType() == ConnectType.SUNMI.getValue()) {
                driver = SunMiPrintDriver.getInstance();
            } else if (info.getConnectType() == ConnectType.USB.getValue()) {
                driver = new UsbDriver(context);
            }
        }
    }

    public PrintInfo getInfo() {
        return info;
    }

    /**
     * Changes the address, port and other details used by later calls, but the driver stays the
     * one chosen for the original connect type.
     */
    public void setInfo(PrintInfo info) {
        this.info = info;
    }

    public void connect2(IConnectCallback connectCallback) {
        // A null callback returns before any work, so no connection is attempted without somewhere
        // to report the result.
        if (connectCallback == null) return;
        try {
            if (driver instanceof WifiPrintDriver) {
                ((WifiPrintDriver) driver).connect(info.getIpMac(), info.getPort(), connectCallback);
            } else if (driver instanceof SunMiPrintDriver) {
                ((SunMiPrintDriver) driver).connect(context, connectCallback);
            } else if (driver instanceof UsbDriver) {
                // Here the stored ipMac identifies the USB device; if no device matches, failure
                // is reported with empty strings.
                UsbDevice usbDevice = PrinterUtil.getUsbDevice((UsbDriver) driver, info.getIpMac());
                if (usbDevice != null) {
                    ((UsbDriver) driver).connect(usbDevice, connectCallback);
                } else {
                    connectCallback.onConnectionFailed("", "");
                }
            } else if (driver instanceof BluetoothPrintDriver) {
                // For Bluetooth the ipMac is used as the device address; an unknown device fails
                // at once without calling the driver.
                BluetoothDevice remoteDevice = PrinterUtil.getBluetoothDevice(info.getIpMac());
                if(remoteDevice == null){
                    connectCallback.onConnectionFailed(info.getIpMac(), "");
                    return;
                }
                // Only a device with no bond gets a bond request; the connect is attempted right
                // after the request returns, and a device that is already bonding is not asked
                // again.
                if (remoteDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                    try {
                        createBond(remoteDevice);
                    } catch (Exception e) {
                        connectCallback.onConnectionFailed(info.getIpMac(), "");
                        return;
                    }
                }

                try{
                    ((BluetoothPrintDriver) driver).connect(remoteDevice, connectCallback);
                }catch (Exception e){
                    connectCallback.onConnectionFailed(info.getIpMac(), "");
                }

            }
        } catch (Exception e) {
            // Only exceptions that no inner block caught reach here, and only these failures carry
            // the localized message.
            connectCallback.onConnectionFailed(info.getIpMac(), context.getString(R.string.print_connect_message_error));
            AppUtils.logException(e);
        }
    }


    /**
     * Invokes BluetoothDevice.createBond through reflection and ignores its boolean result; any
     * exception is printed and rethrown so connect2 reports failure.
     */
    private void createBond(BluetoothDevice device) throws Exception {
        try {
            Class<?> classDevice = Class.forName("android.bluetooth.BluetoothDevice");
            Method method = classDevice.getMethod("createBond");
            method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Errors are logged and swallowed, and a null driver does nothing, so the queue and dialog
     * close paths call this without guarding it.
     */
    public void disconnect2() {
        try {
            if (driver instanceof WifiPrintDriver) {
                ((WifiPrintDriver) driver).disconnect();
            } else if (driver instanceof BluetoothPrintDriver) {
                ((BluetoothPrintDriver) driver).disconnect();
            } else if (driver instanceof SunMiPrintDriver) {
                ((SunMiPrintDriver) driver).disconnect(context);
            } else if (driver instanceof UsbDriver) {
                ((UsbDriver) driver).disconnect();
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * Returns false for a null driver or on any exception, so the queue manager then treats the
     * printer as disconnected and calls connect2.
     */
    public boolean isConnected2() {
        try {
            if (driver instanceof WifiPrintDriver) {
                return ((WifiPrintDriver) driver).isConnected();
            } else if (driver instanceof BluetoothPrintDriver) {
                return ((BluetoothPrintDriver) driver).isConnected();
            } else if (driver instanceof SunMiPrintDriver) {
                return ((SunMiPrintDriver) driver).isConnect();
            } else if (driver instanceof UsbDriver) {
                return ((UsbDriver) driver).isConnected();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    /**
     * Asynchronous: results arrive through the callback. Only the Bluetooth driver takes the extra
     * 500L argument. An exception thrown here is logged and reported to the callback.
     */
    public void printPages(List<Pair<Bitmap, Integer>> pages, IPrintTextCallback callback) {
        try {
            if (driver instanceof WifiPrintDriver) {
                ((WifiPrintDriver) driver).printBitmaps(pages, callback);
            } else if (driver instanceof BluetoothPrintDriver) {
                ((BluetoothPrintDriver) driver).printBitmaps(pages, 500L, callback);
            } else if (driver instanceof SunMiPrintDriver) {
                ((SunMiPrintDriver) driver).printBitmaps(pages, callback);
            } else if (driver instanceof UsbDriver) {
                ((UsbDriver) driver).printBitmaps(pages, callback);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            // With a null callback, the error is only logged.
            if (callback != null) {
                callback.printError(info.getIpMac(), e.getMessage());
            }
        }
    }


    /**
     * Blocking variant run from PrintQueueManager's background task. It returns the driver's
     * result, or false when there is no driver or an exception was logged.
     */
    public boolean printPagesSync(List<Pair<Bitmap, Integer>> pages) {
        boolean result = false;
        try {
            if (driver instanceof WifiPrintDriver) {
                result = ((WifiPrintDriver) driver).printBitmapsNew(pages);
            } else if (driver instanceof BluetoothPrintDriver) {
                result = ((BluetoothPrintDriver) driver).printBitmapsNew(pages);
            } else if (driver instanceof SunMiPrintDriver) {
                result = ((SunMiPrintDriver) driver).printBitmapsNew(pages);
            } else if (driver instanceof UsbDriver) {
                result = ((UsbDriver) driver).printBitmapsNew(pages);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return result;
    }

}
