/*
 * Serializes print jobs so that only one job uses the shared PrinterConnection at a time. When the
 * manager is free, enqueuePrint starts a job at once, reusing the open connection if the ipMac
 * matches and replacing it otherwise; while another job prints, the new job waits in a FIFO queue.
 * Each job connects if needed (one retry), then prints synchronously on an AsyncTask (up to three
 * retries) and reports through its own PrintCallback. It then polls the queue and passes the next
 * job back through enqueuePrint, disconnecting after a print when nothing is waiting. Fields are
 * read and written without locks.
 */
package vn.com.cyretro.cukcukstartertablet.printer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.printerlib.interfaces.IConnectCallback;

public class PrintQueueManager {
    /**
     * onPrintStart can fire several times per job: when connecting starts, in
     * PrintTask.onPreExecute, and again for each print retry.
     */
    public interface PrintCallback {
        void onPrintStart();

        void onPrintSuccess();

        void onPrintError();

        void onConnectError();
    }

    /**
     * Captures one enqueuePrint call made while another job was printing; it is replayed unchanged
     * when polled from the queue.
     */
    class PrintJob {
        public PrintJob(PrintInfo info, List<Pair<Bitmap, Integer>> pages, PrintCallback callback) {
            this.info = info;
            this.pages = pages;
            this.callback = callback;
        }

        private PrintInfo info;
        private List<Pair<Bitmap, Integer>> pages;

        public PrintCallback getCallback() {
            return callback;
        }

        public PrintInfo getInfo() {
            return info;
        }

        public List<Pair<Bitmap, Integer>> getPages() {
            return pages;
        }

        private PrintCallback callback;
    }


    private Context context;
    /**
     * FIFO of waiting jobs; jobs are added only while printing is true.
     */
    private final Queue<PrintJob> queue = new LinkedList<>();
    /**
     * Kept across jobs, and not discarded when the queue drains, so a later job with the same
     * ipMac reuses this object.
     */
    private PrinterConnection connection;
    /**
     * True from the moment a job starts until it succeeds or gives up; enqueuePrint uses it to
     * decide between starting and queueing.
     */
    private boolean printing = false;
    /**
     * maxPrintRetries of 3 allows four print attempts per job (counts 0, 1 and 2 retry, and 3
     * gives up); maxConnectRetries of 1 allows two connection attempts.
     */
    final private int maxPrintRetries = 3;
    final private int maxConnectRetries = 1;
    /**
     * Shared across jobs and set back to 0 when a job succeeds or gives up.
     */
    private int printRetryCount = 0;
    private PrintTask printTask;



    public boolean isIdle() {
        return this.queue.isEmpty() && !printing;
    }

    /**
     * Clears the active-job state so the next enqueuePrint starts at once and builds a new
     * connection; waiting jobs stay in the queue.
     */
    public void reset() {
        this.connection = null;
        this.printing = false;
        this.printRetryCount = 0;
    }

    public PrintQueueManager(Context context) {
        this.context = context;
    }

