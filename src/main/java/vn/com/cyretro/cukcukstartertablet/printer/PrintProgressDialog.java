/*
 * Renders an invoice into a view, connects to its printer, prints a captured bitmap and reports
 * the outcome. setup must come first: it stores the print data and creates a PrinterConnection. On
 * the first resume, after a 300 ms delay, the matching invoice view is added to the container and
 * a connect is queued behind it. A successful connect captures the view as a bitmap and prints it
 * on a background PrintThread. Every outcome is sent to PrintHandler as message 1 (success, close
 * normally) or 0 (failure). A connection failure is retried once, and the dialog cannot be
 * cancelled except through the back key.
 */
package vn.com.cyretro.cukcukstartertablet.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BindingDialogFragment;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.BasePrintView;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.InvoiceView;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.InvoiceView2;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.printerlib.interfaces.IConnectCallback;
import vn.com.cyretro.printerlib.interfaces.IPrintTextCallback;

public class PrintProgressDialog extends BindingDialogFragment {
    LinearLayout container;
    /**
     * Created in onResume, and read later by startPrintThread to capture the bitmap; it is null
     * until the delayed runnable has run.
     */
    BasePrintView invoiceView;
    private PrintDialogListener listener;
    private PrinterConnection printJob;
    /**
     * Created with the no-argument Handler constructor, so messages from PrintThread are handled
     * on the looper of the thread that built the dialog.
     */
    private final PrintHandler handler = new PrintHandler(this);
    private PrintInfoWrapper printInfoWrapper;
    /**
     * Counts connection retries; canRetry allows only one.
     */
    private int retryCount = 0;
    /**
     * Never changed in this code, so closeDialog always dismisses.
     */
    private boolean closeOnPrint = true;
    /**
     * Keeps a second onResume, for example after returning from another screen, from building the
     * view and connecting again.
     */
    private boolean printStarted = false;


    public static PrintProgressDialog newInstance() {
        return new PrintProgressDialog();
    }


