/*
 * Scans the device's local /24 Wi-Fi subnet for hosts that accept a TCP connection on port 9100.
 * It reports each hit and then the full list through a listener on the UI thread. startScan resets
 * the shared state and launches one thread per address. Each thread writes its result under the
 * PrinterFinder lock and drops it if a newer scan has started since it was launched. The thread
 * that brings the count to 255 delivers the final list.
 */
package vn.com.cyretro.cukcukstartertablet.printer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Quét kết nối máy in
 */
public class PrinterFinder {
    /**
     * Static, so every instance shares it. It counts the hosts of the current scan that have
     * finished, reachable or not, and is reset to 0 under the lock in startScan.
     */
    private final static AtomicInteger scannedCount = new AtomicInteger(0);
    private Activity activity;
    private OnPrinterFoundListener listener;
    private List<PrinterDevice> foundPrinters = new ArrayList<>();
    private String localIp;
    private String ipPrefix;
    /**
     * Incremented by each startScan. Each IpScanTask carries the value from its launch and
     * discards its result if the value no longer matches, so a restart ignores late replies from
     * the previous scan.
     */
    private int scanGeneration;

    private static PrinterFinder instance;

    /**
     * Lấy ra đối tượng PrinterFinder hiện tại, tạo mới nếu chưa có
     */
    public static PrinterFinder getInstance() {
        // Created on the first call and reused afterwards, so listener, activity and foundPrinters
        // persist between scans.
        if (instance == null) instance = new PrinterFinder();
        return instance;
    }

    /**
     * Bắt đầu quét thiết bị <br/>
     * Thiết bị cần cấp quyền INTERNET - ACCESS_WIFI_STATE - ACCESS_NETWORK_STATE (trong manifest.xml)
     *
     * @param activity Activity hiện tại
     * @param listener Callback kết quả
     */
    public void startScan(Activity activity, OnPrinterFoundListener listener) {
        // Must be set before checkPermissions, which reads the activity field.
        if (activity == null) throw new NullPointerException("activity is null");
        this.activity = activity;
        if (!checkPermissions())
            throw new RuntimeException("You have declare permissions: INTERNET, ACCESS_WIFI_STATE, ACCESS_NETWORK_STATE");
        this.listener = listener;
        final int generation;
        // Takes the same lock the scan tasks use, so no old task can slip a result in between the
        // generation bump and the clear.
        synchronized (this) {
            generation = ++scanGeneration;
            this.foundPrinters.clear();
            scannedCount.set(0);
        }
        this.localIp = "";
        this.ipPrefix = "";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a new thread, so startScan returns before any network work starts.
                    ConnectivityManager ca = (ConnectivityManager) PrinterFinder.this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = ca.getActiveNetworkInfo();
                    WifiManager wifiManager = (WifiManager) PrinterFinder.this.activity.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    int idAddss = wifiInfo.getIpAddress();
                    localIp = Formatter.formatIpAddress(idAddss);
                    Log.d("PrinterFinder", "Network: " + ni);
                    Log.d("PrinterFinder", "Device Ip: " + localIp);
                    int lastDot = localIp.lastIndexOf('.');
                    ipPrefix = localIp.substring(0, lastDot + 1);
                    Log.d("PrinterFinder", "Ip Prefix: " + ipPrefix);

                    // Starts 255 threads for hosts .0 to .254. The count of 255 checked in
                    // IpScanTask relies on this loop bound.
                    for (int i = 0; i < 255; i++) {
                        String host = ipPrefix + String.valueOf(i);
                        IpScanTask worker = new IpScanTask(host);
                        worker.generation = generation;
                        worker.start();
                    }
                } catch (Exception e) {
                    // If setup fails before the loop, no task starts and the listener is never
                    // called.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Kiểm tra quyền của activity
     */
    private boolean checkPermissions() {
        PackageManager pm = activity.getPackageManager();
        int hasPerm1 = pm.checkPermission(Manifest.permission.INTERNET, activity.getPackageName());
        int hasPerm2 = pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE, activity.getPackageName());
        int hasPerm3 = pm.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, activity.getPackageName());
        // All three permissions must be granted to the package. Any one missing makes startScan
        // throw.
        return hasPerm1 == (PackageManager.PERMISSION_GRANTED) &&
                hasPerm2 == (PackageManager.PERMISSION_GRANTED) &&
                hasPerm3 == (PackageManager.PERMISSION_GRANTED);

    }

    /**
     * Nội dung cần xử lý khi quét thiết bị
     */
    private class IpScanTask extends Thread {
        String host;
        /**
         * Scan number captured at launch and compared with scanGeneration when the result is
         * recorded.
         */
        int generation;

        IpScanTask(String host) {
            this.host = host;
        }

        @Override
        public void run() {
            boolean isReachable = false;
            Socket socket = new Socket();
            try {
                int PORT_NUMBER = 9100;
                // A successful connect within 5000 ms marks the host as a printer. A refused
                // connection or a timeout counts as not found, so a task can take up to about 5 s.
                socket.connect(new InetSocketAddress(host, PORT_NUMBER), 5000);
                isReachable = true;
            } catch (IOException e) {
                AppUtils.logException(e);
            } finally {
                try {
                    socket.close();
                    Log.i(host, "socket closed= " + host);
                } catch (IOException e) {
                    AppUtils.logException(e);
                }
            }
            final PrinterDevice device = isReachable ? new PrinterDevice(host) : null;
            int count;
            // The generation check, the increment and the list add happen together under this
            // lock, so stale tasks neither count nor add devices.
            synchronized (PrinterFinder.this) {
                if (generation != scanGeneration) return;
                count = scannedCount.incrementAndGet();
                if (device != null) foundPrinters.add(device);
            }
            Log.i("Count", "count= " + count);
            if (isReachable) {
                Log.i(host, "Host: (" + host + ") is reachable!");
                if (listener != null) {
                    // Both callbacks are posted to the UI thread because this code runs on a
                    // worker thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPrinterFound(PrinterFinder.this, device);
                        }
                    });
                }
            } else {
                Log.i(host, host + " not found");
            }
            // Only the task that finishes 255th, whatever its host, sends the final list. This
            // happens after the slowest timeout.
            if (count == 255) {
                if (listener != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes foundPrinters itself, the same list that the next startScan
                        // clears.
                        listener.onPrintersFound(PrinterFinder.this, foundPrinters);
                    }
                });
            }
        }
    }

    /**
     * Mẫu định nghĩa thiết bị máy in
     */
    public class PrinterDevice {
        public String ipAddress;

        PrinterDevice(String ip) {
            this.ipAddress = ip;
        }

        public String getIpAddress() {
            return ipAddress;
        }
    }

    /**
     * Interface tương tác: lắng nghe sự kiện quét được máy in hay kết thúc quét
     */
    public interface OnPrinterFoundListener {
        /**
         * Called once for each reachable host, in order of completion.
         */
        void onPrinterFound(PrinterFinder finder, PrinterDevice device);

        /**
         * Called once per scan, after every host has been tried.
         */
        void onPrintersFound(PrinterFinder finder, List<PrinterDevice> printers);

    }
}
