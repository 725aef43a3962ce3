/*
 * Builds the rows of a printable invoice as a flat list of typed items, and each row is drawn by
 * the view binder registered for its class. registerBinders maps the item classes to binders.
 * SAInvoiceDetail rows are split between a parent binder and a child binder according to their
 * parent ID. The add*Items hooks read the inherited branch, invoice, details and printInfo fields
 * and append rows for the restaurant header, the invoice info, the line items, the payment totals
 * and the footer. Each hook wraps its work in a catch that only logs, so a failure partway leaves
 * the rows appended before it in the list.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoiceRefNoViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.InvoiceRestaurantInfoViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.TitleInvoiceViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoDetailItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoTwoColumnItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceTextItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePaymentDetailBoldItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceLabelValueItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceTitleValueItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePaymentQtyAmountItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoCenterStyledItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceHeaderItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceNoteItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceInfoCenterItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePaymentDetailItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceFooterItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceSeparatorItem;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoicePlaceholderItem;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

/**
 * Supplies only the row layout for a sales invoice on top of BasePrintView; the three constructors
 * forward unchanged to the matching superclass constructors.
 */
public class InvoiceView2 extends BasePrintView {

    public InvoiceView2(@NonNull Context context) {
        super(context);
    }

    public InvoiceView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoiceView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every item class that the hooks below append has a binder registered here. The note item
     * class serves both the restaurant name and the invoice title, so those two rows are drawn by
     * the same binder.
     */
    @Override
    protected void registerBinders(MultiTypeAdapter adapter) {
        adapter.register(DividerItem.class, new DividerViewBinder(true));
        adapter.register(InvoiceSeparatorItem.class, new DividerDotViewBinder(true));
        adapter.register(InvoiceNoteItem.class, new TitleInvoiceViewBinder(true));
        adapter.register(InvoiceHeaderItem.class, new InvoiceRestaurantInfoViewBinder(true));
        adapter.register(InvoiceInfoCenterStyledItem.class, new InvoiceRefNoViewBinder(true, getContext()));
        adapter.register(InvoiceInfoCenterItem.class, new InvoiceInfoCenterViewBinder(true, getContext()));


        //For Ngaydat, Banso, Khach, Dien thoai
        adapter.register(InvoiceInfoDetailItem.class, new InvoiceInfoDetailViewBinder(true));
        adapter.register(InvoiceInfoTwoColumnItem.class, new InvoiceInfoTwoColumnViewBinder(true));
        adapter.register(InvoicePlaceholderItem.class, new InvoiceDetailTitlePreviewViewBinder(true));


        // SAInvoiceDetail is the one class with two binders; the selector below picks one per row
        // instead of using a fixed mapping.
        adapter.register(SAInvoiceDetail.class)
                .to(new InvoiceDetailChildViewBinder(true, getContext()),
                        new InvoiceDetailParentViewBinder(true))
                .withSelector(new BinderSelector<SAInvoiceDetail>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<SAInvoiceDetail, ?>> select(int i, @NonNull SAInvoiceDetail saInvoiceDetail) {
                        // TextUtils.isEmpty treats null and "" alike, so a detail with no parent
                        // ID is drawn by the parent binder, and any detail that names a parent is
                        // drawn by the child binder.
                        if (TextUtils.isEmpty(saInvoiceDetail.getParentID())) {
                            return (Class) InvoiceDetailParentViewBinder.class;
                        } else {
                            return (Class) InvoiceDetailChildViewBinder.class;
                        }
                    }
                });


        adapter.register(InvoiceTextItem.class, new InvoicePaymentAmountViewBinder(true));
        adapter.register(InvoicePaymentQtyAmountItem.class, new InvoicePaymentQtyAmountViewBinder(true));
        adapter.register(InvoicePaymentDetailItem.class, new InvoicePaymentDetailViewBinder(true));
        adapter.register(InvoiceTitleValueItem.class, new InvoicePaymentDetailItalicViewBinder(true));
        adapter.register(InvoicePaymentDetailBoldItem.class, new InvoicePaymentDetailBoldViewBinder(true));
        adapter.register(InvoiceLabelValueItem.class, new InvoicePaymentDetailBoldItalicViewBinder(true));

