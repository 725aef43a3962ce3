/*
 * Connects the print data source to the kitchen and invoice print views. sendKitchenBar loads an
 * order's print data off the main thread, delivers it on the main thread, queues the processed and
 * cancelled details with the kitchen printer, then marks it dirty. printInvoiceById does the same
 * for invoices, but only when a header and at least one detail row exist. Every subscription is
 * added to the inherited disposables, and load errors are only logged.
 */
package vn.com.cyretro.cukcukstartertablet.printer.hub;

import android.util.Log;

import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInvoiceData;
import vn.com.cyretro.cukcukstartertablet.entity.PrintOrderData;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.JsonConverter;

public class PrintPresenter extends BasePresenter<PrintHubContract.PrintHubView> implements PrintHubContract.PrintHubPresenter {


    /**
     * Supplies the order and invoice print data and records printed state.
     */
    private PrintHubContract.PrintDataSource dataSource;
    /**
     * Receives kitchen orders and cancellations.
     */
    private KitchenPrintView orderPrinter;
    /**
     * Receives invoices to print.
     */
    private InvoicePrintView invoicePrinter;

    public PrintPresenter(PrintHubContract.PrintHubView printHubView,
                          PrintHubContract.PrintDataSource dataSource,
                          KitchenPrintView orderPrinter,
                          InvoicePrintView invoicePrinter) {
        super(printHubView);
        this.dataSource = dataSource;
        this.orderPrinter = orderPrinter;
        this.invoicePrinter = invoicePrinter;
    }

    @Override
    public void sendKitchenBar(final String orderId) {
        try {
            // The queries and the zip run on a new thread, while onNext runs on the main thread.
            // If loadPrintOrder returned null, the call here throws and is caught below.
            dataSource.loadPrintOrder(orderId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new Observer<PrintOrderData>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    disposables.add(disposable);
                }

                @Override
                public void onNext(PrintOrderData printOrderData) {
                    try {
                        // Passes the order through JsonConverter for each of the two calls. It
                        // adds the processed details, then the cancelled details, and finally
                        // marks the kitchen output dirty.
                        orderPrinter.addKitchenOrder(JsonConverter.getInstance().convert(printOrderData.getOrder(), Order.class),
                                printOrderData.getListDetailProcess()).addCancelledKitchenOrder(JsonConverter.getInstance().convert(printOrderData.getOrder(), Order.class), printOrderData.getListDetailCancelled()).markKitchenDirty();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed load prints nothing and is only logged.
                    Log.d("onError: ", "Lấy Order Lỗi");
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void printInvoiceById(String refId) {
        try {
            dataSource.loadPrintInvoice(refId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new Observer<PrintInvoiceData>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    disposables.add(disposable);
                }

                @Override
                public void onNext(PrintInvoiceData printInvoiceData) {
                    try {
                        // Requires an invoice and a non-empty detail list. This drops the empty
                        // PrintInvoiceData the repository emits when no header matched the ref id.
                        if (printInvoiceData.getInvoice() != null && printInvoiceData.getInvoiceDetailList() != null && !printInvoiceData.getInvoiceDetailList().isEmpty()) {
                            invoicePrinter.addInvoice(printInvoiceData).markInvoiceDirty();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.d("onError: ", "Lấy Hóa đơn Lỗi");
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void markKitchenBarPrinted(String orderId) {
        try {
            // Exceptions from the data source are logged so the caller is never interrupted.
            dataSource.markPrinted(orderId);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

}
