/*
 * Drives the invoice detail screen. Each method asks the repository for a reactive source, runs
 * that work off the main thread and hands the results to the view on the main thread.
 * loadInvoiceDetails and loadDetailResponse fill the detail rows, and the second also fills the
 * invoice header. exportInvoice turns the repository's boolean into the view's editable state.
 * Subscriptions from loadInvoiceDetails and exportInvoice go into the shared disposables; the one
 * from loadDetailResponse does not.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import io.reactivex.Observer;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.InvoiceDetailResponse;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoiceDetailPresenter
        extends BasePresenter<InvoiceDetailContract.InvoiceDetailView>
        implements InvoiceDetailContract.InvoiceDetailPresenter {


    /**
     * Supplies every source this presenter subscribes to.
     */
    private InvoiceDetailContract.InvoiceDetailRepository repository;

    public InvoiceDetailPresenter(
            InvoiceDetailContract.InvoiceDetailView view,
            InvoiceDetailContract.InvoiceDetailRepository repository) {
        super(view);

        this.repository = repository;
    }

    @Override
    public void loadInvoiceDetails(String invoiceRefId) {
        try {
            // Both onNext and onError call hideLoading, so the indicator clears whether or not the
            // load succeeds.
            getView().showLoading();
            repository
                    .getInvoiceDetails(invoiceRefId)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<List<SAInvoiceDetail>>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }


                        @Override
                        public void onNext(List<SAInvoiceDetail> saInvoiceDetails) {
                            try {
                                getView().hideLoading();
                                getView().showInvoiceDetails(saInvoiceDetails);
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                getView().hideLoading();
                                // On failure the view is handed null rather than an empty list, so
                                // showInvoiceDetails must accept null.
                                getView().showInvoiceDetails(null);
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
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
    public void exportInvoice(String invoiceRefId) {

        try {
            // isInvoiceDeletable may throw while building its sources; that is logged below and
            // the view's editable state is left as it was. No loading indicator is shown for this
            // call.
            repository
                    .isInvoiceDeletable(invoiceRefId)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Boolean isDeletable) {
                            getView().setEditable(isDeletable);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error in the repository pipeline makes the view non-editable.
                            getView().setEditable(false);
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
    public void loadDetailResponse(String invoiceRefId) {
        // This method never calls showLoading; its callbacks only hide the indicator.
        repository
                .getInvoiceDetailResponse(invoiceRefId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new Observer<InvoiceDetailResponse>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Dont dispose in this page
            }

            @Override
            public void onNext(InvoiceDetailResponse invoiceDetailResponse) {
                try {
                    getView().hideLoading();
                    // The header is shown before the rows. An exception from either call is
                    // logged, and the rest of the update is skipped.
                    getView().showInvoice(invoiceDetailResponse.getMaster());
                    getView().showInvoiceDetails(invoiceDetailResponse.getListDetail());
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    getView().hideLoading();
                    getView().showInvoiceDetails(null);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
