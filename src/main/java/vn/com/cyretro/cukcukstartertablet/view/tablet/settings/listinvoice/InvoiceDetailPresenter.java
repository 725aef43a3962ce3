package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import io.reactivex.k;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.InvoiceDetailResponse;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoiceDetailPresenter
        extends BasePresenter<InvoiceDetailContract.InvoiceDetailView>
        implements InvoiceDetailContract.InvoiceDetailPresenter {


    private InvoiceDetailContract.InvoiceDetailRepository repository;

    public InvoiceDetailPresenter(
            InvoiceDetailContract.InvoiceDetailView view,
            InvoiceDetailContract.InvoiceDetailRepository repository) {
        super(view);

        this.repository = repository;
    }

    @Override
    public void loadInvoiceDetails(String invoiceRefId) {
        // The outer catch also covers a null source from the repository. The error is logged and
        // no subscription is made.
        try {
            getView().showLoading();
            repository
                    .getInvoiceDetails(invoiceRefId)
                    .a(io.reactivex.a.b.a_2.a())
                    .b(io.reactivex.g.a_2.c())
                    .d(new k<List<SAInvoiceDetail>>() {
                        // The handle is kept in disposables so the subscription ends with the
                        // presenter.
                        @Override
                        public void a(io.reactivex.b.b_2 d) {
                            disposables.a(d);
                        }


                        @Override
                        public void a(List<SAInvoiceDetail> saInvoiceDetails) {
                            try {
                                getView().hideLoading();
                                getView().showInvoiceDetails(saInvoiceDetails);
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        // On failure the view receives null rather than an empty list.
                        @Override
                        public void a(Throwable e) {
                            try {
                                getView().hideLoading();
                                getView().showInvoiceDetails(null);
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void b() {

                        }
                    });

        } catch (Exception e) {
            AppUtils.logException(e);
        }


    }

    /**
     * Sets the view's editable state from isInvoiceDeletable, which inserts a cancellation copy.
     * Any error leaves the view not editable. No loading indicator is shown or hidden here.
     */
    @Override
    public void exportInvoice(String invoiceRefId) {

        try {
            repository
                    .isInvoiceDeletable(invoiceRefId)
                    .a(io.reactivex.a.b.a_2.a())
                    .b(io.reactivex.g.a_2.b())
                    .d(new k<Boolean>() {
                        @Override
                        public void a(io.reactivex.b.b_2 d) {
                            disposables.a(d);
                        }

                        @Override
                        public void a(Boolean isDeletable) {
                            getView().setEditable(isDeletable);
                        }

                        @Override
                        public void a(Throwable e) {
                            getView().setEditable(false);
                        }

                        @Override
                        public void b() {

                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void loadDetailResponse(String invoiceRefId) {
        // Unlike the other loads, there is no showLoading call and no try around building the
        // chain.
        repository
                .getInvoiceDetailResponse(invoiceRefId)
                .a(io.reactivex.a.b.a_2.a())
                .b(io.reactivex.g.a_2.c()).d(new k<InvoiceDetailResponse>() {
            @Override
            public void a(io.reactivex.b.b_2 d) {
                // Dont dispose in this page
            }

            // A null master or detail list from the service is passed straight to the view. A
            // throw inside is logged.
            @Override
            public void a(InvoiceDetailResponse invoiceDetailResponse) {
                try {
                    getView().hideLoading();
                    getView().showInvoice(invoiceDetailResponse.getMaster());
                    getView().showInvoiceDetails(invoiceDetailResponse.getListDetail());
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void a(Throwable e) {
                try {
                    getView().hideLoading();
                    getView().showInvoiceDetails(null);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }

            @Override
            public void b() {
            }
        });
    }
}
