/*
 * Looks up the fragment's three LinearLayouts by id when constructed and clears them on unbind.
 */
package vn.com.cyretro.cukcukstartertablet.printer.hub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class PrintHubFragment_ViewBinding implements Unbinder {
    private PrintHubFragment target;

    @UiThread
    public PrintHubFragment_ViewBinding(PrintHubFragment target, View view) {
        this.target = target;

        // Each lookup is required: a missing id, or a view that is not a LinearLayout, fails here
        // with a message naming the field.
        target.lnRoot = Utils.findRequiredViewAsType(view, R.id.lnRoot, "field 'lnRoot'", LinearLayout.class);
        target.lnRootOrder = Utils.findRequiredViewAsType(view, R.id.lnRootOrder, "field 'lnRootOrder'", LinearLayout.class);
        target.lnRootInvoice = Utils.findRequiredViewAsType(view, R.id.lnRootInvoice, "field 'lnRootInvoice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintHubFragment target = this.target;
        // A second unbind throws. Nulling the fields stops the fragment from holding its views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lnRoot = null;
        target.lnRootOrder = null;
        target.lnRootInvoice = null;
    }
}
