package printer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * A fresh stand-in LAN printer (stubs/printer/LanPrinter) on 127.0.0.1:9100 for each test, and the device's Wi-Fi
 * address set to 127.0.0.1, so the LAN scan probes loopback addresses only. The port is fixed, so a test holds a
 * lock file (in the system temp directory) from start to end: test runs in other processes wait, and none takes the
 * port while a test has switched its printer off.
 */
public class LanPrinterRule extends ExternalResource {
    private static final File LOCK = new File(System.getenv().getOrDefault("TMPDIR", "/tmp"), "lan-printer-9100.lock");
    private FileChannel lock;
    private LanPrinter printer;

    @Override
    protected void before() throws Throwable {
        lock = FileChannel.open(LOCK.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        lock.lock();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName(LanPrinter.HOST));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifi);
        start();
    }

    @Override
    protected void after() {
        stop();
        try {
            lock.close();
        } catch (IOException ignored) {
        }
    }

    /** Starts the printer; waits (up to two minutes) while another test run holds port 9100. */
    public void start() throws Exception {
        for (int i = 0; printer == null; i++) {
            try {
                printer = LanPrinter.start();
            } catch (BindException busy) {
                if (i == 600) throw busy;
                Thread.sleep(200);
            }
        }
    }

    /** Switches the printer off: connections are refused until start(). */
    public void stop() {
        if (printer != null) printer.stop();
        printer = null;
    }

    public List<byte[]> jobs() {
        return printer.jobs();
    }

    /** The raster pages ({width, height} in dots) of the job at this index. */
    public List<int[]> pages(int job) {
        return LanPrinter.pages(jobs().get(job));
    }

    /**
     * Lets background threads and the main looper (its clock too, for posted delays) run until the condition holds,
     * for at most 20 seconds; returns whether it holds.
     */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }
}
