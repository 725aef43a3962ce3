package vn.com.cyretro.cukcukstartertablet.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.util.Pair;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;

@RunWith(RobolectricTestRunner.class)
public class PrintQueueManagerTest {

    @Test
    public void pagePrintsAsEscPosRasterOnTheLanPrinter() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Future<byte[]> received = executor.submit(() -> {
                try (Socket socket = printer.accept()) {
                    return socket.getInputStream().readAllBytes();
                }
            });
            PrintInfo info = new PrintInfo();
            info.setIpMac("printer");
            PrinterSettings.saveKitchenBarInfo(info);
            assertFalse(PrinterSettings.hasKitchenBarPrinter());
            info.setIpMac(printer.getInetAddress().getHostAddress());
            info.setPort(printer.getLocalPort());
            PrinterSettings.saveKitchenBarInfo(info);
            assertTrue(PrinterSettings.hasKitchenBarPrinter());

            Bitmap page = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            page.setPixel(0, 0, Color.BLACK);
            page.setPixel(9, 0, Color.DKGRAY);
            page.setPixel(1, 1, Color.LTGRAY);
            page.setPixel(3, 1, Color.TRANSPARENT);
            page.setPixel(8, 1, Color.BLACK);
            final int[] outcome = new int[1];
            PrintQueueManager queue = new PrintQueueManager(RuntimeEnvironment.getApplication());
            queue.enqueuePrint(Collections.singletonList(new Pair<>(page, 2)), PrinterSettings.getKitchenBarInfo(),
                    new PrintQueueManager.PrintCallback() {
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
            for (int i = 0; i < 200 && !(received.isDone() && outcome[0] != 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, outcome[0]);
            assertTrue(queue.isIdle());

            // ESC @, GS v 0 with 2 bytes a row and 2 rows, dark opaque pixels as bits, then feed
            // and cut; twice for 2 copies.
            byte[] onePage = {0x1B, '@', 0x1D, 'v', '0', 0, 2, 0, 2, 0,
                    (byte) 0x80, 0x40,
                    0x00, (byte) 0x80,
                    0x1B, 'd', 4, 0x1D, 'V', 66, 0};
            byte[] expected = new byte[onePage.length * 2];
            System.arraycopy(onePage, 0, expected, 0, onePage.length);
            System.arraycopy(onePage, 0, expected, onePage.length, onePage.length);
            assertArrayEquals(expected, received.get());
        } finally {
            executor.shutdownNow();
        }
    }
}
