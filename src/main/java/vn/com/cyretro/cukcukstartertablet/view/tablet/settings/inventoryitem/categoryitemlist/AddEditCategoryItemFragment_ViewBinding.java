/*
 * Connects the fragment's annotated view fields and click handlers to a view hierarchy, and undoes
 * that on unbind. The constructor looks up each required view by ID, stores it on the fragment and
 * wires the OK and Close buttons to onSaveClick and onCloseClick; unbind nulls those fields and
 * listeners and may run only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class AddEditCategoryItemFragment_ViewBinding implements Unbinder {
    private AddEditCategoryItemFragment target;

    private View viewOk;

    private View viewClose;

    @UiThread
    public AddEditCategoryItemFragment_ViewBinding(final AddEditCategoryItemFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the layout has no view with that ID,
        // so a missing or renamed layout ID fails at bind time.
        view = Utils.findRequiredView(source, R.id.ccibOK, "field 'ccibOK' and method 'onSaveClick'");
        target.ccibOK = Utils.castView(view, R.id.ccibOK, "field 'ccibOK'", CCIconButton.class);
        viewOk = view;
        // DebouncingOnClickListener ignores a click that arrives in quick succession after
        // another, so a double tap does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ccibClose, "field 'ccibClose' and method 'onCloseClick'");
        target.ccibClose = Utils.castView(view, R.id.ccibClose, "field 'ccibClose'", CCIconButton.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        target.ccCategoryName = Utils.findRequiredViewAsType(source, R.id.ccCategoryName, "field 'ccCategoryName'", CCEditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rvIcon = Utils.findRequiredViewAsType(source, R.id.rvIcon, "field 'rvIcon'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddEditCategoryItemFragment target = this.target;
        // A second unbind throws instead of running again on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ccibOK = null;
        target.ccibClose = null;
        target.ccCategoryName = null;
        target.tvTitle = null;
        target.rvIcon = null;

        // Removing the listeners stops the buttons from holding a reference to the fragment after
        // unbind.
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
