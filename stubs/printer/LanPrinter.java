// Stand-in for a LAN receipt/kitchen printer (a device not to be had here): the raw ESC/POS port of a network
// printer, a TCP listener on 127.0.0.1:9100 that keeps the bytes of each connection as one job, so a test can read
// what was printed. It prints nothing; pages() reads the raster pages (ESC @, GS v 0) out of a job. A connection that
// sends nothing (the settings' Connect probe, the LAN scan) is no job. By hand: java stubs/printer/LanPrinter.java
// (logs each job's pages and writes its bytes to <java.io.tmpdir>/lan-printer/job-N.bin).
package printer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class LanPrinter {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 9100;

    private final ServerSocket server;
    private final List<byte[]> jobs = new ArrayList<>();
    private final File dump;

    private LanPrinter(File dump) throws IOException {
        this.dump = dump;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(HOST), PORT));
        Thread acceptor = new Thread(this::accept, "lan-printer");
        acceptor.setDaemon(dump == null);
        acceptor.start();
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(System.getProperty("java.io.tmpdir"), "lan-printer");
        dir.mkdirs();
        new LanPrinter(dir);
        System.out.println("LAN printer on " + HOST + ":" + PORT + ", jobs in " + dir);
    }

    /** Starts listening; throws java.net.BindException while another printer holds the port. */
    public static LanPrinter start() throws IOException {
        return new LanPrinter(null);
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    /** The jobs received so far, in order. */
    public synchronized List<byte[]> jobs() {
        return new ArrayList<>(jobs);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread reader = new Thread(() -> receive(socket), "lan-printer-job");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void receive(Socket socket) {
        byte[] job;
        try (Socket s = socket; InputStream in = s.getInputStream()) {
            job = in.readAllBytes();
        } catch (IOException e) {
            return;
        }
        if (job.length == 0) return;
        int number;
        synchronized (this) {
            jobs.add(job);
            number = jobs.size();
        }
        StringBuilder log = new StringBuilder("job " + number + ": " + job.length + " bytes, pages (dots)");
        for (int[] page : pages(job)) log.append(' ').append(page[0]).append('x').append(page[1]);
        System.out.println(log);
        if (dump != null) {
            try {
                Files.write(new File(dump, "job-" + number + ".bin").toPath(), job);
            } catch (IOException e) {
                System.out.println("job " + number + " not written: " + e);
            }
        }
    }

    /**
     * The raster pages of a job, each {width in dots, height in dots}: every GS v 0 image (header
     * 1D 76 30 m xL xH yL yH, then xL+256*xH bytes a row for yL+256*yH rows). Other commands are skipped.
     */
    public static List<int[]> pages(byte[] job) {
        List<int[]> pages = new ArrayList<>();
        for (int i = 0; i + 8 <= job.length; i++) {
            if (job[i] != 0x1D || job[i + 1] != 'v' || job[i + 2] != '0') continue;
            int rowBytes = (job[i + 4] & 0xFF) | (job[i + 5] & 0xFF) << 8;
            int rows = (job[i + 6] & 0xFF) | (job[i + 7] & 0xFF) << 8;
            pages.add(new int[]{rowBytes * 8, rows});
            i = Math.min(job.length, i + 8 + rowBytes * rows) - 1;
        }
        return pages;
    }
}
