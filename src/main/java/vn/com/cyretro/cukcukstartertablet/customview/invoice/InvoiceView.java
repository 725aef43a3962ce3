/*
 * Builds the printed sales invoice as a list of typed rows shown through a multi-type adapter.
 * registerBinders maps each row model class to the view binder that draws it, and SAInvoiceDetail
 * rows get one of two binders depending on whether they have a parent. The header, info, detail,
 * payment and footer hooks each append rows to a shared ItemList from the inherited branch,
 * invoice, details and printInfo state. Each hook catches and logs its own exceptions, so a
 * failure in one section leaves the rows it already added and does not stop the other hooks.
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
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.DetailTitleInvoiceViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoiceDetailChildViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoiceDetailParentViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoiceFooterViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoiceInfoCenterViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoiceInfoDetailViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoiceInfoTwoColumnViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoicePaymentAmountViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoicePaymentDetailBoldItalicViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoicePaymentDetailBoldViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoicePaymentDetailItalicViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoicePaymentDetailViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoicePaymentQtyAmountViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoiceRefNoViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.InvoiceRestaurantInfoViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.k58.TitleInvoiceViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

/**
 * hóa đơn bán hàng
 */
public class InvoiceView extends BasePrintView {

    /**
     * The three constructors only pass through to the base print view, so the view can be created
     * from code or inflated from XML.
     */
    public InvoiceView(@NonNull Context context) {
        super(context);
    }

