package vn.com.cyretro.printerlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.support.v4.util.Pair;

import java.io.IOException;
import java.util.List;

import vn.com.cyretro.printerlib.interfaces.IConnectCallback;
import vn.com.cyretro.printerlib.interfaces.IPrintTextCallback;

/**
 * Prints to a USB printer through its bulk OUT endpoint. The app must hold the USB permission for
 * the device, otherwise connecting fails.
 */
public class UsbDriver extends PrintDriver {
    private static final int CHUNK_SIZE = 16384;
    private static final int TIMEOUT = 5000;
    private final UsbManager mUsbManager;
    private UsbDeviceConnection mConnection;
    private UsbEndpoint mEndpoint;
    /**
     * The device name, which stands for the address in the callbacks.
     */
    private String mDeviceName;
    private String mError;

    public UsbDriver(Context context) {
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public UsbManager getUsbManager() {
        return mUsbManager;
    }

    @Override
    public boolean isConnected() {
        return mConnection != null;
    }

    /**
     * Opens the device and claims the first interface that has a bulk OUT endpoint. Calls back on
     * the calling thread.
     */
    public void connect(UsbDevice device, IConnectCallback connectCallback) {
        mDeviceName = device.getDeviceName();
        connectCallback.onStartConnecting(mDeviceName);
        UsbDeviceConnection connection = mUsbManager.hasPermission(device) ? mUsbManager.openDevice(device) : null;
        if (connection != null) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                            && endpoint.getDirection() == UsbConstants.USB_DIR_OUT
                            && connection.claimInterface(usbInterface, true)) {
                        mConnection = connection;
                        mEndpoint = endpoint;
                        connectCallback.onConnectionSuccess(mDeviceName);
                        return;
                    }
                }
            }
            connection.close();
        }
        connectCallback.onConnectionFailed(mDeviceName, "Connection failed: cannot open the USB printer");
    }

    @Override
    public boolean disconnect() {
        if (mConnection == null) {
            return false;
        }
        mConnection.close();
        mConnection = null;
        mEndpoint = null;
        return true;
    }

    /**
     * Runs on the calling thread, with one callback for the whole list.
     */
    public void printBitmaps(List<Pair<Bitmap, Integer>> bitmaps, IPrintTextCallback printCallback) {
        printCallback.prePrint(mDeviceName);
        if (printBitmapsNew(bitmaps)) {
            printCallback.printSuccess(mDeviceName);
        } else {
            printCallback.printError(mDeviceName, mError);
        }
    }

    /**
     * Sends each page as many times as its count says, in chunks of CHUNK_SIZE bytes.
     */
    @Override
    public boolean printBitmapsNew(List<Pair<Bitmap, Integer>> bitmaps) {
        try {
            for (Pair<Bitmap, Integer> bitmap : bitmaps) {
                byte[] data = convertBitmap2ByteArray(bitmap.first);
                for (int index = 0; index < bitmap.second; index++) {
                    for (int offset = 0; offset < data.length; offset += CHUNK_SIZE) {
                        int length = Math.min(CHUNK_SIZE, data.length - offset);
                        if (mConnection.bulkTransfer(mEndpoint, data, offset, length, TIMEOUT) < 0) {
                            throw new IOException("USB transfer failed");
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            mError = e.getMessage();
            return false;
        }
    }
}