    @Override
    protected void initViews(View view) {
        try {
            container = view.findViewById(R.id.viewContainerPrint);

            // Together with the cancel settings below, this means the back-key listener is the
            // only user path out of the dialog while printing.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().setOnKeyListener(keyListener);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            IntentFilter connectDeviceFilter = new IntentFilter();
            connectDeviceFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            connectDeviceFilter.addAction(BluetoothDevice.ACTION_FOUND);
            connectDeviceFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            connectDeviceFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            connectDeviceFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public String getDialogTag() {
        return PrintProgressDialog.class.getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (printJob != null && !printStarted) {
                printStarted = true;
                // Runs only on the first resume, so one invoice view is added and one
                // connection started.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // K80 pages use InvoiceView2; every other page type falls back to
                            // InvoiceView.
                            if (printInfoWrapper.getPrintInfo().getPageType() == PageType.K80.getValue()) {
                                invoiceView = new InvoiceView2(getContext());
                            } else {
                                invoiceView = new InvoiceView(getContext());
                            }


                            invoiceView.setPrintInfoWrapper(printInfoWrapper);
                            // Items are loaded before addView, so the view enters the layout with
                            // its content in place.
                            invoiceView.reloadItems();
                            container.addView(invoiceView);
                            // The connect is queued on the UI thread behind addView, so the
                            // invoice view is already in the container when a successful connect
                            // later captures it.
                            container.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        connectPrinter();
                                    } catch (Exception ex) {
                                        AppUtils.logException(ex);
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                }, 300);

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Must be called before the dialog resumes. If getPrintInfo() returns null, printJob stays
     * null and onResume neither builds the view nor connects. The application context is used so
     * the connection does not hold this dialog's context.
     */
    public void setup(PrintInfoWrapper printInfoWrapper, PrintDialogListener listener) {
        try {
            this.listener = listener;
            this.printInfoWrapper = printInfoWrapper;
            PrintInfo printInfo = printInfoWrapper.getPrintInfo();
            if (printInfo != null) {
                printJob = new PrinterConnection(MyApplication.getInstance().getApplicationContext(),
                        printInfo);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Key events come for both press and release, so closeDialog runs only on release.
            // Returning false leaves default handling, which does nothing because the
            // dialog is not cancelable.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                closeDialog();
            }
            return false;
        }
    };

    /**
     * Used both for the back key and for a successful print: it disconnects, dismisses, and then
     * reports onPrintClosed with this dialog.
     */
    private void closeDialog() {
        try {
            if (printJob != null) printJob.disconnect2();
            if (closeOnPrint) dismiss();
            if (listener != null) listener.onPrintClosed(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Worked case: the first failure sees 0 < 1 and retries, raising the count to 1; the second
     * failure sees 1 < 1 false and reports failure.
     */
    private boolean canRetry() {
        return retryCount < 1;
    }

    private void connectPrinter() {
        try {
            if (printJob != null) {
                Context context = MyApplication.getInstance().getApplicationContext();
                // Without a network the connect is never tried; message 0 takes the failure path
                // right away.
                if (!AppUtils.isNetworkConnected(context)) {
                    handler.sendEmptyMessage(0);
                } else {
                    printJob.connect2(new IConnectCallback() {
                        @Override
                        public void onConnectionSuccess(String s) {
                            try {
                                onPrinterConnected();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onConnectionFailed(String s, String s1) {
                            try {
                                onConnectionFailed2();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        // Cancellation and connect-start events are ignored, so a cancelled
                        // connect sends no message and the dialog stays open.
                        @Override
                        public void onConnectionCancelled(String s) {

                        }

                        @Override
                        public void onStartConnecting(String s) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_progress_print;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Any exception while starting the print is turned into message 0, so the dialog does not stay
     * open with no outcome.
     */
    private void onPrinterConnected() {
        try {
            startPrintThread();
        } catch (Exception e) {
            handler.sendEmptyMessage(0);
            AppUtils.logException(e);
        }
    }

    private void startPrintThread() {
        try {
            // The bitmap must be stored before buildPrintPages runs, because that method reads it
            // back from the wrapper.
            printInfoWrapper.setBitmap(invoiceView.captureBitmap());
            new PrintThread(buildPrintPages(), printJob).start();
        } catch (Exception e) {
            handler.sendEmptyMessage(0);
            AppUtils.logException(e);
        }

    }

    /**
     * Tạo danh sách các trang cần in dựa trên invoice view
     *
     * @return List<Pair < Bitmap, Integer>>
     */
    private List<Pair<Bitmap, Integer>> buildPrintPages() {
        // Always one page: the captured bitmap paired with the value from getPageNumber.
        List<Pair<Bitmap, Integer>> pages = new ArrayList<>();
        pages.add(new Pair<>(printInfoWrapper.getBitmap(), printInfoWrapper.getPrintInfo().getPageNumber()));
        return pages;
    }

    /**
     * Xử lý mất kết nối
     */
    private void onConnectionFailed2() {
        try {
            if (canRetry()) {
                // The count is raised after connectPrinter returns; the count seen by a later
                // failure depends on when connect2 calls back.
                connectPrinter();
                retryCount++;
            } else {
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * In lỗi
     */
    private void onPrintFailed() {
        // Unlike closeDialog, this path dismisses before disconnecting and reports onPrintFailed
        // instead of onPrintClosed.
        try {
            dismiss();
            if (printJob != null) printJob.disconnect2();
            if (listener != null) listener.onPrintFailed();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * In thành công
     */
    private void onPrintSuccess() {
        // Success and back-key close share one path, so the listener gets onPrintClosed for both.
        closeDialog();
    }

    /**
     * Định nghĩa các message được gửi tới dialog màn hình in dựa vào kết quả của quá trình in
     * (0: failed, 1: success)
     */
    private class PrintHandler extends Handler {
        /**
         * The weak reference lets the dialog be collected while messages are still queued; a
         * cleared reference makes handleMessage skip the message.
         */
        private final WeakReference<PrintProgressDialog> dialogRef;

        PrintHandler(PrintProgressDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                final PrintProgressDialog dialog = dialogRef.get();
                if (dialog != null) {
                    switch (msg.what) {
                        case 1:
                            onPrintSuccess();

                            break;
                        case 0:
                            onPrintFailed();

                            break;
                    }
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }


    /**
     * Thread in dữ liệu
     */
    private class PrintThread extends Thread {
        private List<Pair<Bitmap, Integer>> pages;
        private PrinterConnection printer;

        PrintThread(List<Pair<Bitmap, Integer>> pages, PrinterConnection printer) {
            this.pages = pages;
            this.printer = printer;
        }

        @Override
        public void run() {
            try {
                super.run();
                printer.printPages(pages, new IPrintTextCallback() {
                    @Override
                    public void printSuccess(String s) {
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void printError(String s, String s1) {
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void prePrint(String s) {

                    }
                });
            } catch (Exception e) {
                handler.sendEmptyMessage(0);
                AppUtils.logException(e);
            }
        }
    }


    /**
     * onPrintFailed follows a failed connect or print; onPrintClosed follows a successful print or
     * a back-key close.
     */
    public interface PrintDialogListener {
        void onPrintFailed();

        void onPrintClosed(PrintProgressDialog dialog);
    }

}