    public void enqueuePrint(List<Pair<Bitmap, Integer>> pages, PrintInfo info, PrintCallback callback) {
        try {
            // Connection choice: none yet creates one; a different ipMac (TextUtils.equals, so two
            // nulls count as equal) disconnects and replaces it; the same ipMac keeps the link and
            // only swaps in the new PrintInfo.
            if (printing) {
                Log.d("onPrint: ", "Add to queue");
                queue.add(new PrintJob(info, pages, callback));
            } else {
                printing = true;
                if (connection == null) {
                    connection = new PrinterConnection(context, info);
                } else if (!TextUtils.equals(connection.getInfo().getIpMac(), info.getIpMac())) {
                    connection.disconnect2();
                    connection = new PrinterConnection(context, info);
                } else {
                    connection.setInfo(info);
                }
                // An already connected printer skips connect2 and prints right away.
                if (!connection.isConnected2()) {
                    connection.connect2(new IConnectCallback() {
                        // Lives on this callback object; connect2(this) reuses the same object, so
                        // the count carries over to the retry.
                        int connectRetries = 0;
                        @Override
                        public void onStartConnecting(String info) {
                            callback.onPrintStart();
                        }

                        @Override
                        public void onConnectionCancelled(String info) {
                            // printing is cleared before the next job is pulled, so that job's
                            // enqueuePrint starts it instead of queueing it again.
                            printing = false;
                            callback.onConnectError();
                            PrintJob nextJob = queue.poll();
                            if (nextJob != null) {
                                enqueuePrint(nextJob.getPages(), nextJob.getInfo(), nextJob.getCallback());
                            }
                        }

                        @Override
                        public void onConnectionSuccess(String info) {
                            try {
                                connectRetries = 0;
                                startPrint(pages, callback);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                                callback.onPrintError();
                            }
                        }

                        @Override
                        public void onConnectionFailed(String macIp, String msg) {
                            try{
                                if (connectRetries < maxConnectRetries) {
                                    Log.d("onPrint: ", "Retry Connection");
                                    connectRetries++;
                                    connection.connect2(this);
                                } else {
                                    // Only this job gives up; the next queued job still gets its
                                    // own connection attempts.
                                    connectRetries = 0;
                                    printing = false;
                                    callback.onConnectError();
                                    PrintJob nextJob = queue.poll();
                                    if (nextJob != null) {
                                        enqueuePrint(nextJob.getPages(), nextJob.getInfo(), nextJob.getCallback());
                                    }
                                }
                            }catch (Exception e){
                                AppUtils.logException(e);
                                callback.onConnectError();
                            }



                        }
                    });
                } else {
                    startPrint(pages, callback);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    private void startPrint(List<Pair<Bitmap, Integer>> pages, PrintCallback callback) {
        try{
            // A retry replaces the previous task; cancel(true) also interrupts the task if it is
            // still running.
            if (printTask != null){
                printTask.cancel(true);
                printTask = null;
            }
            // Wraps the caller's callback to add retries and queue advancement; onPrintStart and
            // onConnectError pass straight through.
            printTask = new PrintTask(pages, new PrintCallback() {
                @Override
                public void onPrintStart() {
                    callback.onPrintStart();
                }

                @Override
                public void onPrintSuccess() {
                    try{
                        // State is cleared before the caller hears of success, so a callback that
                        // enqueues a new job starts it directly.
                        printRetryCount = 0;
                        printing = false;
                        callback.onPrintSuccess();
                        PrintJob nextJob = queue.poll();
                        if (nextJob != null) {
                            enqueuePrint(nextJob.getPages(), nextJob.getInfo(), nextJob.getCallback());
                        } else {
                            // The queue is empty, so the printer link is released, while the
                            // connection object is kept for reuse.
                            connection.disconnect2();
                        }
                    }catch (Exception e){
                        AppUtils.logException(e);
                        callback.onPrintError();
                    }

                }

                @Override
                public void onPrintError() {
                    try{
                        if (printRetryCount < maxPrintRetries) {
                            Log.d("onPrint: ", "Retry Print");
                            printRetryCount++;
                            // Retries with the same pages on the existing connection, without
                            // reconnecting first.
                            startPrint(pages, callback);
                        } else {
                            printRetryCount = 0;
                            printing = false;
                            callback.onPrintError();
                            PrintJob nextJob = queue.poll();
                            if (nextJob != null) {
                                enqueuePrint(nextJob.getPages(), nextJob.getInfo(), nextJob.getCallback());
                            } else {
                                connection.disconnect2();
                            }
                        }
                    }catch (Exception e){
                        AppUtils.logException(e);
                        callback.onPrintError();
                    }

                }

                @Override
                public void onConnectError() {
                    callback.onConnectError();
                }
            });
            printTask.execute();
        }catch (Exception e){
            AppUtils.logException(e);
            callback.onPrintError();
        }

    }

    /**
     * Runs the blocking printPagesSync in doInBackground; onPreExecute and onPostExecute run on
     * the main thread, where the wrapper callbacks change the manager's state.
     */
    @SuppressLint("StaticFieldLeak")
    private class PrintTask extends AsyncTask<Void, Void, Boolean> {
        private List<Pair<Bitmap, Integer>> pages;
        private PrintCallback callback;

        PrintTask(List<Pair<Bitmap, Integer>> pages, PrintCallback callback) {
            this.pages = pages;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            callback.onPrintStart();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Reads the manager's connection field when the background work runs, not when the
                // task was built.
                return connection.printPagesSync(pages);
            } catch (Exception e) {
                AppUtils.logException(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                callback.onPrintSuccess();
            } else {
                callback.onPrintError();
            }
        }
    }
}
