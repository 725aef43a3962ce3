/*
 * Loads invoices for the list screen and keeps the latest result in the invoices field, which
 * later calls filter, extend or replace. loadInvoices takes a whole date range from the
 * repository. When a status filter is active and rows came back, it hands the list to
 * showNetworkError, which filters it by search text and status before display. loadInvoicesPage
 * appends converted server records to the held list, refreshInvoices replaces it, and
 * clearInvoices empties it so paging can start over. Repository work runs on a new thread, and
 * view updates happen on the main thread.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.helper.InvoiceSyncBuilder;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentStatus;
import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.GetListInvoiceResponse;
import vn.com.cyretro.cukcukstartertablet.entity.request.Invoice;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoiceListPresenter extends BasePresenter<InvoiceListContract.InvoiceListView> implements InvoiceListContract.InvoiceListPresenter {

    private InvoiceListContract.InvoiceListRepository model;
    /**
     * Shared by every load method. loadInvoices may set it to whatever list the repository
     * emitted, including null, while refreshInvoices and clearInvoices put a fresh ArrayList in
     * it.
     */
    private List<SAInvoice> invoices = new ArrayList<>();

    InvoiceListPresenter(InvoiceListContract.InvoiceListView view,
                         InvoiceListContract.InvoiceListRepository model) {
        super(view);
        this.model = model;


    }

    @Override
    public void loadInvoices(Date startDate, Date endDate) {
        try {
            getView().showLoading();
            model.getInvoices(startDate, endDate)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<List<SAInvoice>>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<SAInvoice> lsInvoice) {
                            try {
                                getView().hideLoading();
                                // Stored before any filtering, so showNetworkError works on this
                                // result and later page loads append to it.
                                invoices = lsInvoice;
                                // -1 means no status filter is selected
                                if (getView().getSelectedInvoiceStatus() == -1
                                        || (lsInvoice != null && lsInvoice.isEmpty())) {

                                    // The list is shown unfiltered when no status is selected or
                                    // the result is empty. An empty list clears the view here
                                    // instead of going through the filter, which skips an empty
                                    // held list and would leave old rows on screen.
                                    getView().showInvoices(lsInvoice);
                                } else {
                                    // Reached for a null result, or for a non-empty one while a
                                    // status is selected. For a null result showNetworkError finds
                                    // no rows and the view is not updated.
                                    showNetworkError();
                                }


                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().hideLoading();
                            getView().showLoadError();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
        catch (Exception e)
        {
            AppUtils.logException(e);
        }
    }

    @Override
    public void loadInvoicesPage(Date startDate, Date endDate, int pageIndex, String strSearch, boolean isFilter, int pageSize) {
        // Requests one page and adds its rows to the held list, so clearInvoices must run before
        // the first page. The subscription is not added to disposables.
        model
                .getInvoicesPage(startDate, endDate, pageIndex, strSearch, isFilter, pageSize)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new Observer<GetListInvoiceResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(GetListInvoiceResponse getListInvoiceResponse) {
                        try {
                            getView().hideLoading();
                            // A page with no rows leaves the held list as it was but still redraws
                            // it.
                            if (getListInvoiceResponse.getData().size() > 0) {
                                for (Invoice invoice : getListInvoiceResponse.getData()) {
                                    // Each server Invoice is converted to an SAInvoice, so paged
                                    // rows and locally loaded rows share one type.
                                    invoices.add(InvoiceSyncBuilder.convertToInvoice(invoice));
                                }
                            }

                            getView().showInvoices(invoices);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().showLoadError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Replaces the held list and the view with the page, so a search with no match shows no rows.
     */
    @Override
    public void refreshInvoices(Date startDate, Date endDate, int pageIndex, String strSearch, boolean isFilter, int pageSize) {
        model
                .getInvoicesPage(startDate, endDate, pageIndex, strSearch, isFilter, pageSize)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new Observer<GetListInvoiceResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(GetListInvoiceResponse getListInvoiceResponse) {
                        try {
                            getView().hideLoading();
                            // A new list rather than a cleared one, so a list the view already
                            // received from an earlier call is not changed under it.
                            invoices=new ArrayList<>();
                            for (Invoice invoice : getListInvoiceResponse.getData()) {
                                invoices.add(InvoiceSyncBuilder.convertToInvoice(invoice));
                            }
                            getView().showInvoices(invoices);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().showLoadError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void clearInvoices() {
        // A new list rather than clear(), so a list already handed to the view stays intact; the
        // next loadInvoicesPage then starts from no rows.
        invoices = new ArrayList<>();
    }

    @Override
    public void showNetworkError() {
        try {
            // Status and search text are read once here, on the calling thread; the filter on the
            // background thread uses these copies.
            int paymentStatus = getView().getSelectedInvoiceStatus();

            String strSearch = getView().getSearchText();
            // With no held rows nothing is emitted, and the view keeps what it shows.
            if (invoices != null && invoices.size() > 0) {

                // just plus flatMap turns the held list into its items, filters them and collects
                // the survivors into one list, which is emitted once.
                Observable.just(invoices)
                        .flatMap(new io.reactivex.functions.Function<List<SAInvoice>, io.reactivex.ObservableSource<List<SAInvoice>>>() {
                            @Override
                            public io.reactivex.ObservableSource<List<SAInvoice>> apply(List<SAInvoice> cashBooks) throws Exception {
                                return Observable.fromIterable(cashBooks).filter(new io.reactivex.functions.Predicate<SAInvoice>() {
                                    @Override
                                    public boolean test(SAInvoice i) throws Exception {
                                        boolean result = false;
                                        // With search text, a row must first contain it in RefNo
                                        // or in OrderNo, and a null number never matches. Without
                                        // search text only the status rules below apply.
                                        if (!TextUtils.isEmpty(strSearch)) {
                                            if (i.getRefNo() != null && i.getRefNo().contains(strSearch) ||
                                                    (i.getOrderNo() != null && i.getOrderNo().contains(strSearch))){
                                                // The cancelled filter keeps negative invoices only,
                                                // whatever their payment status.
                                                if (paymentStatus == PaymentStatus.CANCELLED.getValue()) {
                                                    result = i.isInvoiceNegative();
                                                    return result;
                                                }
                                                // && binds tighter than ||, so -1 keeps every
                                                // matched row, negative ones included. Any other
                                                // status keeps rows with that payment status that
                                                // are not negative; for example, status 1 drops a
                                                // negative invoice whose payment status is also 1.
                                                if (paymentStatus == -1 || i.getPaymentStatus() == paymentStatus && !i.isInvoiceNegative()) {
                                                    result = true;
                                                }
                                            }
                                        } else {
                                            // Same status rules as the search branch, applied to
                                            // every held row.
                                            if (paymentStatus == PaymentStatus.CANCELLED.getValue()) {
                                                result = i.isInvoiceNegative();
                                                return result;
                                            }
                                            if (paymentStatus == -1 || i.getPaymentStatus() == paymentStatus && !i.isInvoiceNegative()) {
                                                result = true;
                                            }
                                        }
                                        return result;
                                    }
                                }).toList().toObservable();
                            }
                        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new Observer<List<SAInvoice>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Unlike the page loads, this filter subscription is tracked in
                        // disposables.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SAInvoice> cashBooks) {
                        // The filtered list replaces the view's content, and an empty result shows
                        // no rows.
                        getView().showInvoices(cashBooks);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showLoadError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public double calculateTotalAmount(List<SAInvoice> invoices) {
        // Sums getTotalAmount over the given list, not the held field; for example, totals of
        // 120.5 and 30 give 150.5.
        double total = 0;
        try {
            // Null or empty input gives 0.
            if (invoices == null || invoices.size() == 0) return 0;
            for (SAInvoice sAInvoice : invoices) {
                total += sAInvoice.getTotalAmount();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            // An exception mid-loop returns 0, dropping any partial sum.
            return 0;
        }
        return total;
    }



}
