/*
 * Puts the title text view into the InvoiceInfoCenterViewBinder holder through ButterKnife, and
 * clears it on unbind. The lookup runs in the constructor. unbind may be called once for each
 * binding; later calls throw IllegalStateException.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InvoiceInfoCenterViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private InvoiceInfoCenterViewBinder.ViewHolder holder;

    @UiThread
    public InvoiceInfoCenterViewBinder$ViewHolder_ViewBinding(InvoiceInfoCenterViewBinder.ViewHolder holder, View source) {
        this.holder = holder;

        // The field is tvTitle but the layout id is tv_title. findRequiredViewAsType throws if
        // that id is missing or is not a TextView in either layout.
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceInfoCenterViewBinder.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Clearing the field drops the holder's reference to the title view.
        holder.tvTitle = null;
    }
}
