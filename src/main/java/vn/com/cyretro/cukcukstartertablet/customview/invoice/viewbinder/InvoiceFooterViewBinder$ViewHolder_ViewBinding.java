/*
 * Puts the footer's content text view into the InvoiceFooterViewBinder holder through ButterKnife,
 * and clears it on unbind. The constructor does the lookup. unbind throws if it is called again
 * after the first time.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceFooterViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private InvoiceFooterViewBinder.ViewHolder holder;

    @UiThread
    public InvoiceFooterViewBinder$ViewHolder_ViewBinding(InvoiceFooterViewBinder.ViewHolder holder, View source) {
        this.holder = holder;

        // findRequiredViewAsType throws if tvContent is missing or is not a TextView, so both
        // footer layouts, print and preview, need that id as a TextView.
        holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceFooterViewBinder.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored holder first makes any later unbind call fail at the check above.
        this.holder = null;

        holder.tvContent = null;
    }
}
