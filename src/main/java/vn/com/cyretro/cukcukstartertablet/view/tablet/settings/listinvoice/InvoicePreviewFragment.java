/*
 * Shows a printable preview of one sales invoice, and lets the user print it or confirm a cancel
 * request for it. An invoice comes in as JSON in the fragment arguments or through reloadInvoice.
 * It is stored in selectedInvoice and in the shared printInfoWrapper, and its detail lines are
 * requested from the presenter. When the presenter hands lines to showInvoiceDetails, they go into
 * the wrapper and the preview view is redrawn; printInvoice refuses to print until that list is
 * set. Printer settings and branch are copied into the same wrapper in initData, and again on each
 * NoItemsModel event, which relies on the EventBus registration made in onCreate and removed in
 * onDestroy.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.ViewInvoiceK80Preview;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.event.NoItemsModel;
import vn.com.cyretro.cukcukstartertablet.printer.PrintProgressDialog;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.printer.RetryPrintDialog;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class InvoicePreviewFragment extends PresenterFragment implements InvoiceDetailContract.InvoiceDetailView {
    /**
     * Shared state for both the preview and printing: print settings, branch, invoice and detail
     * list. It is created in initData, so every other method that reads it assumes initData has
     * already run.
     */
    private PrintInfoWrapper printInfoWrapper;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.vInvoice)
    ViewInvoiceK80Preview viewInvoiceK80;
    @BindView(R.id.viewLoading)
    View viewLoading;

    @BindView(R.id.tvRefNo)
    TextView tvRefNo;
    @BindView(R.id.tvRefNoReference)
    TextView tvReferenceRefNo;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;

    /**
     * Invoice currently bound; the header text and the cancel menu item depend on it. It stays
     * null until an invoice is bound.
     */
    private SAInvoice selectedInvoice;
    /**
     * Refreshed when the presenter calls setEditable. It is set only through newInstance and may
     * be null.
     */
    private InvoiceListContract.Refreshable listener;

    /**
     * The invoice is serialised to JSON under the key "Invoice" so that initData can rebuild it.
     * With a null invoice no arguments are set and the preview stays empty until reloadInvoice is
     * called.
     */
    public static InvoicePreviewFragment newInstance(SAInvoice invoice, InvoiceListContract.Refreshable listener) {
        InvoicePreviewFragment fragment = new InvoicePreviewFragment();
        fragment.listener = listener;

        if (invoice != null) {
            Bundle bundle = new Bundle();
            bundle.putString("Invoice", GsonHelper.getGson().toJson(invoice));
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invoice_preview;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected Presenter createPresenter() {
        return createInvoiceDetailPresenter();
    }

    /**
     * Protected so a subclass can supply another presenter. The casts to InvoiceDetailPresenter in
     * this class need createPresenter to return this type.
     */
    protected InvoiceDetailContract.InvoiceDetailPresenter createInvoiceDetailPresenter() {
        return new InvoiceDetailPresenter(this, new InvoiceRepositoryImpl());
    }

    /**
     * Hands the wrapper to the preview view and redraws it. This is skipped while either one is
     * null, for example before the views are bound.
     */
    private void updatePrintPreview() {
        try {
            if (printInfoWrapper != null && viewInvoiceK80 != null) {
                viewInvoiceK80.setPrintInfoWrapper(printInfoWrapper);
                viewInvoiceK80.reloadItems();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onEvent receives NoItemsModel posts for the
        // whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        try {
            // A fresh wrapper is built on every call, so any invoice or lines held from before are
            // dropped.
            printInfoWrapper = new PrintInfoWrapper();
            PrintInfo printInfo = PrinterSettings.getInvoiceInfo();
            printInfoWrapper.setPrintInfo(printInfo);
            printInfoWrapper.setBranch(AppUtils.branch);

            //get invoice from arguments
            Bundle bundle = getArguments();
            if (bundle != null) {
                String json = bundle.getString("Invoice");
                // Missing or blank JSON leaves the wrapper without an invoice, so no details are
                // requested and the header is not bound.
                if (!AppUtils.isBlank(json)) {
                    SAInvoice invoice = GsonHelper.getGson().fromJson(json, SAInvoice.class);
                    printInfoWrapper.setInvoice(invoice);

                    if (invoice != null) {
                        // Set before bindInvoiceHeader, which reads it. Details are then requested
                        // with loadDetailResponse when a network is connected, or with
                        // loadInvoiceDetails when it is not; both are keyed by the invoice RefID.
                        selectedInvoice = invoice;

                        //load details
                        if (AppUtils.isNetworkConnected(getActivity()))
                            ((InvoiceDetailContract.InvoiceDetailPresenter) presenter).loadDetailResponse(invoice.getRefID());
                        else ((InvoiceDetailContract.InvoiceDetailPresenter) presenter).loadInvoiceDetails(invoice.getRefID());

                        bindInvoiceHeader();
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A negative invoice that carries a reference number is shown as cancelled: only the reference
     * line is visible and the cancelled icon is used. Any other invoice shows its own number, gets
     * a cleared reference line and the paid icon. Example: a negative invoice with a non-empty
     * ReferenceRefNo hides tvRefNo, while a negative invoice with an empty one is shown as paid.
     */
    private void bindInvoiceHeader() {
        try {
            // A null RefNo makes concat throw, and the catch below logs it, so the rest of the
            // header keeps its previous state.
            tvRefNo.setText("HĐ: ".concat(selectedInvoice.getRefNo()));

            if (selectedInvoice.isInvoiceNegative() && !TextUtils.isEmpty(selectedInvoice.getReferenceRefNo())) {
                tvReferenceRefNo.setText("Hủy từ HĐ: ".concat(selectedInvoice.getReferenceRefNo()));
                tvRefNo.setVisibility(View.GONE);
                ivStatus.setImageResource(R.drawable.ic_payment_status_cancaled);
            } else {
                tvRefNo.setVisibility(View.VISIBLE);
                // Clearing the reference line matters when reloadInvoice rebinds the fragment from
                // a cancelled invoice to a normal one.
                tvReferenceRefNo.setText(null);
                ivStatus.setImageResource(R.drawable.ic_payment_status_paid);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Updates printer settings and branch in the wrapper after a NoItemsModel post, so the next
     * print uses the current settings. The preview picks them up the next time it is redrawn.
     */
    @Subscribe
    public void onEvent(NoItemsModel model) {
        try {
            PrintInfo printInfo = PrinterSettings.getInvoiceInfo();
            printInfoWrapper.setPrintInfo(printInfo);
            printInfoWrapper.setBranch(AppUtils.branch);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Switches to another invoice without recreating the fragment. The detail list is cleared
     * first, so printInvoice refuses to print until the new lines arrive and the old lines cannot
     * be printed under the new header.
     */
    public void reloadInvoice(SAInvoice invoice) {
        try {
            printInfoWrapper.setInvoice(invoice);
            printInfoWrapper.setListDetail(null);
            selectedInvoice = invoice;

            if (AppUtils.isNetworkConnected(getActivity()))
                ((InvoiceDetailContract.InvoiceDetailPresenter) presenter).loadDetailResponse(invoice.getRefID());
            else ((InvoiceDetailContract.InvoiceDetailPresenter) presenter).loadInvoiceDetails(invoice.getRefID());

            bindInvoiceHeader();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showInvoice(SAInvoice invoice) {
        // Replaces only the wrapper's invoice. The header and the preview are not rebound here.
        printInfoWrapper.setInvoice(invoice);
    }

    @Override
    public void showInvoiceDetails(List<SAInvoiceDetail> invoiceDetailList) {
        // The arrival of the detail lines is the point where the preview is drawn and printing is
        // allowed.
        printInfoWrapper.setListDetail(invoiceDetailList);
        updatePrintPreview();
    }

    @Override
    public void setEditable(boolean isEditable) {
        try {
            if (listener != null) listener.refresh();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            viewLoading.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            viewLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.iv_menu)
    public void showMenu() {
        try {
            // The popup is anchored on the menu icon.
            InvoiceActionsPopupMenu popupMenu = new InvoiceActionsPopupMenu(getContext(), ivMenu);

            //menu buttons
            if (selectedInvoice != null) {
                MenuItem menuItem = popupMenu.getMenu().findItem(R.id.mnuCancelInvoice);
                // Cancel is hidden when the invoice already has a cancellation or is itself
                // negative. With no selected invoice, the item keeps its default visibility.
                menuItem.setVisible(!selectedInvoice.isHasCancel() && !selectedInvoice.isInvoiceNegative());
            }

            popupMenu.setListener(new InvoiceActionsPopupMenu.InvoiceActionListener() {
                @Override
                public void onEditInvoice() {
                    // Edit only shows an informational dialog with a single accept button.
                    ConfirmDialog.newInstance("CUKCUK", "Tính năng đang được phát triển.",
                            null, "Đồng ý", ConfirmDialog.ConfirmType.ONLY_ACCEPT)
                            .showDialog(getFragmentManager());
                }

                @Override
                public void onPrintInvoice() {
                    printInvoice();
                }

                @Override
                public void onCancelInvoice() {
                    // Asks for confirmation with the invoice number in the message. Only a
                    // positive click passes the RefID to the presenter's exportInvoice; a negative
                    // click does nothing.
                    ConfirmDialog.newInstance("CUKCUK", String.format(
                            "Bạn có chắc chắn muốn hủy hóa đơn %s không?",
                            selectedInvoice.getRefNo()),
                            ConfirmDialog.ConfirmType.WARNING)
                            .setCallback(new ConfirmDialog.Callback() {
                                @Override
                                public void onPositiveClick() {
                                    try {
                                        ((InvoiceDetailContract.InvoiceDetailPresenter) presenter).exportInvoice(selectedInvoice.getRefID());
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            }).showDialog(getFragmentManager());
                }
            });

            popupMenu.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The guards run in this order. First the detail list must be loaded; null blocks printing,
     * while an empty list passes. Second, a printer address must be set in the print info; without
     * one the user is offered the settings screen instead.
     */
    public void printInvoice() {
        try {
            if (printInfoWrapper.getListDetail() == null) {
                CustomToast.showMessage(getContext(), "Vui lòng đợi tải xong hóa đơn trước khi in.");
                return;
            }

            if (printInfoWrapper.getPrintInfo() == null
                    || TextUtils.isEmpty(printInfoWrapper.getPrintInfo().getIpMac())) {
                showPrinterSetupRequired();
                return;
            }

            printWithRetry(printInfoWrapper);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Accepting this dialog opens SettingActivity with INTENT_SHOW_PRINT_SETTING set to true.
     */
    private void showPrinterSetupRequired() {
        try {
            ConfirmDialog.newInstance("CUKCUK", getString(R.string.require_setting_printer_message),
                    null, "Đồng ý", ConfirmDialog.ConfirmType.ONLY_ACCEPT)
                    .setCallback(new ConfirmDialog.Callback() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent(getContext(), SettingActivity.class);
                            intent.putExtra("INTENT_SHOW_PRINT_SETTING", true);
                            startActivity(intent);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    }).showDialog(getFragmentManager());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Each attempt creates a new progress dialog. On failure, a retry dialog offers skip, which
     * only dismisses it, or retry, which dismisses it and calls this method again with the same
     * wrapper. Printing therefore repeats for as long as the user keeps choosing retry after
     * failures.
     */
    private void printWithRetry(PrintInfoWrapper printInfoWrapper) {
        try {
            PrintProgressDialog progressDialog = PrintProgressDialog.newInstance();
            progressDialog.setup(printInfoWrapper, new PrintProgressDialog.PrintDialogListener() {
                @Override
                public void onPrintFailed() {
                    try {
                        RetryPrintDialog dialog = new RetryPrintDialog(getContext(), new RetryPrintDialog.RetryPrintDialogListener() {
                            @Override
                            public void onSkip(RetryPrintDialog dialog) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }

                            @Override
                            public void onRetry(RetryPrintDialog dialog) {
                                try {
                                    dialog.dismiss();
                                    printWithRetry(printInfoWrapper);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onPrintClosed(PrintProgressDialog progressDialog) {

                }
            });
            progressDialog.showDialog(getFragmentManager());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
