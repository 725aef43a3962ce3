/*
 * Connects each view field of a ModifiersHolder to its view in the inflated row, and clears them
 * again on unbind. The constructor looks every view up by id through ButterKnife's Utils, which
 * throws when an id is missing or the view has the wrong type, so the row layout must contain all
 * seven.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class ModifiersViewBinder$ModifiersHolder_ViewBinding implements Unbinder {
    private ModifiersViewBinder.ModifiersHolder target;

    @UiThread
    public ModifiersViewBinder$ModifiersHolder_ViewBinding(ModifiersViewBinder.ModifiersHolder target, View source) {
        this.target = target;

        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.tvModifierName = Utils.findRequiredViewAsType(source, R.id.tv_modifier_name, "field 'tvModifierName'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
        target.frDelete = Utils.findRequiredViewAsType(source, R.id.fr_delete, "field 'frDelete'", FrameLayout.class);
        target.ivSwap = Utils.findRequiredViewAsType(source, R.id.ivSwap, "field 'ivSwap'", ImageView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifiersViewBinder.ModifiersHolder target = this.target;
        // A second unbind throws instead of passing silently, since target is set to null on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the holder no longer points at its row views.
        target.root = null;
        target.tvModifierName = null;
        target.tvUnitPrice = null;
        target.ivDelete = null;
        target.frDelete = null;
        target.ivSwap = null;
        target.line = null;
    }
}
