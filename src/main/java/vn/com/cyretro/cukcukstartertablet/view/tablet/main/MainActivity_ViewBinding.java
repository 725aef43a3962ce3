/*
 * Binds the main screen's views to fields of a MainActivity and routes their clicks to it. The
 * constructor finds each view by resource ID inside the given root view and casts it into the
 * matching target field. For sixteen of the views it installs a listener that forwards every click
 * to the single target.onViewClicked(View), which has to tell the sources apart by the view it
 * receives. The binding keeps its own references to those clickable views so that unbind() can
 * detach the listeners, and unbind() may be called only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and that is how a second unbind() call
     * is detected.
     */
    private MainActivity target;

    /**
     * These are kept only so unbind() can remove the click listeners. Four of them (lnHelp,
     * lnReport, lnModifiers, lnLogout) have no matching field on the target and are held nowhere
     * else.
     */
    private View viewLnOrder;
    private View viewLnTable;
    private View viewImg5Food;
    private View viewImgNotification;
    private View viewImgMenu;
    private View viewFrSync;
    private View viewLnListBill;
    private View viewLnListMenu;
    private View viewLnListEmployee;
    private View viewLnSetup;
    private View viewLnDiagramSetting;
    private View viewLnAbout;
    private View viewLnHelp;
    private View viewLnReport;
    private View viewLnModifiers;
    private View viewLnLogout;

    /**
     * Must run on the UI thread. A missing view makes the lookup throw, and the description string
     * names the field or method that needed it in the error message.
     */
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // One local is reused for every lookup that also needs a listener. It is copied into the
        // per-view field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.lnOrder, "field 'lnOrder' and method 'onViewClicked'");
        // castView checks that the found view has the declared type, so a layout that changes the
        // widget class fails here rather than at a later use.
        target.lnOrder = Utils.castView(view, R.id.lnOrder, "field 'lnOrder'", LinearLayout.class);
        viewLnOrder = view;
        // The debouncing listener ignores further clicks, on this or any other such listener,
        // until the current one has been handled on the main thread. A fast double tap therefore
        // reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, which is why unbind() clears the
                // listeners as well as the fields.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnTable, "field 'lnTable' and method 'onViewClicked'");
        target.lnTable = Utils.castView(view, R.id.lnTable, "field 'lnTable'", LinearLayout.class);
        viewLnTable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img5Food, "field 'img5Food' and method 'onViewClicked'");
        target.img5Food = Utils.castView(view, R.id.img5Food, "field 'img5Food'", ImageView.class);
        viewImg5Food = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgNotification, "field 'imgNotification' and method 'onViewClicked'");
        target.imgNotification = Utils.castView(view, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
        viewImgNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onViewClicked'");
        target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
        viewImgMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frSync, "field 'frSync' and method 'onViewClicked'");
        target.frSync = Utils.castView(view, R.id.frSync, "field 'frSync'", FrameLayout.class);
        viewFrSync = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The drawer gets no listener. Lookups like this one that only fill a field use
        // findRequiredViewAsType, which does the find and the cast in one call.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.lnListBill, "field 'lnListBill' and method 'onViewClicked'");
        target.lnListBill = Utils.castView(view, R.id.lnListBill, "field 'lnListBill'", LinearLayout.class);
        viewLnListBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnListMenu, "field 'lnListMenu' and method 'onViewClicked'");
        target.lnListMenu = Utils.castView(view, R.id.lnListMenu, "field 'lnListMenu'", LinearLayout.class);
        viewLnListMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnListEmployee, "field 'lnListEmployee' and method 'onViewClicked'");
        target.lnListEmployee = Utils.castView(view, R.id.lnListEmployee, "field 'lnListEmployee'", LinearLayout.class);
        viewLnListEmployee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnSetup, "field 'lnSetup' and method 'onViewClicked'");
        target.lnSetup = Utils.castView(view, R.id.lnSetup, "field 'lnSetup'", LinearLayout.class);
        viewLnSetup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnDiagramSetting, "field 'lnDiagramSetting' and method 'onViewClicked'");
        target.lnDiagramSetting = Utils.castView(view, R.id.lnDiagramSetting, "field 'lnDiagramSetting'", LinearLayout.class);
        viewLnDiagramSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnAbout, "field 'lnAbout' and method 'onViewClicked'");
        target.lnAbout = Utils.castView(view, R.id.lnAbout, "field 'lnAbout'", LinearLayout.class);
        viewLnAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These five views are bound as fields only, and clicks on them are not forwarded.
        target.imgQuickService = Utils.findRequiredViewAsType(source, R.id.imgQuickService, "field 'imgQuickService'", ImageView.class);
        target.ivOrder = Utils.findRequiredViewAsType(source, R.id.ivOrder, "field 'ivOrder'", ImageView.class);
        target.ivTable = Utils.findRequiredViewAsType(source, R.id.ivTable, "field 'ivTable'", ImageView.class);
        target.tvNumberSyncRecord = Utils.findRequiredViewAsType(source, R.id.tv_number_sync_record, "field 'tvNumberSyncRecord'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // From here on the description mentions only the method. These views get click forwarding
        // but are never stored on the activity.
        view = Utils.findRequiredView(source, R.id.lnHelp, "method 'onViewClicked'");
        viewLnHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnReport, "method 'onViewClicked'");
        viewLnReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnModifiers, "method 'onViewClicked'");
        viewLnModifiers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Logout, like every other entry, only reaches the activity's shared click handler, and
        // what it does is decided there.
        view = Utils.findRequiredView(source, R.id.lnLogout, "method 'onViewClicked'");
        viewLnLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor. It clears the target's fields first and then removes each
     * listener, so neither the activity nor the views stay reachable through this binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws, because the first call nulls target before doing anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eighteen fields set by the constructor are nulled here, including the six that had
        // no listener. A field added to the constructor needs a matching line here.
        target.lnOrder = null;
        target.lnTable = null;
        target.img5Food = null;
        target.imgNotification = null;
        target.imgMenu = null;
        target.frSync = null;
        target.drawerLayout = null;
        target.lnListBill = null;
        target.lnListMenu = null;
        target.lnListEmployee = null;
        target.lnSetup = null;
        target.lnDiagramSetting = null;
        target.lnAbout = null;
        target.imgQuickService = null;
        target.ivOrder = null;
        target.ivTable = null;
        target.tvNumberSyncRecord = null;
        target.mViewPager = null;

        // Each listener is cleared before its reference is dropped. Every field is dereferenced
        // without a null check, so these lines rely on the constructor having completed.
        viewLnOrder.setOnClickListener(null);
        viewLnOrder = null;
        viewLnTable.setOnClickListener(null);
        viewLnTable = null;
        viewImg5Food.setOnClickListener(null);
        viewImg5Food = null;
        viewImgNotification.setOnClickListener(null);
        viewImgNotification = null;
        viewImgMenu.setOnClickListener(null);
        viewImgMenu = null;
        viewFrSync.setOnClickListener(null);
        viewFrSync = null;
        viewLnListBill.setOnClickListener(null);
        viewLnListBill = null;
        viewLnListMenu.setOnClickListener(null);
        viewLnListMenu = null;
        viewLnListEmployee.setOnClickListener(null);
        viewLnListEmployee = null;
        viewLnSetup.setOnClickListener(null);
        viewLnSetup = null;
        viewLnDiagramSetting.setOnClickListener(null);
        viewLnDiagramSetting = null;
        viewLnAbout.setOnClickListener(null);
        viewLnAbout = null;
        viewLnHelp.setOnClickListener(null);
        viewLnHelp = null;
        viewLnReport.setOnClickListener(null);
        viewLnReport = null;
        viewLnModifiers.setOnClickListener(null);
        viewLnModifiers = null;
        viewLnLogout.setOnClickListener(null);
        viewLnLogout = null;
    }
}
