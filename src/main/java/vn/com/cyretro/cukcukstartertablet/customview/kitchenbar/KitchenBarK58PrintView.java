/*
 * Builds the kitchen/bar ticket for the K58 layout, filling the item list exactly as the default
 * view does but drawing the title, order info, detail title and detail rows with K58 binders. Both
 * views share the divider binders. The page width is set by the base class from the print info's
 * page type, not here. The base class registers these binders during construction and rebuilds the
 * list on each refresh, header first and details second.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.enums.OrderStatus;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.BinderSelector;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemList;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.DividerDotViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.DividerViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model.InvoiceSeparatorItem;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.model.DetailTitleItem;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.model.TitleItem;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58.OrderDetailChildViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58.OrderDetailParentViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58.OrderDetailTitleViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58.OrderInfoViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.k58.TitleKitchenBarViewBinderK58;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class KitchenBarK58PrintView extends KitchenBarPrintView {
    public KitchenBarK58PrintView(@NonNull Context context) {
        super(context);
    }

    public KitchenBarK58PrintView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KitchenBarK58PrintView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void registerBinders(MultiTypeAdapter adapter) {
        adapter.register(DividerItem.class, new DividerViewBinder(true));
        adapter.register(InvoiceSeparatorItem.class, new DividerDotViewBinder(true));
        adapter.register(TitleItem.class, new TitleKitchenBarViewBinderK58());
        adapter.register(Order.class, new OrderInfoViewBinderK58());
        adapter.register(DetailTitleItem.class, new OrderDetailTitleViewBinderK58());
        // Parent and child detail rows share the OrderDetail class, so one registration carries
        // both K58 binders and the linker chooses between them for each row.
        adapter.register(OrderDetail.class)
                .to(new OrderDetailChildViewBinderK58(getContext()),
                        new OrderDetailParentViewBinderK58(getContext()))
                .withClassLinker(new BinderSelector<OrderDetail>() {
                    @Override
                    @NonNull
                    public Class<? extends ItemViewBinder<OrderDetail, ?>> selectBinderClass(int position, @NonNull OrderDetail item) {
                        // A null or empty parent ID means a top-level item, drawn with the parent
                        // layout; any other value is drawn as a child.
                        return TextUtils.isEmpty(item.getParentID()) ?
                                OrderDetailParentViewBinderK58.class : OrderDetailChildViewBinderK58.class;
                    }
                });
    }

    @Override
    protected void addHeaderItems(ItemList itemList) {
        try {
            // Without an order, which is the state before setPrintInfoWrapper, the header is
            // skipped and only the detail rows are built.
            if (order != null) {
                itemList.add(new TitleItem(getOrderTitle(order)));
                itemList.add(new TitleItem(getOrderInfoText(order)));
                itemList.add(new DividerItem());
                // The order is placed in the list directly, to be drawn by the binder registered
                // for Order.class.
                itemList.add(order);
                itemList.add(new DetailTitleItem());
                itemList.add(new DividerItem());
            }
        } catch (Exception e) {
            // Rows already added before an exception stay in the list.
            AppUtils.logException(e);
        }
    }

    @Override
    protected void addDetailItems(ItemList itemList) {
        try {
            // The first row's ID is the starting value, so the first row never gets a separator.
            // An empty or null list throws here, and the catch logs it, so no rows and no closing
            // divider are added.
            String previousID = orderDetails.get(0).getOrderDetailID();
            // A dotted separator goes before each new parent item
            for (OrderDetail orderDetail : orderDetails) {
                // A separator is added only when a row's ID differs from the last parent's ID,
                // compared ignoring case, and the row has no parent. Children therefore stay
                // grouped under their parent. For example, P1, C1 (parent P1), P2 gives P1, C1,
                // separator, P2.
                if (!orderDetail.getOrderDetailID().equalsIgnoreCase(previousID) && TextUtils.isEmpty(orderDetail.getParentID())) {
                    previousID = orderDetail.getOrderDetailID();
                    itemList.add(new InvoiceSeparatorItem());
                }
                itemList.add(orderDetail);
            }
            itemList.add(new DividerItem());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private String getOrderTitle(Order order) {
        // Cancelled orders get the cancel title, and all other statuses get the processing title.
        switch (OrderStatus.getOrderStatusByType(order.getOrderStatus())) {
            case CANCELLED:
                return getContext().getString(R.string.print_kitchen_bar_title_cancel);

            default:
                return getContext().getString(R.string.print_kitchen_bar_title_process);
        }
    }

    private String getOrderInfoText(Order order) {
        String orderTypeValue;
        // Any unrecognised channel prints with the at-restaurant label.
        switch (OrderChannel.getOrderType(order.getOrderType())) {
            case AT_RESTAURANT:
                orderTypeValue = getContext().getString(R.string.print_kitchen_bar_label_type_at_restaurant);
                break;
            case BRING_HOME:
                orderTypeValue = getContext().getString(R.string.print_kitchen_bar_label_type_bring_home);
                break;
            case DELIVERY:
                orderTypeValue = getContext().getString(R.string.print_kitchen_bar_label_type_delivery);
                break;
            default:
                orderTypeValue = getContext().getString(R.string.print_kitchen_bar_label_type_at_restaurant);
                break;
        }
        // With an empty table name only the order type is printed. Otherwise the symbol decides
        // between the three-argument and two-argument formats.
        if (TextUtils.isEmpty(order.getTableName())) {
            return getContext().getString(R.string.print_kitchen_bar_format_order_info_table_null, orderTypeValue);
        } else {
            if (!TextUtils.isEmpty(order.getTableSymbol())) {
                return getContext().getString(R.string.print_kitchen_bar_format_order_info, orderTypeValue, order.getTableName(), order.getTableSymbol());
            } else {
                return getContext().getString(R.string.print_kitchen_bar_format_order_info_symbol_null, orderTypeValue, order.getTableName());
            }
        }
    }
}
