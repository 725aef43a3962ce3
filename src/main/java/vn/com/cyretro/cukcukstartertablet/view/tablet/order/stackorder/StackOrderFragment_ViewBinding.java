/*
 * Connects StackOrderFragment's view fields and its add-order click to views in an inflated
 * layout, and releases them again on unbind. The constructor looks up each required view by id and
 * casts it to the field's type, failing with an exception if one is missing. unbind nulls the
 * fields and detaches the click listener, and it throws if called a second time.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class StackOrderFragment_ViewBinding implements Unbinder {
    private StackOrderFragment target;
    private View viewLnAddOrder;

    @UiThread
    public StackOrderFragment_ViewBinding(final StackOrderFragment target, View source) {
        this.target = target;
        View view;

        target.mViewPager = (ViewPager) Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.tabs = (TabLayout) Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        // The view is kept in viewLnAddOrder so unbind can detach its click listener.
        view = Utils.findRequiredView(source, R.id.lnAddOrder, "field 'lnAddOrder' and method 'onViewClicked'");
        target.lnAddOrder = (LinearLayout) Utils.castView(view, R.id.lnAddOrder, "field 'lnAddOrder'", LinearLayout.class);
        this.viewLnAddOrder = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvAddOrder = (TextView) Utils.findRequiredViewAsType(source, R.id.tvAddOrder, "field 'tvAddOrder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StackOrderFragment stackOrderFragment = this.target;
        // target is cleared first, so a second unbind finds it null and reaches the exception
        // below.
        if (stackOrderFragment != null) {
            this.target = null;
            stackOrderFragment.mViewPager = null;
            stackOrderFragment.tabs = null;
            stackOrderFragment.lnAddOrder = null;
            stackOrderFragment.tvAddOrder = null;
            this.viewLnAddOrder.setOnClickListener(null);
            this.viewLnAddOrder = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
