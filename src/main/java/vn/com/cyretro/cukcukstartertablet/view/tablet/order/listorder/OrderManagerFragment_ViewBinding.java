/*
 * Binds the three views of OrderManagerFragment by id to its fields, and clears those fields again
 * on unbind.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;

public class OrderManagerFragment_ViewBinding implements Unbinder {
    private OrderManagerFragment target;

    @UiThread
    public OrderManagerFragment_ViewBinding(OrderManagerFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing from the layout or holds a view of
        // another type.
        target.tlOrderManager = Utils.findRequiredViewAsType(source, R.id.tlOrderManager, "field 'tlOrderManager'", TabLayout.class);
        target.ccetSearchOrder = Utils.findRequiredViewAsType(source, R.id.ccetSearchOrder, "field 'ccetSearchOrder'", CCEditText.class);
        target.vpOrderManager = Utils.findRequiredViewAsType(source, R.id.vpOrderManager, "field 'vpOrderManager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderManagerFragment target = this.target;
        // A second unbind is rejected; target is cleared before the fields so the views are
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlOrderManager = null;
        target.ccetSearchOrder = null;
        target.vpOrderManager = null;
    }
}
