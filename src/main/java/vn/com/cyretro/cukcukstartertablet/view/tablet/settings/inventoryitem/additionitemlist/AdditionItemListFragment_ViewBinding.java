/*
 * Connects the fragment's two view fields to the inflated layout. The constructor finds each
 * required view by id and assigns it, failing if a view is absent or of the wrong type. unbind
 * sets those fields back to null.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.tag.CCFlowLayout;

public class AdditionItemListFragment_ViewBinding implements Unbinder {
  private AdditionItemListFragment target;

  @UiThread
  public AdditionItemListFragment_ViewBinding(AdditionItemListFragment target, View source) {
    this.target = target;

    target.lnAdditionCategoryGroup = Utils.findRequiredViewAsType(source, R.id.lnAdditionCategoryGroup, "field 'lnAdditionCategoryGroup'", LinearLayout.class);
    target.ccTag = Utils.findRequiredViewAsType(source, R.id.ccTag, "field 'ccTag'", CCFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionItemListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnAdditionCategoryGroup = null;
    target.ccTag = null;
  }
}
