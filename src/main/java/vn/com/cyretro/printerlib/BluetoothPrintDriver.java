/*
 * Drives a printer over a Bluetooth RFCOMM socket kept in mBluetoothSocket. connect starts a
 * ConnectTask, which creates and opens the socket off the main thread and reports through
 * IConnectCallback. disconnect and cancel end or abort that session. Once a socket exists, print
 * writes one payload several times in a PrintAsyncTask. printDatas, printBitmaps and
 * printBitmapsNew stream lists of payloads or converted bitmaps on the calling thread. The driver
 * and both tasks share the socket, the connecting flag and the device address. Printing needs the
 * socket from a successful connect.
 */
package vn.com.cyretro.printerlib;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.util.Pair;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;

import vn.com.cyretro.printerlib.common.MISAPrinterException;
import vn.com.cyretro.printerlib.interfaces.IConnectCallback;
import vn.com.cyretro.printerlib.interfaces.IPrintCallback;

public class BluetoothPrintDriver extends PrintDriver {
    /**
     * The Port uuid.
     */
    public static final UUID PRINT_UUID
            = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The context.
     */
    private static Context mContext;
    /**
     * Bluetooth device address.
     */
    private String mIpAddress;
    /**
     * The Connect task.
     */
    private ConnectTask mConnectTask;

    /**
     * The Bluetooth socket.
     */
    private BluetoothSocket mBluetoothSocket;

    /**
     * Instantiates a new Bluetooth print driver.
     *
     * @param mContext the m context
     */
    public BluetoothPrintDriver(Context mContext) {
        // The application context goes into a static field shared by all drivers, and each new
        // driver overwrites it. It is used for the callback message strings in connect.
        BluetoothPrintDriver.mContext = mContext.getApplicationContext();
    }

    @Override
    public boolean isConnected() {
        // Reports only whether a socket object exists. ConnectTask sets it as soon as it creates
        // the socket, before the link opens. Disconnect, a failed or cancelled connect, or an
        // interrupted write in PrintAsyncTask clears it.
        Log.d("Socket", mBluetoothSocket + "");
        return mBluetoothSocket != null;
    }

