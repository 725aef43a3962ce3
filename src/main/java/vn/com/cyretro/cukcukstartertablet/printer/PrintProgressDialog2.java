/*
 * Shows a progress dialog that the user cannot cancel by touch. It renders one kitchen/bar ticket
 * into an on-screen view, captures that view as a bitmap and sends it to a printer. setPrintData
 * must run before the dialog resumes. onResume then, once per instance, waits 300 ms, builds a K80
 * or K58 view, and posts connectPrinter. When the connection succeeds, the view is captured and
 * printed on a PrintThread, whose results come back as HANDLE_DONE or HANDLE_ERROR messages
 * through PrintHandler. Done disconnects, dismisses and reports onCancelled; an error dismisses,
 * disconnects and reports onPrintAborted.
 */
package vn.com.cyretro.cukcukstartertablet.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.KitchenBarDefaultPrintView;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.KitchenBarK58PrintView;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.KitchenBarPrintView;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintKitchenBarInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.printerlib.interfaces.IConnectCallback;
import vn.com.cyretro.printerlib.interfaces.IPrintTextCallback;

public class PrintProgressDialog2 extends BindingDialogFragment {
    /**
     * Nothing is passed through fragment arguments, so callers must follow this with setPrintData
     * before the dialog resumes.
     */
    public static PrintProgressDialog2 newInstance() {
        return new PrintProgressDialog2();
    }

    // region Fields
    private static final int HANDLE_ERROR = 0;
    /**
     * HANDLE_DONE and HANDLE_ERROR are the only message codes PrintHandler acts on; any other what
     * value is ignored.
     */
    private static final int HANDLE_DONE = 1;
    /**
     * Created with the fragment, so it uses the Looper of the thread that constructed the dialog;
     * print and connection results are routed through it as messages.
     */
    private final PrintHandler handler = new PrintHandler(this);
    /**
     * Connection retries used so far; canRetry allows one retry, so a failing printer gets at most
     * two connect attempts per dialog.
     */
    private int retryCount = 0;
    /**
     * Guards onResume so the render-and-print sequence starts once, even if the dialog is paused
     * and resumed again.
     */
    private boolean printStarted = false;
    /**
     * Not changed anywhere in this class, so closeDialog dismisses whenever it runs.
     */
    private boolean dismissOnFinish = true;
    /**
     * Null until setPrintData receives a wrapper with non-null PrintInfo; while it is null,
     * onResume starts nothing and the close paths skip disconnecting.
     */
    private PrinterConnection printerConnection;
    /**
     * Assigned in the delayed onResume runnable; startPrinting captures it, so printing depends on
     * that runnable having run first.
     */
    KitchenBarPrintView kitchenBarView;
    LinearLayout container;

    //endregion
    private PrintDialogListener listener;
    /**
     * Holds the ticket data and, once startPrinting has run, the captured bitmap that
     * buildPrintPages reads back.
     */
    private PrintKitchenBarInfoWrapper printInfoWrapper;