    public InvoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void registerBinders(MultiTypeAdapter adapter) {
        // register binder của các item trên view
        adapter.register(DividerItem.class, new DividerViewBinder(true));
        adapter.register(InvoiceSeparatorItem.class, new DividerDotViewBinder(true));
        adapter.register(InvoiceNoteItem.class, new TitleInvoiceViewBinderK58());
        adapter.register(InvoiceHeaderItem.class, new InvoiceRestaurantInfoViewBinderK58());
        // This binder and the detail child binder take the context at registration time, while the
        // others are built without it.
        adapter.register(InvoiceInfoCenterStyledItem.class, new InvoiceRefNoViewBinderK58(getContext()));
        adapter.register(InvoiceInfoCenterItem.class, new InvoiceInfoCenterViewBinderK58(getContext()));
        adapter.register(InvoiceInfoDetailItem.class, new InvoiceInfoDetailViewBinderK58());
        adapter.register(InvoiceInfoTwoColumnItem.class, new InvoiceInfoTwoColumnViewBinderK58());
        adapter.register(InvoicePlaceholderItem.class, new DetailTitleInvoiceViewBinderK58());
        // Detail rows share one model class but need two layouts, so both binders are registered
        // together and a selector chooses between them for each row.
        adapter.register(SAInvoiceDetail.class)
                .to(
                        new InvoiceDetailChildViewBinderK58(getContext()),
                        new InvoiceDetailParentViewBinderK58())
                .withLinker(new BinderSelector<SAInvoiceDetail>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<SAInvoiceDetail, ?>> selectBinder(int position, @NonNull SAInvoiceDetail item) {
                        // A row with a null or empty ParentID is a top-level dish and uses the
                        // parent binder; any other row is a child line under a dish. The raw Class
                        // cast is needed because a class literal cannot carry the binder's generic
                        // type.
                        return (Class) (TextUtils.isEmpty(item.getParentID()) ? InvoiceDetailParentViewBinderK58.class : InvoiceDetailChildViewBinderK58.class);
                    }
                });
        // The model class names do not match the binders' styles. A text item draws the total
        // amount, a title-value item uses the italic detail binder, and a label-value item uses
        // the bold italic one.
        adapter.register(InvoiceTextItem.class, new InvoicePaymentAmountViewBinderK58());
        adapter.register(InvoicePaymentQtyAmountItem.class, new InvoicePaymentQtyAmountViewBinderK58());
        adapter.register(InvoicePaymentDetailItem.class, new InvoicePaymentDetailViewBinderK58());
        adapter.register(InvoiceTitleValueItem.class, new InvoicePaymentDetailItalicViewBinderK58());
        adapter.register(InvoicePaymentDetailBoldItem.class, new InvoicePaymentDetailBoldViewBinderK58());
        adapter.register(InvoiceLabelValueItem.class, new InvoicePaymentDetailBoldItalicViewBinderK58());
        adapter.register(InvoiceFooterItem.class, new InvoiceFooterViewBinderK58());
    }

    @Override
    protected void addHeaderItems(ItemList itemList) {
        // Rows are added in the order restaurant name, address, phone, and each is skipped when
        // its value is null or empty. If branch is null, the header adds nothing.
        try {
            // thêm các item vào view trong header
            // Layout:
            // restaurant name
            // address
            // phone
            if (branch != null) {
                if (!TextUtils.isEmpty(branch.getRestaurantName())) {
                    itemList.add(new InvoiceNoteItem(branch.getRestaurantName()));
                }
                if (!TextUtils.isEmpty(branch.getAddress())) {
                    itemList.add(new InvoiceHeaderItem(branch.getAddress()));
                }
                if (!TextUtils.isEmpty(branch.getTel())) {
                    // The phone number is inserted into a format string resource rather than
                    // printed bare.
                    itemList.add(new InvoiceHeaderItem(getContext().getString(R.string.print_invoice_format_phone_number_any, branch.getTel())));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void addInfoItems(ItemList itemList) {
        try {
            // With a null invoice the whole info block is skipped. Otherwise the title, ref no and
            // divider are always added, and the later rows appear only when their values are
            // non-empty.
            if (invoice != null) {
                // thêm các item vào view thông tin đơn hàng
                // Layout:
                // invoice title (or cancelled invoice title)
                // *** (Delivery/Take away) ***
                // ref no
                // -----------------------
                // order number
                // table's name
                // date
                // customer's name
                // customer's phone
                itemList.add(new InvoiceNoteItem(getContext().getString(invoice.isInvoiceNegative() ? R.string.print_invoice_title_cancel_invoice : R.string.print_invoice_title_invoice)));
                // Only delivery and take-away orders get this starred line. For other channels
                // getInvoiceType returns null and the row is skipped.
                String invoiceType = getInvoiceType();
                if (!TextUtils.isEmpty(invoiceType)) {
                    itemList.add(new InvoiceHeaderItem(invoiceType));
                }
                itemList.add(new InvoiceInfoCenterStyledItem(invoice.getRefNo()));
                itemList.add(new DividerItem());
                String orderNo = invoice.getOrderNo();
                if (!TextUtils.isEmpty(orderNo)) {
                    itemList.add(new InvoiceInfoDetailItem(getContext().getString(R.string.print_invoice_label_order), orderNo));
                }
                if (!TextUtils.isEmpty(invoice.getTableName())) {
                    itemList.add(new InvoiceInfoDetailItem(getContext().getString(R.string.print_invoice_label_table), invoice.getTableName()));
                }
                // This is null when the invoice has no RefDate, so the date row is omitted instead
                // of printing an empty value.
                String refDate = getDisplayInvoiceDate();
                if (!TextUtils.isEmpty(refDate)) {
                    itemList.add(new InvoiceInfoDetailItem(getContext().getString(R.string.print_invoice_label_date), refDate));
                }
                if (!TextUtils.isEmpty(invoice.getCustomerName())) {
                    itemList.add(new InvoiceInfoDetailItem(getContext().getString(R.string.print_invoice_label_customer), invoice.getCustomerName()));
                }
                if (!TextUtils.isEmpty(invoice.getCustomerTel())) {
                    itemList.add(new InvoiceInfoDetailItem(getContext().getString(R.string.print_invoice_label_tel), invoice.getCustomerTel()));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void addDetailItems(ItemList itemList) {
        try {
            // thêm các item vào view thông tin chi tiết của từng món
            // Layout:
            // Name of item        Qty    Money
            //      action
            //      action
            //      action
            // Name of item        Qty    Money
            //      action
            //      action
            //      action
            itemList.add(new InvoicePlaceholderItem());
            itemList.add(new DividerItem());
            // The first detail's item ID seeds the grouping. If details is null or empty, this
            // throws, and the catch logs it after the placeholder and divider have already been
            // added.
            String mainItemID = this.details.get(0).getItemID();
            for (SAInvoiceDetail item : this.details) {
                // A dotted separator goes in before a top-level row whose item ID differs from the
                // previous group's. Child rows never start a group. Example: A, A-child, B
                // produces A, A-child, separator, B. Two consecutive top-level rows with the same
                // item ID are not separated.
                if (!item.getItemID().equalsIgnoreCase(mainItemID) && TextUtils.isEmpty(item.getParentID())) {
                    mainItemID = item.getItemID();
                    itemList.add(new InvoiceSeparatorItem());
                }
                // Every detail is added as its own row, child lines included; the adapter's
                // selector then chooses its layout.
                itemList.add(item);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void addPaymentItems(ItemList itemList) {
        try {
            // thêm các item vào view thông tin thanh toán
            // Layout:
            // Qty (xx)                Amount
            // Promotion               Amount
            // Tax                     Amount
            // Total amount            Amount
            // Customer received       Amount
            // Returned money          Amount
            if (invoice != null && details != null) {
                itemList.add(new DividerItem());
                // The quantity shown is the sum of top-level rows from getTotalItem, next to the
                // invoice amount before promotion and tax.
                itemList.add(new InvoicePaymentQtyAmountItem(getTotalItem(), NumberFormatter.formatAmount(invoice.getAmount())));
                if (invoice.getDiscountAmount() != 0) {
                    itemList.add(new InvoicePaymentDetailItem(getContext().getString(R.string.print_invoice_label_promotion), NumberFormatter.formatAmount(invoice.getDiscountAmount())));
                }
                if (invoice.getTaxAmount() != 0) {
                    itemList.add(new InvoicePaymentDetailItem(getContext().getString(R.string.print_invoice_label_tax), NumberFormatter.formatAmount(invoice.getTaxAmount())));
                }
                // The total row appears only when a promotion or tax row was printed. Otherwise it
                // would repeat the amount on the quantity row. Example: discount 10,000 and tax 0
                // give a promotion row, no tax row, and a total row.
                if(invoice.getDiscountAmount() != 0 || invoice.getTaxAmount() != 0) {
                    itemList.add(new InvoiceTextItem(NumberFormatter.formatAmount(invoice.getTotalAmount())));
                }
                itemList.add(new DividerItem());
                // The received amount is always printed, even when it is zero. The returned-money
                // row follows only when the return amount is non-zero.
                itemList.add(new InvoicePaymentDetailItem(getContext().getString(R.string.print_invoice_label_customer_receive), NumberFormatter.formatAmount(invoice.getReceiveAmount())));
                if (invoice.getReturnAmount() != 0) {
                    itemList.add(new InvoicePaymentDetailBoldItem(getContext().getString(R.string.print_invoice_label_return_money), NumberFormatter.formatAmount(invoice.getReturnAmount())));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void addFooterItems(ItemList itemList) {
        try {
            // thêm các item vào view footer
            // Layout:
            // footer text
            String footer = printInfo.getFooter();
            if(footer != null) {
                itemList.add(new InvoiceFooterItem(footer));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * lấy lên ngày giờ của hóa đơn format dd/MM/yyyy HH:mm
     */
    private String getDisplayInvoiceDate() {
        // The date is formatted as day/month/year with 24-hour time. Null is returned when the
        // invoice or its date is missing, and addInfoItems treats null as no date row.
        if (invoice != null && invoice.getRefDate() != null) {
            return AppUtils.formatDate(invoice.getRefDate(), "dd/MM/yyyy HH:mm");
        }
        return null;
    }

    /**
     * Trả về tổng số lượng từng món trong chi tiết
     */
    private String getTotalItem() {
        // The count starts as "0", so a null details list still yields a printable quantity.
        String totalItem = "0";
        if (this.details != null) {
            int total = 0;
            for (SAInvoiceDetail item : this.details) {
                // Only top-level rows are counted, so quantities on child lines do not add to the
                // total. Example: a dish with quantity 2 and a child line with quantity 1, plus
                // another dish with quantity 3, gives "5".
                if(TextUtils.isEmpty(item.getParentID())) {
                    total += item.getQuantity();
                }
            }
            totalItem = String.valueOf(total);
        }
        return totalItem;
    }

    /**
     * trả về chứng từ này mấy kênh bán hàng
     */
    private String getInvoiceType() {
        if (invoice != null) {
            // The note format resource wraps the channel label, which gives the starred delivery
            // or take-away line shown in the info layout.
            String unit = getContext().getString(R.string.print_invoice_format_note);
            switch (OrderChannel.getOrderType(invoice.getOrderType())) {
                case DELIVERY:
                    return String.format(unit, getContext().getString(R.string.print_invoice_label_delivery));
                case BRING_HOME:
                    return String.format(unit, getContext().getString(R.string.print_invoice_label_take_away));
                // Every other order channel falls through to null, which tells the caller to print
                // no channel line.
                default:
                    break;
            }
        }
        return null;
    }
}
