/*
 * Shows an invoice on screen as a scrolling list built from the same item models and binders as
 * the printed page. setPrintInfoWrapper stores the invoice, its detail lines, the branch and the
 * print settings. reloadItems then clears the shared ItemList, fills it in header, info, detail,
 * payment and footer order, and notifies the adapter. Each section method catches its own
 * exceptions, so a failure leaves that section's rows partly added while the later sections still
 * run. registerBinders maps each item model class to the binder that draws it, so every model a
 * section adds needs a registered binder.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.BinderSelector;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemList;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.DividerDotViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.DividerViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoiceDetailChildViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoiceDetailParentViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoiceDetailTitlePreviewViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoiceFooterViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoiceInfoCenterViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoiceInfoDetailViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoiceInfoTwoColumnViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoicePaymentAmountViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoicePaymentDetailBoldItalicViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoicePaymentDetailBoldViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoicePaymentDetailItalicViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoicePaymentDetailViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoicePaymentQtyAmountViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoicePaymentStatusViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoiceRefNoViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoiceRestaurantInfoViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.TitleInvoiceViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceFooterItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceHeaderItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoCenterItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoCenterStyledItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoDetailItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoTwoColumnItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceLabelValueItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceNoteItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePaymentDetailBoldItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePaymentDetailItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePaymentQtyAmountItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePlaceholderItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceSeparatorItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceTextItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceTitleValueItem;
import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentStatus;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class ViewInvoiceK80Preview extends RecyclerView {
    /**
     * Created in initView together with itemList. The adapter reads directly from that list, so
     * reloadItems changes what it shows.
     */
    private MultiTypeAdapter adapter;
    private ItemList itemList;

    protected PrintInfoWrapper printInfoWrapper;
    protected PrintInfo printInfo;
    protected SAInvoice invoice;
    protected List<SAInvoiceDetail> details;
    protected Branch branch;
    /**
     * Only stores the data; nothing appears until reloadItems is called.
     */
    public void setPrintInfoWrapper(@NonNull PrintInfoWrapper printInfoWrapper) {
        this.printInfoWrapper = printInfoWrapper;
        this.printInfo = printInfoWrapper.getPrintInfo();
        this.invoice = printInfoWrapper.getInvoice();
        this.details = printInfoWrapper.getListDetail();
        this.branch = printInfoWrapper.getBranch();
    }

    public ViewInvoiceK80Preview(@NonNull Context context) {
        super(context);
        initView();
    }

    public ViewInvoiceK80Preview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewInvoiceK80Preview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Bottom padding is margin_big_3, top is margin_big and the sides are margin_normal. Turning
     * clipToPadding off lets rows scroll through the padding instead of being cut at its edge.
     */
    private void initView() {
        try {
            itemList = new ItemList();
            adapter = new MultiTypeAdapter(itemList);
            registerBinders(adapter);
            setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            int marginBottom = getResources().getDimensionPixelSize(R.dimen.margin_big_3);
            int marginTop = getResources().getDimensionPixelSize(R.dimen.margin_big);
            int marginHor = getResources().getDimensionPixelSize(R.dimen.margin_normal);
            setPadding(marginHor, marginTop, marginHor, marginBottom);
            setClipToPadding(false);
            setAdapter(adapter);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Clearing first means repeated calls rebuild the list instead of appending to it. All data
     * fields should be set beforehand, because each section reads them.
     */
    public void reloadItems() {
        try {
            itemList.clear();
            addHeaderItems(itemList);
            addInfoItems(itemList);
            addDetailItems(itemList);
            addPaymentItems(itemList);
            addFooterItems(itemList);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Each model class maps to one binder, except SAInvoiceDetail, whose binder is chosen per item
     * by the selector below.
     */
    protected void registerBinders(MultiTypeAdapter adapter) {
        adapter.register(DividerItem.class, new DividerViewBinder(false));
        adapter.register(InvoiceSeparatorItem.class, new DividerDotViewBinder(false));
        adapter.register(InvoiceNoteItem.class, new TitleInvoiceViewBinder(false));
        adapter.register(PaymentStatus.class, new InvoicePaymentStatusViewBinder());
        adapter.register(InvoiceHeaderItem.class, new InvoiceRestaurantInfoViewBinder(false));
        adapter.register(InvoiceInfoCenterStyledItem.class, new InvoiceRefNoViewBinder(false, getContext()));
        adapter.register(InvoiceInfoCenterItem.class, new InvoiceInfoCenterViewBinder(false, getContext()));
        adapter.register(InvoiceInfoDetailItem.class, new InvoiceInfoDetailViewBinder(false));
        adapter.register(InvoiceInfoTwoColumnItem.class, new InvoiceInfoTwoColumnViewBinder(false));
        adapter.register(InvoicePlaceholderItem.class, new InvoiceDetailTitlePreviewViewBinder(false));
        // Parent rows and child (topping) rows of a detail use different binders
        adapter.register(SAInvoiceDetail.class)
                .to(
                        new InvoiceDetailChildViewBinder(false, getContext()),
                        new InvoiceDetailParentViewBinder(false)
                )
                .withSelector(new BinderSelector<SAInvoiceDetail>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<SAInvoiceDetail, ?>> select(int position, @NonNull SAInvoiceDetail item) {
                        // An empty or null parent ID marks a top-level line; any other value marks
                        // a child row attached to a parent.
                        if (TextUtils.isEmpty(item.getParentID())) {
                            return (Class) InvoiceDetailParentViewBinder.class;
                        } else {
                            return (Class) InvoiceDetailChildViewBinder.class;
                        }
                    }
                });

        adapter.register(InvoiceTextItem.class, new InvoicePaymentAmountViewBinder(false));
        adapter.register(InvoicePaymentQtyAmountItem.class, new InvoicePaymentQtyAmountViewBinder(false));
        adapter.register(InvoicePaymentDetailItem.class, new InvoicePaymentDetailViewBinder(false));
        adapter.register(InvoiceTitleValueItem.class, new InvoicePaymentDetailItalicViewBinder(false));
        adapter.register(InvoicePaymentDetailBoldItem.class, new InvoicePaymentDetailBoldViewBinder(false));
        adapter.register(InvoiceLabelValueItem.class, new InvoicePaymentDetailBoldItalicViewBinder(false));
        adapter.register(InvoiceFooterItem.class, new InvoiceFooterViewBinder(false));
    }

    /**
     * The restaurant name becomes the title row, then the address and the formatted phone number
     * each get a header row. Each is skipped when empty, and nothing is added when branch is null.
     */
    protected void addHeaderItems(ItemList itemList) {
        try {
            if (branch != null) {
                if (!TextUtils.isEmpty(branch.getRestaurantName())) {
                    itemList.add(new InvoiceNoteItem(branch.getRestaurantName()));
                }
                if (!TextUtils.isEmpty(branch.getAddress())) {
                    itemList.add(new InvoiceHeaderItem(branch.getAddress()));
                }
                if (!TextUtils.isEmpty(branch.getTel())) {
                    String tel = getContext().getString(R.string.print_invoice_format_phone_number_any, branch.getTel());
                    itemList.add(new InvoiceHeaderItem(tel));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    protected void addInfoItems(ItemList itemList) {
        try {
            if (invoice != null) {
                // A negative invoice gets the cancel-invoice title instead of the normal invoice
                // title.
                int resNote = invoice.isInvoiceNegative() ? R.string.print_invoice_title_cancel_invoice : R.string.print_invoice_title_invoice;
                itemList.add(new InvoiceNoteItem(getContext().getString(resNote)));
                String noteType = getInvoiceType();
                if (!TextUtils.isEmpty(noteType)) {
                    itemList.add(new InvoiceHeaderItem(noteType));
                }
                itemList.add(new InvoiceInfoCenterStyledItem(invoice.getRefNo()));
                itemList.add(new DividerItem());

                // The date row is only added when a date exists. With an order number, order and
                // date share a two-column row; otherwise the date gets a row of its own. An order
                // number without a date is not shown.
                String invoiceDate = getDisplayInvoiceDate();
                if (!TextUtils.isEmpty(invoiceDate)) {
                    String orderNo = invoice.getOrderNo();
                    if (!TextUtils.isEmpty(orderNo)) {
                        itemList.add(new InvoiceInfoTwoColumnItem(
                                getContext().getString(R.string.print_invoice_label_order),
                                orderNo,
                                getContext().getString(R.string.print_invoice_label_date),
                                invoiceDate));
                    } else {
                        itemList.add(new InvoiceInfoDetailItem(
                                getContext().getString(R.string.print_invoice_label_date),
                                invoiceDate));
                    }
                }
                if (!TextUtils.isEmpty(invoice.getCustomerName())) {
                    itemList.add(new InvoiceInfoDetailItem(
                            getContext().getString(R.string.print_invoice_label_customer),
                            invoice.getCustomerName()));
                }
                if (!TextUtils.isEmpty(invoice.getCustomerTel())) {
                    itemList.add(new InvoiceInfoDetailItem(
                            getContext().getString(R.string.print_invoice_label_tel),
                            invoice.getCustomerTel()));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Always starts with the column-title placeholder and a divider. If details is null or empty,
     * reading the first line throws, the exception is logged, and only those two rows remain.
     */
    protected void addDetailItems(ItemList itemList) {
        try {
            itemList.add(new InvoicePlaceholderItem());
            itemList.add(new DividerItem());
            // Starting from the first line's ID means no separator comes before the first item.
            // Example: lines A, a child of A, B and C give A, child, separator, B, separator, C.
            // Child rows never move currentItemID, and a parent whose ID matches the current one,
            // ignoring case, gets no separator.
            String currentItemID = details.get(0).getItemID();
            for (SAInvoiceDetail detail : details) {
                // A dotted separator goes before each new parent item
                if (!detail.getItemID().equalsIgnoreCase(currentItemID) && TextUtils.isEmpty(detail.getParentID())) {
                    currentItemID = detail.getItemID();
                    itemList.add(new InvoiceSeparatorItem());
                }
                itemList.add(detail);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The subtotal row carries the top-level quantity total and the invoice amount. If invoice is
     * null, the exception is thrown after the first divider, which stays in the list.
     */
    protected void addPaymentItems(ItemList itemList) {
        try {
            itemList.add(new DividerItem());
            itemList.add(new InvoicePaymentQtyAmountItem(getTotalItem(), NumberFormatter.formatAmount(invoice.getAmount())));
            // Promotion and tax rows appear only when non-zero. Example: a discount with zero tax
            // gives subtotal, promotion, total.
            if (invoice.getDiscountAmount() != 0) {
                itemList.add(new InvoicePaymentDetailItem(
                        getContext().getString(R.string.print_invoice_label_promotion),
                        NumberFormatter.formatAmount(invoice.getDiscountAmount())));
            }
            if (invoice.getTaxAmount() != 0) {
                itemList.add(new InvoicePaymentDetailItem(
                        getContext().getString(R.string.print_invoice_label_tax),
                        NumberFormatter.formatAmount(invoice.getTaxAmount())));
            }
            // The total row is shown only alongside at least one promotion or tax row; when both
            // are zero, the subtotal row stands alone.
            if (invoice.getDiscountAmount() != 0 || invoice.getTaxAmount() != 0) {
                itemList.add(new InvoiceTextItem(NumberFormatter.formatAmount(invoice.getTotalAmount())));
            }

            itemList.add(new DividerItem());
            // Received money is always shown, while change is shown only when non-zero.
            itemList.add(new InvoicePaymentDetailItem(
                    getContext().getString(R.string.print_invoice_label_customer_receive),
                    NumberFormatter.formatAmount(invoice.getReceiveAmount())));
            if (invoice.getReturnAmount() != 0) {
                itemList.add(new InvoicePaymentDetailBoldItem(
                        getContext().getString(R.string.print_invoice_label_return_money),
                        NumberFormatter.formatAmount(invoice.getReturnAmount())));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A null footer adds nothing, but an empty footer string still adds a footer row. A null
     * printInfo throws and is logged.
     */
    protected void addFooterItems(ItemList itemList) {
        try {
            String footer = printInfo.getFooter();
            if (footer != null) itemList.add(new InvoiceFooterItem(footer));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns null when there is no invoice or no reference date, which makes addInfoItems skip
     * the date row.
     */
    private String getDisplayInvoiceDate() {
        if (invoice != null && invoice.getRefDate() != null) {
            return AppUtils.formatDate(invoice.getRefDate(), "dd/MM/yyyy HH:mm");
        }
        return null;
    }

    /**
     * Counts only top-level lines, so child rows add nothing. Example: a parent of quantity 2
     * carrying a child of quantity 2, plus a parent of quantity 1, gives "3". Returns "0" when
     * details is null.
     */
    private String getTotalItem() {
        if (details != null) {
            int total = 0;
            for (SAInvoiceDetail detail : details) {
                if (TextUtils.isEmpty(detail.getParentID())) {
                    total += detail.getQuantity();
                }
            }

            return String.valueOf(total);
        }
        return "0";
    }

    /**
     * Only delivery and take-away orders yield a note, built by putting the channel's label into
     * the note format. Every other channel, or a null invoice, returns null, so no note row is
     * added.
     */
    private String getInvoiceType() {
        if (invoice != null) {
            String str = getContext().getString(R.string.print_invoice_format_note);
            OrderChannel type = OrderChannel.getOrderType(invoice.getOrderType());
            switch (type) {
                case DELIVERY:
                    return String.format(str, getContext().getString(R.string.print_invoice_label_delivery));
                case BRING_HOME:
                    return String.format(str, getContext().getString(R.string.print_invoice_label_take_away));
            }
        }
        return null;
    }

}