    @Override
    protected void initViews(View view) {
        // Back-press and outside-touch cancel are both turned off, so the back key reaches the
        // dialog only through keyListener, which closes it on release.
        try {
            container = view.findViewById(R.id.viewContainerPrint);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().setOnKeyListener(keyListener);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
       IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public String getDialogTag() {
        return PrintProgressDialog2.class.getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Requires setPrintData to have built a connection already; printStarted is set before
            // the delay so a second resume inside the 300 ms cannot schedule another print.
            if (printerConnection != null && !printStarted) {
                printStarted = true;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only PageType K80 selects the default view; every other page type
                            // value, including unknown ones, falls back to the K58 view.
                            if (printInfoWrapper.getPrintInfo().getPageType() == PageType.K80.getValue()) {
                                kitchenBarView = new KitchenBarDefaultPrintView(getContext());
                            } else {
                                kitchenBarView = new KitchenBarK58PrintView(getContext());
                            }

                            kitchenBarView.setPrintInfoWrapper(printInfoWrapper);
                            // The view is filled from the wrapper before it is attached and later
                            // captured as the printed bitmap.
                            kitchenBarView.refresh();
                            container.addView(kitchenBarView);
                            // connectPrinter is posted to the container's queue so it runs after
                            // the addView above has been handled, not inside the same call.
                            container.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        connectPrinter();
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, 300);

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // endregion

    // region Methods

    public void setPrintData(PrintKitchenBarInfoWrapper printInfoWrapper, PrintDialogListener listener) {
        // Stores the listener and wrapper, and builds a PrinterConnection from the application
        // context only if the wrapper carries PrintInfo. A null wrapper throws at getPrintInfo,
        // which is only logged, so the connection stays null and nothing prints.
        try {
            this.listener = listener;
            this.printInfoWrapper = printInfoWrapper;
            PrintInfo printInfo = printInfoWrapper.getPrintInfo();
            if (printInfo != null) {
                printerConnection = new PrinterConnection(MyApplication.getInstance().getApplicationContext(), printInfo);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void connectPrinter() {
        try {
            if (printerConnection != null) {
                // Without network connectivity it goes straight to HANDLE_ERROR, skipping the
                // retry; this check runs whatever the printer's connect type. Otherwise connect2
                // reports through onConnected or onConnectFailed, and cancelled or start events
                // are ignored.
                if (!AppUtils.isNetworkConnected(MyApplication.getInstance().getApplicationContext())) handler.sendEmptyMessage(HANDLE_ERROR);
                else {
                    printerConnection.connect2(new IConnectCallback() {
                        @Override
                        public void onConnectionSuccess(String info) {
                            try {
                                onConnected();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void onConnectionFailed(String macIp, String msg) {
                            try {
                                onConnectFailed();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void onConnectionCancelled(String info) {

                        }

                        @Override
                        public void onStartConnecting(String info) {

                        }
                    });
                }

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void onConnected() {
        try {
            startPrinting();
        } catch (Exception e) {
            handler.sendEmptyMessage(HANDLE_ERROR);
            AppUtils.logException(e);
        }
    }

    private void startPrinting() {
        try {
            // The capture must come first, because buildPrintPages reads the bitmap back from the
            // wrapper. If onResume never built kitchenBarView, this throws and the dialog aborts
            // through HANDLE_ERROR.
            printInfoWrapper.setBitmap(kitchenBarView.captureBitmap());
            new PrintThread(buildPrintPages(), printerConnection).start();
        } catch (Exception e) {
            handler.sendEmptyMessage(HANDLE_ERROR);
            AppUtils.logException(e);
        }
    }

    /**
     * Always a single page: the captured bitmap paired with the PrintInfo page number, for example
     * page number 2 gives the list [(bitmap, 2)].
     */
    private List<Pair<Bitmap, Integer>> buildPrintPages() {
        List<Pair<Bitmap, Integer>> pages = new ArrayList<>();
        pages.add(new Pair<Bitmap, Integer>(printInfoWrapper.getBitmap(), printInfoWrapper.getPrintInfo().getPageNumber()));
        return pages;
    }

    /**
     * Shared by the success path and the back key, so a finished print and a user back-out both
     * disconnect, dismiss and report onCancelled to the listener.
     */
    private void closeDialog() {
        try {
            if (printerConnection != null) {
                printerConnection.disconnect2();
            }
            if (dismissOnFinish) dismiss();
            if (listener != null) listener.onCancelled(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private boolean canRetry() {
        // With retryCount starting at 0, the first connection failure retries and the second one
        // reports an error.
        return retryCount < 1;
    }


    private void onConnectFailed() {
        try {
            if (canRetry()) {
                connectPrinter();
                retryCount++;
            } else {
                // Once the retry budget is spent, the failure goes through the handler as
                // HANDLE_ERROR, which aborts the dialog via onPrintFailed.
                handler.sendEmptyMessage(HANDLE_ERROR);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void onPrintFailed() {
        try {
            // Unlike closeDialog, this dismisses before disconnecting and reports onPrintAborted
            // rather than onCancelled.
            dismiss();
            if (printerConnection != null) {
                printerConnection.disconnect2();
            }
            if (listener != null) listener.onPrintAborted();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void onPrintDone() {
        closeDialog();
    }

    /**
     * onPrintAborted follows any connection or print error; onCancelled follows a successful print
     * or the back key and receives this dialog.
     */
    public interface PrintDialogListener {
        void onPrintAborted();

        void onCancelled(PrintProgressDialog2 dialog);
    }

    private class PrintHandler extends Handler {
        /**
         * The dialog is held only weakly; if it has been collected, the message is dropped without
         * acting.
         */
        private final WeakReference<PrintProgressDialog2> dialogRef;

        PrintHandler(PrintProgressDialog2 dialogFragment) {
            dialogRef = new WeakReference<>(dialogFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                PrintProgressDialog2 dialog = dialogRef.get();
                if (dialog != null) {
                    switch (msg.what) {
                        case HANDLE_DONE: {
                            // HANDLE_DONE leads to closeDialog and HANDLE_ERROR to onPrintFailed.
                            onPrintDone();
                            break;
                        }
                        case HANDLE_ERROR: {
                            onPrintFailed();
                            break;
                        }
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Acts only on back-key release, so the key-down event does nothing; false leaves the
            // event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) closeDialog();
            return false;
        }
    };

    /**
     * Runs the driver's printPages call off the main thread and turns its success or error
     * callbacks, or any exception it throws, into handler messages.
     */
    private class PrintThread extends Thread {
        private List<Pair<Bitmap, Integer>> pages;
        private PrinterConnection printer;

        PrintThread(List<Pair<Bitmap, Integer>> pages, PrinterConnection printerConnection) {
            this.pages = pages;
            this.printer = printerConnection;
        }

        @Override
        public void run() {
            try {
                super.run();
                printer.printPages(pages, new IPrintTextCallback() {
                    @Override
                    public void prePrint(String str) {

                    }

                    @Override
                    public void printSuccess(String ip) {
                        handler.sendEmptyMessage(HANDLE_DONE);
                    }

                    @Override
                    public void printError(String ip, String error) {
                        handler.sendEmptyMessage(HANDLE_ERROR);
                    }
                });
            } catch (Exception e) {
                handler.sendEmptyMessage(HANDLE_ERROR);
                AppUtils.logException(e);
            }
        }
    }

    // endregion

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_progress_print_kitchen_bar;
    }

    @Override
    protected int getDialogWidth() {
        // The dialog spans the full width; its window background was made transparent in
        // initViews.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
