package vn.com.cyretro.printerlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.util.Pair;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import vn.com.cyretro.printerlib.common.MISAPrinterException;
import vn.com.cyretro.printerlib.interfaces.IConnectCallback;
import vn.com.cyretro.printerlib.interfaces.IPrintTextCallback;

/**
 * Prints over a TCP socket to a network printer's raw port. "Connected" means only that mSocket
 * is non-null.
 */
public class WifiPrintDriver extends PrintDriver {
    /**
     * The raw printing port used when none is given.
     */
    public static final int DEFAULT_PORT = 9100;
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * Printer IP address.
     */
    private String mIpAddress;
    private Socket mSocket;
    private String mError;

    /**
     * The context is not needed for a socket; the constructor matches the other drivers.
     */
    public WifiPrintDriver(Context context) {
    }

    @Override
    public boolean isConnected() {
        return mSocket != null;
    }

    /**
     * Connects on a background task. The callback runs on the main thread, like the Bluetooth
     * driver's.
     */
    public void connect(String ip, int port, IConnectCallback connectCallback) {
        mIpAddress = ip;
        ConnectTask connectTask = new ConnectTask(ip, port > 0 ? port : DEFAULT_PORT, connectCallback);
        try {
            connectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException e) {
            connectTask.execute();
        }
    }

    /**
     * Closes the socket. Returns false when there was none.
     */
    @Override
    public boolean disconnect() throws MISAPrinterException {
        if (mSocket == null) {
            return false;
        }
        try {
            mSocket.close();
            return true;
        } catch (IOException exception) {
            throw new MISAPrinterException(exception.getMessage());
        } finally {
            mSocket = null;
        }
    }

    /**
     * Runs on the calling thread, with one callback for the whole list.
     */
    public void printBitmaps(List<Pair<Bitmap, Integer>> bitmaps, IPrintTextCallback printCallback) {
        printCallback.prePrint(mIpAddress);
        if (printBitmapsNew(bitmaps)) {
            printCallback.printSuccess(mIpAddress);
        } else {
            printCallback.printError(mIpAddress, mError);
        }
    }

    /**
     * Writes each page as many times as its count says. Each pair is (page, copies).
     */
    @Override
    public boolean printBitmapsNew(List<Pair<Bitmap, Integer>> bitmaps) {
        try {
            OutputStream output = mSocket.getOutputStream();
            for (Pair<Bitmap, Integer> bitmap : bitmaps) {
                byte[] data = convertBitmap2ByteArray(bitmap.first);
                for (int index = 0; index < bitmap.second; index++) {
                    output.write(data);
                }
            }
            output.flush();
            return true;
        } catch (Exception e) {
            mError = e.getMessage();
            return false;
        }
    }

    /**
     * The type Connect task.
     */
    private class ConnectTask extends AsyncTask<Void, Void, Boolean> {
        private final String ip;
        private final int port;
        private final IConnectCallback listener;
        private String error;

        ConnectTask(String ip, int port, IConnectCallback listener) {
            this.ip = ip;
            this.port = port;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            mIsConnecting = true;
            listener.onStartConnecting(ip);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
                Socket previous = mSocket;
                mSocket = socket;
                if (previous != null) {
                    try {
                        previous.close();
                    } catch (IOException ignored) {
                    }
                }
                return true;
            } catch (IOException e) {
                error = e.getMessage();
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mIsConnecting = false;
            if (result) {
                listener.onConnectionSuccess(ip);
            } else {
                listener.onConnectionFailed(ip, "Connection failed: " + error);
            }
        }
    }
}
