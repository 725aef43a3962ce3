/*
 * Shows each order line as a list row (name with size, quantity, amount, notes, take-away mark,
 * promotion, non-free additions) and lets the user select a row and change its quantity. The
 * binder keeps one selected position that all its holders share. Changing the selection re-binds
 * the old and new rows, so bind() shows the option panel only on the selected one. The plus and
 * minus buttons change the OrderDetail in place, rescale its additions through
 * updateAdditionQuantities, re-bind the row and tell the listener. Promotion and note taps post
 * EventBus events, while delete and row taps go to OrderDetailListener. The plus, minus and row
 * handlers read their item from the view tag, so bind() must have run before a click.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.viewbinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.OrderMode;
import vn.com.cyretro.cukcukstartertablet.enums.SendStatus;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.event.RangeFilter;
import vn.com.cyretro.cukcukstartertablet.event.EditDescriptionEvent;
import vn.com.cyretro.cukcukstartertablet.customview.CCRoundButton;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.customview.AdditionOrderDetailView;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetailWrapper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DecimalValue;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class OrderDetailViewBinder extends ItemViewBinder<OrderDetailWrapper, OrderDetailViewBinder.ViewHolder> {
    /**
     * Marker for no selected row; the code itself compares against the literal -1, which has the
     * same value.
     */
    public final int noSelection = -1;
    /**
     * May be null; every call site checks it before use.
     */
    private OrderDetailListener listener;
    private OrderMode orderMode;
    /**
     * Adapter index of the highlighted row, or -1; read by every holder's bind() to decide which
     * row shows its options.
     */
    private int selectedPosition;
    /**
     * Used to look up background colors and to create addition views.
     */
    private Context context;

    public interface OrderDetailListener {
        void onDeleteClicked(OrderDetailWrapper orderDetailWrapper);

        void onQuantityChanged(OrderDetailWrapper orderDetailWrapper);

        void postItemDetail(OrderDetailWrapper orderDetailWrapper, boolean isUnselected);
    }

    public OrderDetailViewBinder(Context context, OrderDetailListener listener) {
        this.selectedPosition = -1;
        this.listener = listener;
        this.context = context;
        this.orderMode = AppUtils.getOrderType();
    }

    /**
     * Only stores the index and does not notify the adapter, so rows repaint at their next bind;
     * selectItem also repaints them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public OrderDetailWrapper getSelectedWrapper() {
        int i = this.selectedPosition;
        // Guards both -1 and a stale index: with 3 items, a stored 3 returns null instead of
        // throwing.
        if (i < 0 || i >= getAdapter().getItems().size()) {
            return null;
        }
        return (OrderDetailWrapper) getAdapter().getItems().get(this.selectedPosition);
    }

    @Override
    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_view_order_detail, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull OrderDetailWrapper item) {
        // A failing bind is logged so one bad item cannot break the whole list; bind() also
        // catches its own errors.
        try {
            holder.bind(item);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Joins the note and the addition description of an order detail, skipping blank parts.
     */
    @NonNull
    private String buildDescription(OrderDetail orderDetail) {
        String primaryDescription = orderDetail.getDescription();
        String additionDesription = orderDetail.getAdditionDescription();
        if (!AppUtils.isBlank(primaryDescription)) {
            if (AppUtils.isBlank(additionDesription)) {
                return primaryDescription;
            }
            // For example, note "less ice" with addition text "extra shot" gives "less ice, extra
            // shot"; both blank gives "", and bind() then hides the text view.
            return primaryDescription + ", " + additionDesription;
        }
        return !AppUtils.isBlank(additionDesription) ? additionDesription : "";
    }

    /**
     * Unlike a row tap, choosing the already selected position keeps it selected and only repaints
     * that row.
     */
    public void selectItem(int position) {
        int currentSelection = this.selectedPosition;
        if (position != currentSelection) {
            this.selectedPosition = position;
            getAdapter().notifyItemChanged(currentSelection);
            getAdapter().notifyItemChanged(this.selectedPosition);
            return;
        }
        getAdapter().notifyItemChanged(position);
    }

    /**
     * Bound view fields are filled by the generated binding. The add, minus and row listeners are
     * set in the constructor instead.
     */
    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.btn_add)
        CCRoundButton btnAdd;
        @BindView(R.id.btn_bring_home_detail)
        CCRoundButton btnBringHomeDetail;
        @BindView(R.id.btn_delete)
        CCRoundButton btnDelete;
        @BindView(R.id.btn_modifier)
        CCRoundButton btnNote;
        @BindView(R.id.btn_promotion)
        CCRoundButton btnPromotion;
        @BindView(R.id.btn_sub)
        CCRoundButton btnSub;
        @BindView(R.id.frSeparateStatus)
        View frSeparateStatus;
        @BindView(R.id.layout_main)
        LinearLayout layoutMain;
        @BindView(R.id.layout_option)
        LinearLayout layoutOption;
        @BindView(R.id.layout_promotion)
        LinearLayout layoutPromotion;
        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;
        @BindView(R.id.lnAdditionDetail)
        LinearLayout lnAdditionDetail;
        /**
         * Last item passed to bind(); the promotion, delete, take-away and note handlers read it
         * instead of a view tag.
         */
        OrderDetailWrapper wrapper;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.tv_edit_quantity)
        TextView tvEditQuantity;
        @BindView(R.id.tvInventoryItemName)
        TextView tvInventoryItemName;
        @BindView(R.id.tv_promotion)
        TextView tvPromotion;
        @BindView(R.id.tv_promotion_amount)
        TextView tvPromotionAmount;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.tvTakeAway)
        TextView tvTakeAway;
        @BindView(R.id.vDivider)
        View vDivider;

        ViewHolder(@NonNull View view) {
            super(view);
            // Tapping a row selects it, tapping the selected row again clears the selection
            this.layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.hideSoftKeyboard(v, v.getContext());
                    // For example, with row 2 selected, a tap on row 4 sets 4 and repaints rows 2
                    // and 4, and postItemDetail gets false. A second tap on row 4 sets -1 and
                    // passes true.
                    int adapterPosition = ViewHolder.this.getAdapterPosition();
                    if (adapterPosition != OrderDetailViewBinder.this.selectedPosition) {
                        int previousSelection = OrderDetailViewBinder.this.selectedPosition;
                        OrderDetailViewBinder.this.selectedPosition = adapterPosition;
                        OrderDetailViewBinder.this.getAdapter().notifyItemChanged(previousSelection);
                        OrderDetailViewBinder.this.getAdapter().notifyItemChanged(OrderDetailViewBinder.this.selectedPosition);
                    } else {
                        OrderDetailViewBinder.this.selectedPosition = -1;
                        OrderDetailViewBinder.this.getAdapter().notifyItemChanged(adapterPosition);
                    }
                    if (OrderDetailViewBinder.this.listener != null) {
                        // The tag is the wrapper stored by bind(), so the listener receives the
                        // item shown in this row at click time.
                        OrderDetailWrapper orderDetailWrapper = (OrderDetailWrapper) v.getTag();
                        OrderDetailViewBinder.this.listener.postItemDetail(orderDetailWrapper, OrderDetailViewBinder.this.selectedPosition == -1);
                    }
                }
            });
            this.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AppUtils.hideSoftKeyboard(v, v.getContext());
                        OrderDetailWrapper orderDetailWrapper = (OrderDetailWrapper) v.getTag();
                        OrderDetail orderDetail = orderDetailWrapper.getOrderDetail();
                        if (orderDetail != null) {
                            // For example, quantity 2 with unit price 25000 becomes 3 and amount
                            // 75000; the old quantity is kept for rescaling the additions.
                            double oldQuantity = orderDetail.getQuantity();
                            double newQuantity = 1.0d + oldQuantity;
                            orderDetail.setQuantity(newQuantity);
                            // The new quantity is at least 2, so minus is usable again.
                            ViewHolder.this.btnSub.setAlpha(1.0f);
                            ViewHolder.this.btnSub.setEnabled(true);
                            orderDetail.setAmount(DecimalValue.multiplyValues(orderDetail.getUnitPrice(), newQuantity).getValue());
                            // A line still marked ADD keeps that mark; any other line becomes EDIT
                            // so the change is recorded.
                            if (orderDetail.getEditMode() != EditMode.ADD.getValue()) {
                                orderDetail.setEditMode(EditMode.EDIT.getValue());
                            }
                            // This must run after setQuantity, because the new quantity is read
                            // from the OrderDetail while the old one comes in as an argument.
                            OrderDetailViewBinder.this.updateAdditionQuantities(orderDetailWrapper, oldQuantity);
                            // Re-binding refreshes the quantity, amount and addition rows from the
                            // changed data.
                            OrderDetailViewBinder.this.getAdapter().notifyItemChanged(ViewHolder.this.getAdapterPosition());
                            if (OrderDetailViewBinder.this.listener != null) {
                                OrderDetailViewBinder.this.listener.onQuantityChanged(orderDetailWrapper);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            this.btnSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AppUtils.hideSoftKeyboard(v, v.getContext());
                        OrderDetailWrapper orderDetailWrapper = (OrderDetailWrapper) v.getTag();
                        OrderDetail orderDetail = orderDetailWrapper.getOrderDetail();
                        if (orderDetail != null) {
                            double oldQuantity = orderDetail.getQuantity();
                            double newQuantity = oldQuantity - 1.0d;
                            // The quantity never goes below one
                            if (newQuantity < 1.0d) {
                                // For example, quantity 1 (or 1.5) would drop below 1. The button
                                // is locked and the handler returns with no change and no listener
                                // call.
                                ViewHolder.this.btnSub.setEnabled(false);
                                ViewHolder.this.btnSub.setAlpha(0.5f);
                                return;
                            }
                            orderDetail.setQuantity(newQuantity);
                            orderDetail.setAmount(DecimalValue.multiplyValues(orderDetail.getUnitPrice(), newQuantity).getValue());
                            if (orderDetail.getEditMode() != EditMode.ADD.getValue()) {
                                orderDetail.setEditMode(EditMode.EDIT.getValue());
                            }
                            OrderDetailViewBinder.this.updateAdditionQuantities(orderDetailWrapper, oldQuantity);
                            OrderDetailViewBinder.this.getAdapter().notifyItemChanged(ViewHolder.this.getAdapterPosition());
                            if (OrderDetailViewBinder.this.listener != null) {
                                OrderDetailViewBinder.this.listener.onQuantityChanged(orderDetailWrapper);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        }

        public void bind(OrderDetailWrapper orderDetailWrapper) {
            boolean isDisable;
            try {
                // Tags are set first so that the add, minus and row handlers pick up this item
                // even if a later step throws.
                this.btnAdd.setTag(orderDetailWrapper);
                this.btnSub.setTag(orderDetailWrapper);
                this.layoutRoot.setTag(orderDetailWrapper);
                this.btnPromotion.setTag(orderDetailWrapper);
                this.wrapper = orderDetailWrapper;
                OrderDetail orderDetail = orderDetailWrapper.getOrderDetail();
                String itemName = orderDetail.getItemName();
                // The size is prefixed only when it has a name, the item uses sizes and a size id
                // is set; for example, size "L" and name "Tea" give "(L)Tea".
                if (!AppUtils.isBlank(orderDetail.getItemSizeName()) && orderDetail.isUseSize() && !AppUtils.isBlank(orderDetail.getItemSizeID())) {
                    itemName = String.format("(%s)%s", orderDetail.getItemSizeName(), orderDetail.getItemName());
                }
                this.tvInventoryItemName.setText(itemName);
                this.tvQuantity.setText(NumberFormatter.formatQuantityValue(Double.valueOf(orderDetail.getQuantity())));
                this.tvAmount.setText(NumberFormatter.formatAmount(Double.valueOf(orderDetail.getAmount())));
                if (AppUtils.isBlank(orderDetail.getDescription()) && AppUtils.isBlank(orderDetail.getAdditionDescription())) {
                    // 8 is View.GONE and 0 is View.VISIBLE; the text shows when either the note or
                    // the addition text is present.
                    this.tvDescription.setVisibility(8);
                } else {
                    this.tvDescription.setVisibility(0);
                }
                // Only the note, not the addition text, marks the note button as selected.
                this.btnNote.setSelected(!AppUtils.isBlank(orderDetail.getDescription()));
                String description = OrderDetailViewBinder.this.buildDescription(orderDetail);
                this.tvDescription.setText(String.format("*%s*", description));
                if (this.lnAdditionDetail != null) {
                    bindAdditionDetails(orderDetailWrapper);
                }
                // The take-away button shows only when the take-away option is on, but tvTakeAway
                // still follows the item's own flag.
                this.btnBringHomeDetail.setVisibility(AppUtils.dbOptions.isTakeAway() ? 0 : 8);
                if (orderDetail.isTakeAwayItem()) {
                    this.tvTakeAway.setVisibility(0);
                    this.btnBringHomeDetail.setSelected(true);
                } else {
                    this.btnBringHomeDetail.setSelected(false);
                    this.tvTakeAway.setVisibility(8);
                }
                // The rate is added as a percentage only when positive, so a line with only a
                // fixed amount shows the bare label.
                if (orderDetail.getPromotionRate() > 0.0d) {
                    TextView textView = this.tvPromotion;
                    textView.setText("- Khuyến mại: ".concat(NumberFormatter.formatQuantityValue(Double.valueOf(orderDetail.getPromotionRate()))).concat("%"));
                } else {
                    this.tvPromotion.setText("- Khuyến mại: ");
                }
                this.tvPromotionAmount.setText(NumberFormatter.formatAmount(Double.valueOf(orderDetail.getPromotionAmount())));
                this.tvEditQuantity.setText(NumberFormatter.formatQuantityValue(Double.valueOf(orderDetail.getQuantity())));
                // The selected row hides its quantity with 4 (View.INVISIBLE), which keeps its
                // space, shows the option panel and gets a grey background; every other row is
                // reset, because rows are recycled.
                if (getAdapterPosition() == OrderDetailViewBinder.this.selectedPosition) {
                    this.tvQuantity.setVisibility(4);
                    this.layoutOption.setVisibility(0);
                    this.layoutRoot.setBackgroundColor(OrderDetailViewBinder.this.context.getResources().getColor(R.color.greyLight200));
                } else {
                    this.tvQuantity.setVisibility(0);
                    this.layoutOption.setVisibility(8);
                    this.layoutRoot.setBackgroundColor(OrderDetailViewBinder.this.context.getResources().getColor(android.R.color.white));
                }
                // The promotion panel shows and the button is marked only when the promotion
                // amount is positive.
                if (orderDetail.getPromotionAmount() > 0.0d) {
                    this.layoutPromotion.setVisibility(0);
                    this.btnPromotion.setSelected(true);
                } else {
                    this.btnPromotion.setSelected(false);
                    this.layoutPromotion.setVisibility(8);
                }
                // 1 is View.LAYER_TYPE_SOFTWARE.
                this.frSeparateStatus.setLayerType(1, null);
                // Exactly one of the separator marker and the plain divider is visible.
                if (orderDetailWrapper.isHasSeparateView()) {
                    this.frSeparateStatus.setVisibility(0);
                    this.vDivider.setVisibility(8);
                } else {
                    this.frSeparateStatus.setVisibility(8);
                    this.vDivider.setVisibility(0);
                }
                // Sent and canceled lines lock quantity, take-away and note and dim their text. A
                // sent line still allows promotion, while a canceled one does not; the delete
                // button is not touched here.
                SendStatus orderDetailStatus = SendStatus.getOrderDetailStatus(orderDetail.getDetailStatus());
                isDisable = orderDetailStatus == SendStatus.SENT || orderDetailStatus == SendStatus.CANCELED;
                if (isDisable) {
                    this.btnAdd.setEnabled(false);
                    this.btnSub.setEnabled(false);
                    this.btnBringHomeDetail.setEnabled(false);
                    this.btnNote.setEnabled(false);
                    if (orderDetailStatus == SendStatus.CANCELED) {
                        this.btnPromotion.setEnabled(false);
                        this.btnPromotion.setAlpha(0.5f);
                    } else {
                        this.btnPromotion.setEnabled(true);
                        this.btnPromotion.setAlpha(1.0f);
                    }
                    this.btnAdd.setAlpha(0.5f);
                    this.btnSub.setAlpha(0.5f);
                    this.btnBringHomeDetail.setAlpha(0.5f);
                    this.btnNote.setAlpha(0.5f);
                    this.tvInventoryItemName.setAlpha(0.5f);
                    this.tvQuantity.setAlpha(0.5f);
                    this.tvAmount.setAlpha(0.5f);
                } else {
                    this.btnAdd.setEnabled(true);
                    this.btnSub.setEnabled(true);
                    this.btnBringHomeDetail.setEnabled(true);
                    this.btnNote.setEnabled(true);
                    this.btnPromotion.setEnabled(true);
                    this.btnAdd.setAlpha(1.0f);
                    this.btnSub.setAlpha(1.0f);
                    this.btnBringHomeDetail.setAlpha(1.0f);
                    this.btnNote.setAlpha(1.0f);
                    this.btnPromotion.setAlpha(1.0f);
                    this.tvInventoryItemName.setAlpha(1.0f);
                    this.tvQuantity.setAlpha(1.0f);
                    this.tvAmount.setAlpha(1.0f);
                }
                // This runs after the status block: the minus button stays locked on a sent or
                // canceled line, and a quantity of 1 or less disables it.
                this.btnSub.setEnabled(!isDisable && orderDetail.getQuantity() > 1.0d);
                this.btnSub.setAlpha(!isDisable && orderDetail.getQuantity() > 1.0d ? 1.0f : 0.5f);
                // Hidden entirely when the promotion option is off, whatever the enabled state set
                // above.
                this.btnPromotion.setVisibility(AppUtils.dbOptions.isUsePromotion() ? 0 : 8);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        @OnClick({R.id.btn_promotion})
        public void onPromotion(View view) {
            try {
                AppUtils.hideSoftKeyboard(view, view.getContext());
                // Chooses whether the promotion is edited as a rate or as an amount. Both zero or
                // both positive selects the rate; any other mix selects the amount.
                OrderDetail orderDetail = this.wrapper.getOrderDetail();
                boolean isUseRate = orderDetail.getPromotionRate() == 0.0d && orderDetail.getPromotionAmount() == 0.0d;
                if (orderDetail.getPromotionAmount() > 0.0d && orderDetail.getPromotionRate() > 0.0d) {
                    isUseRate = true;
                }
                double value = isUseRate ? orderDetail.getPromotionRate() : orderDetail.getPromotionAmount();
                // The event carries the current value, the line amount and the rate flag; the
                // keyword lets the receiver find this line by its order-detail id.
                RangeFilter rangeFilter = new RangeFilter(value, orderDetail.getAmount(), false, isUseRate);
                rangeFilter.setKeyword(orderDetail.getOrderDetailID());
                EventBus.getDefault().post(rangeFilter);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        @OnClick({R.id.tv_edit_quantity})
        public void onEditQuantity() {
        }

        @OnClick({R.id.btn_delete})
        public void onDelete(View view) {
            try {
                AppUtils.hideSoftKeyboard(view, view.getContext());
                if (OrderDetailViewBinder.this.listener != null) {
                    // Removing the line is left to the listener; this holder changes no data.
                    OrderDetailViewBinder.this.listener.onDeleteClicked(this.wrapper);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        @OnClick({R.id.btn_bring_home_detail})
        public void onBringHomeDetail() {
            try {
                OrderDetail orderDetail = this.wrapper.getOrderDetail();
                // Flips the take-away flag in place and re-binds to update the mark. The edit mode
                // is not changed and the listener is not called.
                orderDetail.setTakeAwayItem(!orderDetail.isTakeAwayItem());
                OrderDetailViewBinder.this.getAdapter().notifyItemChanged(getAdapterPosition());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        @OnClick({R.id.btn_modifier})
        public void onModifier(View view) {
            try {
                AppUtils.hideSoftKeyboard(view, view.getContext());
                OrderDetail orderDetail = this.wrapper.getOrderDetail();
                // Posts the line id and its current note so a receiver can edit it; the row is not
                // re-bound here.
                EventBus.getDefault().post(new EditDescriptionEvent(orderDetail.getOrderDetailID(), orderDetail.getDescription()));
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        public void bindAdditionDetails(OrderDetailWrapper orderDetailWrapper) {
            List<OrderDetail> additionNonFreeList = orderDetailWrapper.getAdditionNonFreeList();
            // Old child views are cleared first, because a recycled row may still hold another
            // item's additions.
            this.lnAdditionDetail.removeAllViews();
            if (additionNonFreeList == null || additionNonFreeList.isEmpty()) {
                this.lnAdditionDetail.setVisibility(8);
                return;
            }
            this.lnAdditionDetail.setVisibility(0);
            for (OrderDetail additionDetail : additionNonFreeList) {
                // Additions marked DELETE are skipped, so they vanish from the row while staying
                // in the list.
                if (additionDetail.getEditMode() != EditMode.DELETE.getValue()) {
                    AdditionOrderDetailView addtionView = new AdditionOrderDetailView(OrderDetailViewBinder.this.context);
                    addtionView.bind(additionDetail.getItemName(), additionDetail.getQuantity(), additionDetail.getAmount());
                    this.lnAdditionDetail.addView(addtionView);
                }
            }
        }
    }

    /**
     * Scales the non-free additions of the item from its old quantity to its current one.
     */
    private void updateAdditionQuantities(OrderDetailWrapper orderDetailWrapper, double oldQuantity) {
        List<OrderDetail> additionOrderDetails = orderDetailWrapper.getAdditionNonFreeList();
        if (additionOrderDetails != null) {
            for (OrderDetail additionOrderDetail : additionOrderDetails) {
                // Each addition keeps its ratio to the main item; for example, the main item goes
                // from 2 to 3 and an addition of 4 gets a multiplier of 4/2 = 2, which gives 2 × 3
                // = 6. Its amount is then its unit price times 6.
                double multiplier = DecimalValue.divideValues(additionOrderDetail.getQuantity(), oldQuantity).getValue();
                double newQuantity = DecimalValue.multiplyValues(multiplier, orderDetailWrapper.getOrderDetail().getQuantity()).getValue();
                additionOrderDetail.setQuantity(newQuantity);
                // Additions marked ADD or DELETE keep their mark; the rest become EDIT.
                if (additionOrderDetail.getEditMode() != EditMode.ADD.getValue() && additionOrderDetail.getEditMode() != EditMode.DELETE.getValue()) {
                    additionOrderDetail.setEditMode(EditMode.EDIT.getValue());
                }
                additionOrderDetail.setAmount(DecimalValue.multiplyValues(additionOrderDetail.getUnitPrice(), newQuantity).getValue());
            }
        }
    }
}
