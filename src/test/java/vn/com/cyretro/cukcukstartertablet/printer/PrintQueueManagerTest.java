/*
 * Checks that PrintQueueManager turns a bitmap page into ESC/POS raster bytes and writes them once
 * per copy to the printer described by a PrintInfo. The first test uses a loopback ServerSocket as
 * the LAN printer; the second uses a Robolectric-shadowed paired Bluetooth device. print()
 * enqueues the job and polls until the callback has set outcome and the receiving Future is done.
 * Each test reads the bytes on a single-thread executor, which is shut down in finally so a
 * blocked reader cannot outlive the test.
 */
package vn.com.cyretro.cukcukstartertablet.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.util.Pair;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.enums.ConnectType;

@RunWith(RobolectricTestRunner.class)
public class PrintQueueManagerTest {
    // ESC @, GS v 0 with 2 bytes a row and 2 rows, dark opaque pixels as bits, then feed and cut.
    private static final byte[] PAGE = {0x1B, '@', 0x1D, 'v', '0', 0, 2, 0, 2, 0,
            (byte) 0x80, 0x40,
            0x00, (byte) 0x80,
            0x1B, 'd', 4, 0x1D, 'V', 66, 0};

    /**
     * Stays 0 until a callback runs: 1 means success, 2 a print error, 3 a connect error. It is an
     * array so the anonymous callback can write to it.
     */
    private final int[] outcome = new int[1];

    /**
     * A 10×2 page: ten pixels need two bytes per row, which matches the 2-byte row width in PAGE's
     * header.
     */
    private static Bitmap page() {
        Bitmap page = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        // White everywhere, so only the pixels set below can become bits.
        page.eraseColor(Color.WHITE);
        page.setPixel(0, 0, Color.BLACK);
        page.setPixel(9, 0, Color.DKGRAY);
        // A light grey pixel and a transparent pixel test the rule that only dark, opaque pixels
        // print.
        page.setPixel(1, 1, Color.LTGRAY);
        page.setPixel(3, 1, Color.TRANSPARENT);
        page.setPixel(8, 1, Color.BLACK);
        return page;
    }

    /** Queues the page in two copies, as the print hub does, and waits until it is printed and received. */
    private void print(PrintQueueManager queue, PrintInfo info, Future<byte[]> received) throws Exception {
        // The page is queued with a copy count of 2, so the printer must receive PAGE twice in a
        // row.
        queue.enqueuePrint(Collections.singletonList(new Pair<>(page(), 2)), info, new PrintQueueManager.PrintCallback() {
            public void onPrintStart() {
            }

            public void onPrintSuccess() {
                outcome[0] = 1;
            }

            public void onPrintError() {
                outcome[0] = 2;
            }

            public void onConnectError() {
                outcome[0] = 3;
            }
        });
        // Stops once a callback has set outcome and the receiver (if any) has finished, or after
        // 200 rounds of 50 ms. Idling the main looper each round lets work posted there run.
        for (int i = 0; i < 200 && !((received == null || received.isDone()) && outcome[0] != 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static byte[] twice(byte[] page) {
        byte[] expected = new byte[page.length * 2];
        System.arraycopy(page, 0, expected, 0, page.length);
        System.arraycopy(page, 0, expected, page.length, page.length);
        return expected;
    }

    @Test
    public void pagePrintsAsEscPosRasterOnTheLanPrinter() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Port 0 picks any free port on the loopback address; a backlog of 1 is enough for the
        // single connection.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Future<byte[]> received = executor.submit(() -> {
                try (Socket socket = printer.accept()) {
                    // readAllBytes returns only when the peer closes, so the Future completes only
                    // after the queue closes its connection.
                    return socket.getInputStream().readAllBytes();
                }
            });
            PrintInfo info = new PrintInfo();
            // A host given as "printer" leaves hasKitchenBarPrinter false; the loopback address
            // and port saved next make it true.
            info.setIpMac("printer");
            PrinterSettings.saveKitchenBarInfo(info);
            assertFalse(PrinterSettings.hasKitchenBarPrinter());
            info.setIpMac(printer.getInetAddress().getHostAddress());
            info.setPort(printer.getLocalPort());
            PrinterSettings.saveKitchenBarInfo(info);
            assertTrue(PrinterSettings.hasKitchenBarPrinter());

            PrintQueueManager queue = new PrintQueueManager(RuntimeEnvironment.getApplication());
            // Printing with the settings as read back also checks that the address and port
            // survived the save.
            print(queue, PrinterSettings.getKitchenBarInfo(), received);
            assertEquals(1, outcome[0]);
            assertTrue(queue.isIdle());
            // Waits at most five seconds for the receiver, then compares the bytes of both copies.
            assertArrayEquals(twice(PAGE), received.get(5, TimeUnit.SECONDS));
        } finally {
            executor.shutdownNow();
        }
    }

    /**
     * getDeclaredField searches only the runtime class itself, not its superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** With a paired Bluetooth printer (the connect type's driver) the same raster goes over its RFCOMM socket. */
    @Test
    public void pagePrintsOnAPairedBluetoothPrinter() throws Exception {
        // The adapter is enabled and the device is both bonded and listed as bonded, so the queue
        // can find it as a paired printer.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        PrintInfo info = new PrintInfo();
        info.setConnectType(ConnectType.BLUETOOTH.getValue());
        // For Bluetooth, the IpMac field carries the device's MAC address.
        info.setIpMac(device.getAddress());

        PrintQueueManager queue = new PrintQueueManager(RuntimeEnvironment.getApplication());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // The test reads what the driver writes to the shadow socket, once the queue's connection has made it.
            Future<byte[]> received = executor.submit(() -> {
                BluetoothSocket socket = null;
                // Polls every 20 ms until the queue's connection has a driver with a socket. The
                // loop has no limit of its own; shutdownNow interrupts the sleep to end it.
                while (socket == null) {
                    Thread.sleep(20);
                    Object connection = field(queue, "connection");
                    socket = connection == null ? null : (BluetoothSocket) field(field(connection, "driver"), "mBluetoothSocket");
                }
                // Blocks until exactly two pages' worth of bytes have been written to the shadow
                // socket's output.
                return shadowOf(socket).getOutputStreamSink().readNBytes(PAGE.length * 2);
            });
            print(queue, info, received);
            assertEquals(1, outcome[0]);
            assertArrayEquals(twice(PAGE), received.get(5, TimeUnit.SECONDS));
        } finally {
            executor.shutdownNow();
        }
    }
}
