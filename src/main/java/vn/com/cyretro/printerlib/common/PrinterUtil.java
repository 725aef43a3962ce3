package vn.com.cyretro.printerlib.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;

import vn.com.cyretro.printerlib.UsbDriver;

/**
 * Looks up the devices the drivers connect to.
 */
public class PrinterUtil {

    /**
     * Returns the Bluetooth device with this MAC address, or null when the device has no
     * Bluetooth adapter or the address is not valid.
     */
    public static BluetoothDevice getBluetoothDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return adapter.getRemoteDevice(mac);
    }

    /**
     * Returns the attached USB device with this device name, or null when it is not attached.
     */
    public static UsbDevice getUsbDevice(UsbDriver driver, String deviceName) {
        for (UsbDevice device : driver.getUsbManager().getDeviceList().values()) {
            if (device.getDeviceName().equals(deviceName)) {
                return device;
            }
        }
        return null;
    }
}
