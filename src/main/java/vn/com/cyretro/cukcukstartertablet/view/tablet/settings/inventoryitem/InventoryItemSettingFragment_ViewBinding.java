/*
 * Looks up the fragment's back icon, toolbar title and tab layout in the inflated source view, and
 * stores them in the fragment's fields. It also routes clicks on the icon to onBackClick. unbind
 * reverses this by nulling the fields and removing the listener. It may run only once after
 * construction; a second call throws IllegalStateException.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class InventoryItemSettingFragment_ViewBinding implements Unbinder {
  private InventoryItemSettingFragment target;

  /**
   * Held separately from target.imgLeadingIcon so unbind can still remove the listener after the
   * target reference is cleared.
   */
  private View imgLeadingIconView;

  @UiThread
  public InventoryItemSettingFragment_ViewBinding(final InventoryItemSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.imgLeadingIcon, "field 'imgLeadingIcon' and method 'onBackClick'");
    target.imgLeadingIcon = Utils.castView(view, R.id.imgLeadingIcon, "field 'imgLeadingIcon'", ImageView.class);
    imgLeadingIconView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap cannot
    // trigger onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryItemSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail the null check above.
    this.target = null;

    target.imgLeadingIcon = null;
    target.tvToolBarTitle = null;
    target.tabLayout = null;

    imgLeadingIconView.setOnClickListener(null);
    imgLeadingIconView = null;
  }
}
