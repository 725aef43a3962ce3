/*
 * Connects the order-line row layout to its ViewHolder. The constructor looks up each view by id,
 * stores it in the matching holder field, and routes clicks on five of the views to holder methods
 * through ButterKnife debouncing listeners, which drop quick repeat taps. unbind() undoes this
 * once, clearing the holder fields and those five listeners. The add and minus buttons get their
 * listeners from the holder itself, so they are neither wired nor unwired here.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCRoundButton;

public class OrderDetailViewBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); a second unbind() sees the null and throws.
     */
    private OrderDetailViewBinder.ViewHolder holder;
    /**
     * These five views are kept only so unbind() can remove the click listeners the constructor
     * sets on them.
     */
    private View promotionView;
    private View bringHomeView;
    private View noteView;
    private View deleteView;
    private View editQuantityView;
    @UiThread
    public OrderDetailViewBinder$ViewHolder_ViewBinding(final OrderDetailViewBinder.ViewHolder target, View source) {
        this.holder = target;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from the layout or the view has another type, so a layout change fails here, at
        // bind time.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
        target.tvInventoryItemName = Utils.findRequiredViewAsType(source, R.id.tvInventoryItemName, "field 'tvInventoryItemName'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
        // frSeparateStatus and vDivider are only shown or hidden, so they stay plain View with no
        // cast.
        target.frSeparateStatus = Utils.findRequiredView(source, R.id.frSeparateStatus, "field 'frSeparateStatus'");
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.tvTakeAway = Utils.findRequiredViewAsType(source, R.id.tvTakeAway, "field 'tvTakeAway'", TextView.class);
        target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
        target.tvPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_amount, "field 'tvPromotionAmount'", TextView.class);
        target.layoutPromotion = Utils.findRequiredViewAsType(source, R.id.layout_promotion, "field 'layoutPromotion'", LinearLayout.class);
        target.layoutOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'layoutOption'", LinearLayout.class);
        target.lnAdditionDetail = Utils.findRequiredViewAsType(source, R.id.lnAdditionDetail, "field 'lnAdditionDetail'", LinearLayout.class);
        // Each clickable view is found once, cast for its field, kept for unbind(), then given its
        // listener; the description names both the field and the method it feeds.
        View view = Utils.findRequiredView(source, R.id.btn_promotion, "field 'btnPromotion' and method 'onPromotion'");
        target.btnPromotion = Utils.castView(view, R.id.btn_promotion, "field 'btnPromotion'", CCRoundButton.class);
        this.promotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on so the handler can hide the soft keyboard from it.
                target.onPromotion(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_bring_home_detail, "field 'btnBringHomeDetail' and method 'onBringHomeDetail'");
        target.btnBringHomeDetail = Utils.castView(view2, R.id.btn_bring_home_detail, "field 'btnBringHomeDetail'", CCRoundButton.class);
        this.bringHomeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onBringHomeDetail takes no view, so the clicked one is dropped.
                target.onBringHomeDetail();
            }
        });
        // The btn_modifier view is stored in the btnNote field and its clicks call onModifier.
        View view3 = Utils.findRequiredView(source, R.id.btn_modifier, "field 'btnNote' and method 'onModifier'");
        target.btnNote = Utils.castView(view3, R.id.btn_modifier, "field 'btnNote'", CCRoundButton.class);
        this.noteView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onModifier(clickedView);
            }
        });
        // btnAdd and btnSub get no listener here; the ViewHolder constructor sets plain,
        // non-debouncing ones on them.
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", CCRoundButton.class);
        target.btnSub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btnSub'", CCRoundButton.class);
        View view4 = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onDelete'");
        target.btnDelete = Utils.castView(view4, R.id.btn_delete, "field 'btnDelete'", CCRoundButton.class);
        this.deleteView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDelete(clickedView);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_edit_quantity, "field 'tvEditQuantity' and method 'onEditQuantity'");
        target.tvEditQuantity = Utils.castView(view5, R.id.tv_edit_quantity, "field 'tvEditQuantity'", TextView.class);
        this.editQuantityView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEditQuantity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read before the field is nulled so that its view fields can still be
        // cleared.
        OrderDetailViewBinder.ViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        target.layoutRoot = null;
        target.layoutMain = null;
        target.tvInventoryItemName = null;
        target.tvQuantity = null;
        target.frSeparateStatus = null;
        target.vDivider = null;
        target.tvAmount = null;
        target.tvDescription = null;
        target.tvTakeAway = null;
        target.tvPromotion = null;
        target.tvPromotionAmount = null;
        target.layoutPromotion = null;
        target.layoutOption = null;
        target.lnAdditionDetail = null;
        target.btnPromotion = null;
        target.btnBringHomeDetail = null;
        target.btnNote = null;
        target.btnAdd = null;
        target.btnSub = null;
        target.btnDelete = null;
        target.tvEditQuantity = null;
        // Each listener is removed before its view is dropped; the anonymous listeners capture
        // target, so while they stay attached the views keep the holder reachable.
        this.promotionView.setOnClickListener(null);
        this.promotionView = null;
        this.bringHomeView.setOnClickListener(null);
        this.bringHomeView = null;
        this.noteView.setOnClickListener(null);
        this.noteView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.editQuantityView.setOnClickListener(null);
        this.editQuantityView = null;
    }
}