    @Override
    public void connect(BluetoothDevice device, IConnectCallback connectCallback) {
        // A connect while another is running, or while a socket exists, is refused through the
        // callback instead of replacing the session. Call disconnect first to reconnect.
        if (mIsConnecting) {
            connectCallback.onConnectionFailed(device.getAddress(),
                    mContext.getString(R.string.connecting));
            return;
        }

        if (mBluetoothSocket != null) {
            connectCallback.onConnectionFailed(device.getAddress(),
                    mContext.getString(R.string.socket_connected));
            return;
        }

        mIpAddress = device.getAddress();
        if (mConnectTask != null) {
            mConnectTask.cancel(true);
            mConnectTask = null;
        }

        mConnectTask = new ConnectTask(device, connectCallback);
        try {
            // The shared thread pool lets connecting run alongside other AsyncTasks. If the pool
            // rejects the task, execute runs it on the default serial executor instead.
            mConnectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException e) {
            mConnectTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean disconnect() throws MISAPrinterException {
        // Disconnecting without a socket is reported as an exception rather than ignored.
        if (mBluetoothSocket == null) {
            throw new MISAPrinterException("Socket is not connected");
        } else {
            try {
                mIsConnecting = false;
                mBluetoothSocket.close();
                mBluetoothSocket = null;
                // The inherited buffer is replaced with an empty one so its content does not carry
                // into the next connection.
                mByteArrayOutputStream = new ByteArrayOutputStream();
                return true;
            } catch (IOException exception) {
                throw new MISAPrinterException(exception.getMessage());
            }
        }
    }

    @Override
    public void cancel() throws MISAPrinterException {
        // Only a connect in progress can be cancelled. ConnectTask.onCancelled then clears the
        // connecting flag, closes any socket it created and reports onConnectionCancelled.
        if (mIsConnecting && mConnectTask != null) {
            mConnectTask.cancel(true);
        } else {
            throw new MISAPrinterException("No connection is in progress");
        }
    }

    @Override
    public void print(byte[] datas, int pageNum, long sleepingTime, IPrintCallback printCallback) {
        // Without a socket, the failure is reported at once on the calling thread and no task
        // starts.
        if (mBluetoothSocket == null) {
            printCallback.printError(mIpAddress, "Connection failed");
            return;
        }

        // The task writes the whole payload pageNum times, sleeping sleepingTime milliseconds
        // after each copy. The result is reported on the main thread in onPostExecute.
        PrintAsyncTask printTask = new PrintAsyncTask(datas, pageNum, sleepingTime, printCallback);
        try {
            printTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException e) {
            printTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printDatas(List<Pair<byte[], Integer>> datas, long sleep, final IPrintCallback printCallback) {
        // Runs on the calling thread, so it blocks through every write and sleep. With a null
        // callback, nothing is written at all.
        if (printCallback != null) {
            printCallback.prePrint(mIpAddress);
            boolean success = true;
            String error = null;
            byte[] buff = new byte[2048];
            // Each pair holds a payload and a copy count. Example: a 5000-byte payload with count
            // 2 goes out twice as chunks of 2048, 2048 and 904 bytes. Each chunk is flushed, and a
            // sleep follows each copy.
            for (Pair<byte[], Integer> data : datas) {
                try {
                    for (int index = 0; index < data.second; index++) {
                        InputStream input = new ByteArrayInputStream(data.first);
                        int count;
                        while ((count = input.read(buff)) != -1) {
                            mBluetoothSocket.getOutputStream().write(buff, 0, count);
                            mBluetoothSocket.getOutputStream().flush();
                        }
                        input.close();
                        Thread.sleep(sleep);
                    }
                } catch (Exception e) {
                    // A failure stops the remaining copies of this entry only, and later entries
                    // are still sent. The last error message seen is the one reported.
                    error = e.getMessage();
                    success = false;
                } finally {
                    // The final flush runs even after a failure, and an error there also marks the
                    // whole run failed.
                    try {
                        if (mBluetoothSocket.getOutputStream() != null) {
                            mBluetoothSocket.getOutputStream().flush();
                        }
                    } catch (Exception e) {
                        error = e.getMessage();
                        success = false;
                    }
                }
            }

            // One callback covers the whole list: it reports success only if no write or flush
            // failed.
            if (success) {
                printCallback.printSuccess(mIpAddress);
            } else {
                printCallback.printError(mIpAddress, error);
            }
        }
    }

    @Override
    public void printBitmaps(List<Pair<Bitmap, Integer>> bitmaps, long sleep, final IPrintCallback printCallback) {
        // Streams like printDatas, but each bitmap is first turned into bytes by the inherited
        // convertBitmap2ByteArray. The conversion runs once per entry and its result is reused for
        // every copy.
        if (printCallback != null) {
            printCallback.prePrint(mIpAddress);
            boolean success = true;
            String error = null;
            byte[] buff = new byte[2048];
            for (Pair<Bitmap, Integer> bitmap : bitmaps) {
                byte[] data = convertBitmap2ByteArray(bitmap.first);
                try {
                    for (int index = 0; index < bitmap.second; index++) {
                        InputStream input = new ByteArrayInputStream(data);
                        int count;
                        while ((count = input.read(buff)) != -1) {
                            mBluetoothSocket.getOutputStream().write(buff, 0, count);
                            mBluetoothSocket.getOutputStream().flush();
                        }
                        Thread.sleep(sleep);
                    }
                } catch (Exception e) {
                    error = e.getMessage();
                    success = false;
                } finally {
                    try {
                        if (mBluetoothSocket.getOutputStream() != null) {
                            mBluetoothSocket.getOutputStream().flush();
                        }
                    } catch (Exception e) {
                        error = e.getMessage();
                        success = false;
                    }
                }
            }

            if (success) {
                printCallback.printSuccess(mIpAddress);
            } else {
                printCallback.printError(mIpAddress, error);
            }
        }
    }

    @Override
    public boolean printBitmapsNew(List<Pair<Bitmap, Integer>> bitmaps) {
        // Blocking variant without a callback, with a fixed 500 ms pause after each copy. It
        // returns true only if every entry was sent, and false for an empty list because success
        // starts false.
        try {
            boolean success = false;
            byte[] buff = new byte[2048];
            for (Pair<Bitmap, Integer> bitmap : bitmaps) {
                byte[] data = convertBitmap2ByteArray(bitmap.first);
                try {
                    for (int index = 0; index < bitmap.second; index++) {
                        InputStream input = new ByteArrayInputStream(data);
                        int count;
                        while ((count = input.read(buff)) != -1) {
                            mBluetoothSocket.getOutputStream().write(buff, 0, count);
                            mBluetoothSocket.getOutputStream().flush();
                        }
                        Thread.sleep(500);
                    }
                    // Reached only after every copy of this entry was written.
                    success = true;
                } catch (Exception e) {
                    success = false;
                } finally {
                    try {
                        if (mBluetoothSocket.getOutputStream() != null) {
                            mBluetoothSocket.getOutputStream().flush();
                        }
                    } catch (Exception e) {
                        success = false;
                    }
                }

                // Stops at the first entry that fails.
                if (!success) {
                    return false;
                }
            }

            return success;
        } catch (Exception e) {
            // Failures outside the per-entry try, such as a bitmap conversion error or a null
            // list, end here and return false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The type Print async task.
     */
    private class PrintAsyncTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Data will be written to Output Stream.
         */
        private final byte[] data;
        /**
         * Number of page will be printed.
         */
        private long mPageNum;
        /**
         * Sleeping time before sending next data.
         */
        private long mTimeSleep;
        /**
         * The callback will be called after print task finish.
         */
        private IPrintCallback mCallBack;
        /**
         * The Error message.
         */
        private String mError;

        /**
         * Instantiates a new Print async task.
         *
         * @param data         the data
         * @param pageNum      the page num
         * @param time         the time
         * @param printCallback the call back
         */
        public PrintAsyncTask(byte[] data, int pageNum, long time, IPrintCallback printCallback) {
            super();
            this.mPageNum = pageNum;
            this.mTimeSleep = time;
            this.mCallBack = printCallback;
            this.data = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // prePrint runs on the main thread before any byte is written.
            mCallBack.prePrint(mIpAddress);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean success;
            OutputStream os = null;
            try {
                endPage();
                os = null;
                // Each iteration writes the whole payload again. A pageNum of zero or less writes
                // nothing and still reports success.
                for (int i = 0; i < mPageNum; i++) {
                    os = mBluetoothSocket.getOutputStream();
                    os.write(data);
                    os.flush();
                    try {
                        Thread.sleep(mTimeSleep);
                        // os is cleared after each completed pause. The finally block below
                        // therefore acts only when the last copy's write, flush or pause did not
                        // complete.
                        os = null;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
                mError = e.getMessage();
                success = false;
            } finally {
                // In that case the stream is closed and the driver forgets the socket. isConnected
                // then turns false, and the next print fails at once until a reconnect.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        mError = e.getMessage();
                        success = false;
                    }
                    mBluetoothSocket = null;
                }
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                mCallBack.printSuccess(mIpAddress);
            } else {
                mCallBack.printError(mIpAddress, mError);
            }
        }
    }

    /**
     * The type Connect task.
     */
    public class ConnectTask extends AsyncTask<URL, Integer, Long> {

        /**
         * The constant RESULT_CONNECT_SUCCESS.
         */
        public static final int RESULT_CONNECT_SUCCESS = 1;
        /**
         * The constant RESULT_CONNECT_FAILED.
         */
        public static final int RESULT_CONNECT_FAILED = 0;
        /**
         * The Device.
         */
        BluetoothDevice device;
        /**
         * The Error.
         */
        String error = "";
        /**
         * The Listener.
         */
        private IConnectCallback listener;

        /**
         * Instantiates a new Connect task.
         *
         * @param device the device
         */
        public ConnectTask(BluetoothDevice device, IConnectCallback listener) {
            super();
            this.device = device;
            this.listener = listener;
        }

        @Override
        protected void onCancelled() {
            // A task replaced by a newer connect leaves the shared state to the newer task.
            if (mConnectTask != this) {
                return;
            }
            // Clears the connecting flag and closes any socket the background step had created. A
            // cancelled connect leaves no stale socket behind, and connect can be called again.
            mIsConnecting = false;
            if (mBluetoothSocket != null) {
                try {
                    mBluetoothSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mBluetoothSocket = null;
            }

            listener.onConnectionCancelled(mIpAddress);
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs inside executeOnExecutor on the calling thread. mIsConnecting is
            // therefore already true when connect returns, and a repeated connect is refused.
            listener.onStartConnecting(mIpAddress);
            mIsConnecting = true;
            mByteArrayOutputStream = new ByteArrayOutputStream();
        }

        @Override
        protected Long doInBackground(URL... params) {
            // The socket comes from calling BluetoothDevice.createRfcommSocket reflectively with
            // channel 1. It is opened below with a blocking connect.
            try {
                Method method = device.getClass().getMethod("createRfcommSocket",
                        int.class);
                mBluetoothSocket = (BluetoothSocket) method.invoke(device, 1);
            } catch (SecurityException e) {
                mBluetoothSocket = null;
                error = "Bluetooth port error";
                return 0L;
            } catch (IllegalArgumentException e) {
                mBluetoothSocket = null;
                error = "Bluetooth port error";
                return 0L;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return 0L;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return 0L;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return 0L;
            }
            try {
                // Blocks this background thread until the link opens or fails. On failure, the
                // socket stays set and onPostExecute closes it.
                mBluetoothSocket.connect();
            } catch (IOException e) {
                e.printStackTrace();
                error = e.getMessage();
                // Evaluates to 0L, the same value the reflection failures return, so every failure
                // takes the same branch in onPostExecute.
                return RESULT_CONNECT_FAILED + 0L;
            }
            return RESULT_CONNECT_SUCCESS + 0L;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Long result) {
            mIsConnecting = false;
            // Adding 0L makes the right side a long, so the boxed Long result is unboxed and
            // compared by value.
            if (result == RESULT_CONNECT_SUCCESS + 0L) {
                if (listener != null) {
                    listener.onConnectionSuccess(mIpAddress);
                }
            } else { /* if result = 0 (false) */
                // A failed attempt may have created a socket that never connected. It is closed
                // and cleared so isConnected is false and connect can be retried.
                if (mBluetoothSocket != null) {
                    try {
                        mBluetoothSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mBluetoothSocket = null;
                }
                if (listener != null) {
                    listener.onConnectionFailed(mIpAddress, "Connection failed: " + error);
                    Log.i("ContentValues", "onConnectionFailed, onPostExecute");
                }
            }
        }
    }
}
