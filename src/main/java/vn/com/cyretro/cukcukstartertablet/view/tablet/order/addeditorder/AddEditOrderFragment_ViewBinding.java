/*
 * Connects AddEditOrderFragment's view fields and click handlers to its inflated layout with
 * ButterKnife's helpers. The constructor looks up each view by resource id, stores it in the
 * fragment's fields, and wraps clicks in DebouncingOnClickListener so that rapid repeat taps are
 * ignored until the first one has been handled. The six clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind may be called only
 * once, and afterwards the fragment's bound fields are null and must not be used.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class AddEditOrderFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; null afterwards means the bindings are
     * cleared.
     */
    private AddEditOrderFragment target;

    /**
     * Kept only so unbind can remove the click listener; the same view is also stored in the
     * fragment's imgMenu.
     */
    private View viewImgMenu;

    private View viewBtnBringHome;

    private View viewBtnPromotionOrder;

    private View viewBtnSave;

    private View viewBtnPayment;

    private View viewLayoutPayment;

    @UiThread
    public AddEditOrderFragment_ViewBinding(final AddEditOrderFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup: the plain View gets the click listener, while castView
        // supplies the typed value for the fragment field.
        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type, and the description string is used in that error message.
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.tvCustomerCount, "field 'tvCustomerCount'", TextView.class);
        target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tvItemCount, "field 'tvItemCount'", TextView.class);
        target.tvRemainAmount = Utils.findRequiredViewAsType(source, R.id.tvRemainAmount, "field 'tvRemainAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onShowMenu'");
        target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
        viewImgMenu = view;
        // The listener captures the final target, so it keeps calling into the fragment until
        // unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowMenu();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bring_home, "field 'btnBringHome' and method 'onTakeAwayClick'");
        target.btnBringHome = Utils.castView(view, R.id.btn_bring_home, "field 'btnBringHome'", TextView.class);
        viewBtnBringHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakeAwayClick();
            }
        });
        target.tvDetailItemCount = Utils.findRequiredViewAsType(source, R.id.tvDetailItemCount, "field 'tvDetailItemCount'", TextView.class);
        target.tvTotalItemAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalItemAmount, "field 'tvTotalItemAmount'", TextView.class);
        target.tvPromotionRateDetail = Utils.findRequiredViewAsType(source, R.id.tvPromotionRateDetail, "field 'tvPromotionRateDetail'", TextView.class);
        target.tvPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tvPromotionAmount, "field 'tvPromotionAmount'", TextView.class);
        target.tvPromotionRate = Utils.findRequiredViewAsType(source, R.id.tvPromotionRate, "field 'tvPromotionRate'", TextView.class);
        target.tvDetailPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tvDetailPromotionAmount, "field 'tvDetailPromotionAmount'", TextView.class);
        target.tvDetailRemainAmount = Utils.findRequiredViewAsType(source, R.id.tvDetailRemainAmount, "field 'tvDetailRemainAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_promotion_order, "field 'btnPromotionOrder' and method 'onDiscountOrderClick'");
        target.btnPromotionOrder = Utils.castView(view, R.id.btn_promotion_order, "field 'btnPromotionOrder'", CCIconButton.class);
        viewBtnPromotionOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDiscountOrderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveOrderClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", CCIconButton.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveOrderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onPayment'");
        target.btnPayment = Utils.castView(view, R.id.btn_payment, "field 'btnPayment'", CCIconButton.class);
        viewBtnPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayment();
            }
        });
        target.tvVATTitle = Utils.findRequiredViewAsType(source, R.id.tvVATTitle, "field 'tvVATTitle'", TextView.class);
        target.swIncludeVAT = Utils.findRequiredViewAsType(source, R.id.swIncludeVAT, "field 'swIncludeVAT'", SwitchCompat.class);
        target.layoutPaymentCollapse = Utils.findRequiredViewAsType(source, R.id.layout_payment_collapse, "field 'layoutPaymentCollapse'", LinearLayout.class);
        target.layoutPaymentDetail = Utils.findRequiredViewAsType(source, R.id.layout_payment_detail, "field 'layoutPaymentDetail'", LinearLayout.class);
        target.imgCollapse = Utils.findRequiredViewAsType(source, R.id.img_collapse, "field 'imgCollapse'", ImageView.class);
        target.lnPromotion = Utils.findRequiredViewAsType(source, R.id.lnPromotion, "field 'lnPromotion'", LinearLayout.class);
        target.lnDetailPromotion = Utils.findRequiredViewAsType(source, R.id.lnDetailPromotion, "field 'lnDetailPromotion'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRecyclerView'", RecyclerView.class);
        // layout_payment is bound only for its click; the fragment has no field for it, so
        // viewLayoutPayment is the only reference kept.
        view = Utils.findRequiredView(source, R.id.layout_payment, "method 'onCollapseLayoutPayment'");
        viewLayoutPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCollapseLayoutPayment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local before clearing it, so the lines below can still reach the
        // fragment.
        AddEditOrderFragment target = this.target;
        // A second unbind finds target null and fails at once instead of touching views that were
        // already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every bound field lets the fragment drop its references to the views of a
        // destroyed layout.
        target.tvOrderNo = null;
        target.tvCustomerCount = null;
        target.tvItemCount = null;
        target.tvRemainAmount = null;
        target.imgMenu = null;
        target.btnBringHome = null;
        target.tvDetailItemCount = null;
        target.tvTotalItemAmount = null;
        target.tvPromotionRateDetail = null;
        target.tvPromotionAmount = null;
        target.tvPromotionRate = null;
        target.tvDetailPromotionAmount = null;
        target.tvDetailRemainAmount = null;
        target.btnPromotionOrder = null;
        target.btnSave = null;
        target.btnPayment = null;
        target.tvVATTitle = null;
        target.swIncludeVAT = null;
        target.layoutPaymentCollapse = null;
        target.layoutPaymentDetail = null;
        target.imgCollapse = null;
        target.lnPromotion = null;
        target.lnDetailPromotion = null;
        target.mRecyclerView = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // holds the fragment as target.
        viewImgMenu.setOnClickListener(null);
        viewImgMenu = null;
        viewBtnBringHome.setOnClickListener(null);
        viewBtnBringHome = null;
        viewBtnPromotionOrder.setOnClickListener(null);
        viewBtnPromotionOrder = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnPayment.setOnClickListener(null);
        viewBtnPayment = null;
        viewLayoutPayment.setOnClickListener(null);
        viewLayoutPayment = null;
    }
}
