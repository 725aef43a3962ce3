/*
 * Puts the quantity, name, amount and description text views into the
 * InvoiceDetailParentViewBinder holder through ButterKnife, and releases them on unbind. The
 * lookups run in the constructor. unbind works once; a repeat call throws IllegalStateException.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceDetailParentViewBinder$InvoiceDetailViewHolder_ViewBinding implements Unbinder {
    private InvoiceDetailParentViewBinder.InvoiceDetailViewHolder holder;

    @UiThread
    public InvoiceDetailParentViewBinder$InvoiceDetailViewHolder_ViewBinding(InvoiceDetailParentViewBinder.InvoiceDetailViewHolder holder, View source) {
        this.holder = holder;

        // Each findRequiredViewAsType call throws if its id is missing or is not a TextView, so
        // the print and preview parent layouts must both define all four views.
        holder.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
        holder.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        holder.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        holder.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceDetailParentViewBinder.InvoiceDetailViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Clearing all four fields drops the holder's references to the inflated row.
        holder.tvQuantity = null;
        holder.tvName = null;
        holder.tvAmount = null;
        holder.tvDescription = null;
    }
}
