/*
 * Connects the TabsMenuFragment fields to the pager, tab strip and addition-panel views found in
 * the inflated layout, and routes clicks on lnAddition to onViewClicked. Only that clickable view
 * is kept in a field so unbind can remove its listener. unbind then clears all five fragment
 * fields.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class TabsMenuFragment_ViewBinding implements Unbinder {
    private TabsMenuFragment target;

    private View viewAddition;

    @UiThread
    public TabsMenuFragment_ViewBinding(final TabsMenuFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if its id is missing or has the wrong type, so a layout
        // without any of these views fails at bind time.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.lnAddition, "field 'lnAddition' and method 'onViewClicked'");
        target.lnAddition = Utils.castView(view, R.id.lnAddition, "field 'lnAddition'", LinearLayout.class);
        viewAddition = view;
        // Debouncing drops rapid repeat clicks, so a double tap does not toggle the panel open and
        // shut again; the clicked view is passed on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lnAdditionItem = Utils.findRequiredViewAsType(source, R.id.lnAdditionItem, "field 'lnAdditionItem'", LinearLayout.class);
        target.imgAdditionState = Utils.findRequiredViewAsType(source, R.id.imgAdditionState, "field 'imgAdditionState'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabsMenuFragment target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tabs = null;
        target.lnAddition = null;
        target.lnAdditionItem = null;
        target.imgAdditionState = null;

        // The click listener is removed so the panel header no longer references the fragment.
        viewAddition.setOnClickListener(null);
        viewAddition = null;
    }
}
