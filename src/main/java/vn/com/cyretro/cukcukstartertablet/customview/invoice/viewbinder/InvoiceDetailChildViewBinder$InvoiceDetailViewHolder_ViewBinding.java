/*
 * Looks up the name and amount text views for the InvoiceDetailChildViewBinder holder and clears
 * them on unbind. The lookup happens in the constructor. A second unbind throws
 * IllegalStateException because the first one nulls the stored holder.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceDetailChildViewBinder$InvoiceDetailViewHolder_ViewBinding implements Unbinder {
    private InvoiceDetailChildViewBinder.InvoiceDetailViewHolder holder;

    @UiThread
    public InvoiceDetailChildViewBinder$InvoiceDetailViewHolder_ViewBinding(InvoiceDetailChildViewBinder.InvoiceDetailViewHolder holder, View source) {
        this.holder = holder;

        // findRequiredViewAsType throws if tvName or tvAmount is missing or is not a TextView, so
        // both the print and preview child layouts must define both views.
        holder.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        holder.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceDetailChildViewBinder.InvoiceDetailViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Nulling the fields drops the holder's references to the inflated views.
        holder.tvName = null;
        holder.tvAmount = null;
    }
}
