/*
 * Builds the kitchen/bar ticket for the default page layout by registering a view binder for each
 * item type and then filling the shared item list in a fixed order. The header is a status title,
 * an order info line, a divider, the order row, a detail column title and another divider. The
 * order's details follow, with a dotted separator before each later parent item, and a closing
 * divider. The base class calls registerBinders from its constructor and calls addHeaderItems then
 * addDetailItems on every refresh.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.OrderDetailChildViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.OrderDetailParentViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.OrderDetailTitleViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.OrderInfoViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.TitleKitchenBarViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.model.DetailTitleItem;
import vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.model.TitleItem;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.DividerItem;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class KitchenBarDefaultPrintView extends KitchenBarPrintView {
    public KitchenBarDefaultPrintView(@NonNull Context context) {
        super(context);
    }

    public KitchenBarDefaultPrintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KitchenBarDefaultPrintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void registerBinders(MultiTypeAdapter adapter) {
        adapter.register(DividerItem.class, new DividerViewBinder(true));
        adapter.register(InvoiceSeparatorItem.class, new DividerDotViewBinder(true));
        adapter.register(TitleItem.class, new TitleKitchenBarViewBinder());
        adapter.register(Order.class, new OrderInfoViewBinder());
        adapter.register(DetailTitleItem.class, new OrderDetailTitleViewBinder());
        // OrderDetail is the one type bound to two binders, so the class linker below picks one
        // per item rather than per type.
        adapter.register(OrderDetail.class)
                .to(new OrderDetailChildViewBinder(getContext()), new OrderDetailParentViewBinder(getContext()))
                .withClassLinker(new BinderSelector<OrderDetail>() {
                    @Override
                    @NonNull
                    public Class<? extends ItemViewBinder<OrderDetail, ?>> selectBinderClass(int position, @NonNull OrderDetail item) {
                        // A null or empty parent ID marks a top-level item and gets the parent
                        // layout; any other value is treated as a child row.
                        return (Class) (TextUtils.isEmpty(item.getParentID()) ? OrderDetailParentViewBinder.class : OrderDetailChildViewBinder.class);
                    }
                });
    }

    @Override
    protected void addHeaderItems(ItemList itemList) {
        try {
            // order stays null until setPrintInfoWrapper runs, and then no header is added; detail
            // rows are still attempted afterwards.
            if (order != null) {
                itemList.add(new TitleItem(getOrderTitle(order)));
                itemList.add(new TitleItem(getOrderInfoText(order)));
                itemList.add(new DividerItem());
                // The Order object itself is the list item, so the binder registered for
                // Order.class draws this row.
                itemList.add(order);
                itemList.add(new DetailTitleItem());
                itemList.add(new DividerItem());
            }
        } catch (Exception e) {
            // Items added before the failure stay in the list, so a partial header can still be
            // printed.
            AppUtils.logException(e);
        }

    }

    @Override
    protected void addDetailItems(ItemList itemList) {
        try {
            // Seeding with the first ID keeps a separator from coming before the first row. A null
            // or empty list throws here, and the catch logs it, leaving no detail rows and no
            // closing divider.
            String previousID = orderDetails.get(0).getOrderDetailID();
            // A dotted separator goes before each new parent item
            for (OrderDetail orderDetail : orderDetails) {
                // For example, with A (parent), A1 (parent ID A) and B (parent): A matches the
                // seed, A1 has a parent ID, and B differs and has none. The list becomes A, A1,
                // separator, B. The ID match ignores case.
                if (!orderDetail.getOrderDetailID().equalsIgnoreCase(previousID) && TextUtils.isEmpty(orderDetail.getParentID())) {
                    previousID = orderDetail.getOrderDetailID();
                    itemList.add(new InvoiceSeparatorItem());
                }
                itemList.add(orderDetail);
            }
            // A solid divider closes the detail block after the last row.
            itemList.add(new DividerItem());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private String getOrderTitle(Order order) {
        // Only a cancelled status selects the cancel title; every other status falls to the
        // processing title.
        switch (OrderStatus.getOrderStatusByType(order.getOrderStatus())) {
            case CANCELLED:
                return getContext().getString(R.string.print_kitchen_bar_title_cancel);

            default:
                return getContext().getString(R.string.print_kitchen_bar_title_process);

        }
    }

    private String getOrderInfoText(Order order) {
        String orderTypeValue;
        // Any channel other than the three named ones falls back to the at-restaurant label.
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
        // Three format strings cover the table cases: no table name gives the type alone; a name
        // with a symbol gives type, name and symbol; a name without a symbol gives type and name.
        if (TextUtils.isEmpty(order.getTableName())) {
            return getContext().getString(R.string.print_kitchen_bar_format_order_info_table_null, orderTypeValue);
        }
        else {
            if (!TextUtils.isEmpty(order.getTableSymbol())) {
                return getContext().getString(R.string.print_kitchen_bar_format_order_info, orderTypeValue, order.getTableName(), order.getTableSymbol());
            } else {
                return getContext().getString(R.string.print_kitchen_bar_format_order_info_symbol_null, orderTypeValue, order.getTableName());
            }
        }
    }
}
