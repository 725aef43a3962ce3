package vn.com.cyretro.printerlib;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.util.Pair;

import java.io.ByteArrayOutputStream;
import java.util.List;

import vn.com.cyretro.printerlib.common.MISAPrinterException;
import vn.com.cyretro.printerlib.interfaces.IConnectCallback;
import vn.com.cyretro.printerlib.interfaces.IPrintCallback;

/**
 * Base of the printer drivers. It turns a page bitmap into ESC/POS bytes; each driver sends them
 * over its own connection.
 */
public abstract class PrintDriver {
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final String NOT_SUPPORTED = "Not supported by this driver";

    /**
     * True while a connect task is running.
     */
    protected boolean mIsConnecting;
    /**
     * The bytes of the page being built.
     */
    protected ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();

    public abstract boolean isConnected();

    public abstract boolean disconnect() throws MISAPrinterException;

    /**
     * Prints the pages on the calling thread and tells whether every write succeeded.
     */
    public abstract boolean printBitmapsNew(List<Pair<Bitmap, Integer>> bitmaps);

    /**
     * Connecting to a Bluetooth device; only BluetoothPrintDriver can.
     */
    public void connect(BluetoothDevice device, IConnectCallback connectCallback) {
        connectCallback.onConnectionFailed(device.getAddress(), NOT_SUPPORTED);
    }

    public void cancel() throws MISAPrinterException {
        throw new MISAPrinterException("No connection is in progress");
    }

    public void print(byte[] datas, int pageNum, long sleepingTime, IPrintCallback printCallback) {
        printCallback.printError(null, NOT_SUPPORTED);
    }

    public void printDatas(List<Pair<byte[], Integer>> datas, long sleep, IPrintCallback printCallback) {
        printCallback.printError(null, NOT_SUPPORTED);
    }

    public void printBitmaps(List<Pair<Bitmap, Integer>> bitmaps, long sleep, IPrintCallback printCallback) {
        printCallback.printError(null, NOT_SUPPORTED);
    }

    /**
     * One printed page: ESC @ (reset), the bitmap as a GS v 0 raster image with 1 bit per pixel,
     * most significant bit leftmost, rows padded to whole bytes, where a pixel is printed when it
     * is dark (luminance below 128) and not transparent; then the feed and cut of endPage.
     * Example: a 10 x 2 bitmap gives the header 1D 76 30 00 02 00 02 00 and 2 bytes per row.
     */
    public byte[] convertBitmap2ByteArray(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        mByteArrayOutputStream.reset();
        mByteArrayOutputStream.write(ESC);
        mByteArrayOutputStream.write('@');
        mByteArrayOutputStream.write(GS);
        mByteArrayOutputStream.write('v');
        mByteArrayOutputStream.write('0');
        mByteArrayOutputStream.write(0);
        mByteArrayOutputStream.write(bytesPerRow & 0xFF);
        mByteArrayOutputStream.write((bytesPerRow >> 8) & 0xFF);
        mByteArrayOutputStream.write(height & 0xFF);
        mByteArrayOutputStream.write((height >> 8) & 0xFF);
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            byte[] row = new byte[bytesPerRow];
            for (int x = 0; x < width; x++) {
                int pixel = pixels[x];
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587
                        + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) >= 128 && luminance < 128) {
                    row[x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            mByteArrayOutputStream.write(row, 0, row.length);
        }
        endPage();
        return mByteArrayOutputStream.toByteArray();
    }

    /**
     * Ends the page in the buffer: feeds 4 lines (ESC d 4) and cuts the paper (GS V 66 0).
     */
    public void endPage() {
        mByteArrayOutputStream.write(ESC);
        mByteArrayOutputStream.write('d');
        mByteArrayOutputStream.write(4);
        mByteArrayOutputStream.write(GS);
        mByteArrayOutputStream.write('V');
        mByteArrayOutputStream.write(66);
        mByteArrayOutputStream.write(0);
    }
}