        adapter.register(InvoiceFooterItem.class, new InvoiceFooterViewBinder(true));
    }

    /**
     * Appends up to three rows from branch: the restaurant name, the address, and the phone number
     * passed through a format string resource. Each row is skipped when its value is empty, and
     * nothing is added when branch is null.
     */
    @Override
    protected void addHeaderItems(ItemList items) {
        try {
            if (branch != null) {
                if (!TextUtils.isEmpty(branch.getRestaurantName())) {
                    InvoiceNoteItem invoiceRestaurantItem = new InvoiceNoteItem(branch.getRestaurantName());
                    items.add(invoiceRestaurantItem);
                }
                if (!TextUtils.isEmpty(branch.getAddress())) {
                    InvoiceHeaderItem invoiceHeaderItem = new InvoiceHeaderItem(branch.getAddress());
                    items.add(invoiceHeaderItem);
                }
                if (!TextUtils.isEmpty(branch.getTel())) {
                    InvoiceHeaderItem invoiceHeaderItem = new InvoiceHeaderItem(getContext().getString(R.string.print_invoice_format_phone_number_any, branch.getTel()));
                    items.add(invoiceHeaderItem);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Appends the invoice title, an optional order-type line, the reference number and a divider,
     * then the date or order/date row, the table, the customer and the customer phone rows. Apart
     * from the title, reference number and divider, each row is skipped when its value is empty.
     */
    @Override
    protected void addInfoItems(ItemList items) {

        try {
            if (invoice != null) {
                String messageTitle;
                // A negative invoice gets the cancel-invoice title; every other invoice gets the
                // normal invoice title.
                if (invoice.isInvoiceNegative()) {
                    messageTitle = getContext().getString(R.string.print_invoice_title_cancel_invoice);
                } else {
                    messageTitle = getContext().getString(R.string.print_invoice_title_invoice);
                }
                InvoiceNoteItem titleItem = new InvoiceNoteItem(messageTitle);
                items.add(titleItem);

                // getInvoiceType returns null for most channels, which the isEmpty check turns
                // into no row.
                String invoiceType = getInvoiceType();
                if (!TextUtils.isEmpty(invoiceType)) {
                    InvoiceHeaderItem invoiceTypeItem = new InvoiceHeaderItem(invoiceType);
                    items.add(invoiceTypeItem);
                }

                // The reference number row is added unconditionally, even when getRefNo is empty,
                // unlike the optional rows around it.
                InvoiceInfoCenterStyledItem invoiceInfoCenterStyledItem = new InvoiceInfoCenterStyledItem(invoice.getRefNo());
                items.add(invoiceInfoCenterStyledItem);

                items.add(new DividerItem());

                String dateFormat = getDisplayInvoiceDate();
                // The order number is printed only together with the date. With both values, one
                // two-column row holds the order and the date. With a date but no order number, a
                // single date row is added. Without a RefDate, neither row appears, even if an
                // order number exists.
                if (!TextUtils.isEmpty(dateFormat)) {
                    String orderNo = invoice.getOrderNo();
                    if (!TextUtils.isEmpty(orderNo)) {
                        InvoiceInfoTwoColumnItem twoColumnItem = new InvoiceInfoTwoColumnItem(
                                getContext().getString(R.string.print_invoice_label_order),
                                orderNo,
                                getContext().getString(R.string.print_invoice_label_date),
                                dateFormat
                        );
                        items.add(twoColumnItem);
                    } else {
                        InvoiceInfoDetailItem invoiceDateItem = new InvoiceInfoDetailItem(getContext().getString(R.string.print_invoice_label_date), dateFormat);
                        items.add(invoiceDateItem);
                    }
                }

                if (!TextUtils.isEmpty(invoice.getTableName())) {
                    InvoiceInfoDetailItem tableItem = new InvoiceInfoDetailItem(getContext().getString(R.string.print_invoice_label_table), invoice.getTableName());
                    items.add(tableItem);
                }

                if (!TextUtils.isEmpty(invoice.getCustomerName())) {
                    InvoiceInfoDetailItem customerItem = new InvoiceInfoDetailItem(getContext().getString(R.string.print_invoice_label_customer), invoice.getCustomerName());
                    items.add(customerItem);
                }
                if (!TextUtils.isEmpty(invoice.getCustomerTel())) {
                    InvoiceInfoDetailItem customerTelItem = new InvoiceInfoDetailItem(getContext().getString(R.string.print_invoice_label_tel), invoice.getCustomerTel());
                    items.add(customerTelItem);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void addDetailItems(ItemList items) {

        // Starts the line-item block with the placeholder row and a divider, then copies every
        // detail in list order. A separator row is inserted before each top-level detail whose
        // item ID differs, ignoring case, from that of the last top-level group.
        try {
            InvoicePlaceholderItem titleItem = new InvoicePlaceholderItem();
            items.add(titleItem);
            items.add(new DividerItem());
            // Seeding oldItemID from the first detail means no separator precedes the first row.
            // An empty list or a null list throws here; the catch only logs it, so the placeholder
            // and divider stay in the list with no detail rows after them.
            String oldItemID = details.get(0).getItemID();
            for (SAInvoiceDetail detail : details) {
                // Child rows never insert a separator and never move oldItemID. Example: details
                // A, a child of A, A again, then B produce A, child, A, separator, B. The second A
                // matches oldItemID, and only B differs from it.
                if (!detail.getItemID().equalsIgnoreCase(oldItemID) && TextUtils.isEmpty(detail.getParentID())) {
                    oldItemID = detail.getItemID();
                    items.add(new InvoiceSeparatorItem());
                }
                items.add(detail);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Nothing is appended unless both invoice and details are set. The first row pairs the
     * top-level quantity from getTotalItem with the formatted invoice amount.
     */
    @Override
    protected void addPaymentItems(ItemList items) {
        try {

            if (invoice != null && details != null) {
                items.add(new DividerItem());
                //Tong tien hang
                InvoicePaymentQtyAmountItem invoicePaymentQtyAmountItem = new InvoicePaymentQtyAmountItem(
                        getTotalItem(),
                        NumberFormatter.formatAmount(invoice.getAmount())
                );
                items.add(invoicePaymentQtyAmountItem);
                //Khuyen mai
                if (invoice.getDiscountAmount() != 0) {
                    InvoicePaymentDetailItem promotionItem = new InvoicePaymentDetailItem(
                            getContext().getString(R.string.print_invoice_label_promotion),
                            NumberFormatter.formatAmount(invoice.getDiscountAmount())
                    );
                    items.add(promotionItem);
                }
                //Thue
                if (invoice.getTaxAmount() != 0) {
                    InvoicePaymentDetailItem taxItem = new InvoicePaymentDetailItem(
                            getContext().getString(R.string.print_invoice_label_tax),
                            NumberFormatter.formatAmount(invoice.getTaxAmount())
                    );
                    items.add(taxItem);
                }
                //Tong cong
                if (invoice.getDiscountAmount() != 0 || invoice.getTaxAmount() != 0) {
                    InvoiceTextItem totalAmountItem = new InvoiceTextItem(NumberFormatter.formatAmount(invoice.getTotalAmount()));
                    items.add(totalAmountItem);
                }

                items.add(new DividerItem());

                //Tong tien khach dua
                InvoicePaymentDetailItem customerReceiveItem = new InvoicePaymentDetailItem(
                        getContext().getString(R.string.print_invoice_label_customer_receive),
                        NumberFormatter.formatAmount(invoice.getReceiveAmount())
                );
                items.add(customerReceiveItem);
                //Tra lai tien
                if (invoice.getReturnAmount() != 0) {
                    InvoicePaymentDetailBoldItem returnMoneyItem = new InvoicePaymentDetailBoldItem(
                            getContext().getString(R.string.print_invoice_label_return_money),
                            NumberFormatter.formatAmount(invoice.getReturnAmount())
                    );
                    items.add(returnMoneyItem);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    protected void addFooterItems(ItemList items) {
        try {
            // Only a null footer is skipped; an empty string still yields a footer row. A null
            // printInfo throws on this line, and the catch logs it.
            String footerText = printInfo.getFooter();
            if (footerText != null) {
                InvoiceFooterItem footerItem = new InvoiceFooterItem(footerText);
                items.add(footerItem);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    //region UTIL


    private String getDisplayInvoiceDate() {
        // Returns null when there is no invoice or no RefDate, which makes addInfoItems skip both
        // the date row and the order row. The pattern gives day/month/four-digit year followed by
        // the 24-hour hour:minute.
        if (invoice != null && invoice.getRefDate() != null) {
            return AppUtils.formatDate(invoice.getRefDate(), "dd/MM/yyyy HH:mm");
        } else {
            return null;
        }
    }

    /**
     * Sums the quantities of top-level rows only, so child rows do not add to the count. For
     * example, quantities 2 (top-level), 1 (child) and 3 (top-level) give "5". A null list returns
     * "0", and an empty list also yields "0" through the loop.
     */
    private String getTotalItem() {
        if (details != null) {
            int totalQuantity = 0;
            for (SAInvoiceDetail detail : details) {
                if (TextUtils.isEmpty(detail.getParentID())) {
                    totalQuantity += detail.getQuantity();
                }
            }
            return String.valueOf(totalQuantity);
        } else {
            return "0";
        }
    }

    /**
     * Only DELIVERY and BRING_HOME produce text, with the matching label inserted into the note
     * format string. Every other channel falls through to the null return, as does a null invoice,
     * so addInfoItems adds no order-type row.
     */
    private String getInvoiceType() {
        if (invoice != null) {
            String format = getContext().getString(R.string.print_invoice_format_note);
            OrderChannel order = OrderChannel.getOrderType(invoice.getOrderType());
            switch (order) {
                case DELIVERY:
                    String value = getContext().getString(R.string.print_invoice_label_delivery);
                    return String.format(format, value);
                case BRING_HOME:
                    String take_away = getContext().getString(R.string.print_invoice_label_take_away);
                    return String.format(format, take_away);
                default:
                    break;
            }
        }
        return null;
    }
    //endregion
}
