/*
 * Connects the parent fragment to its inflated layout. The constructor looks up each required
 * view, stores it in the fragment's fields and wires the four buttons to the fragment's click
 * methods; unbind undoes all of it. The button views are also kept in this object so unbind can
 * detach their listeners after the fragment's fields are cleared.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class InventoryItemListParentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private InventoryItemListParentFragment target;

  private View viewChangePrice;

  private View viewRemoveAllInventoryItem;

  private View viewBack;

  private View viewContinue;

  /**
   * findRequiredView throws IllegalStateException naming the field when an id is absent from
   * source. A layout missing any of these seven views therefore fails here, at bind time.
   */
  @UiThread
  public InventoryItemListParentFragment_ViewBinding(final InventoryItemListParentFragment target,
      View source) {
    this.target = target;

    View view;
    target.vpLeftContainerViewPager = Utils.findRequiredViewAsType(source, R.id.vpLeftContainerViewPager, "field 'vpLeftContainerViewPager'", ViewPager.class);
    target.groupAdditionButton = Utils.findRequiredView(source, R.id.groupAdditionButton, "field 'groupAdditionButton'");
    target.groupItemButton = Utils.findRequiredView(source, R.id.groupItemButton, "field 'groupItemButton'");
    // Each button is looked up once and used both for the typed field and for its listener;
    // castView throws if the view is not a CCIconButton.
    view = Utils.findRequiredView(source, R.id.ccibChangePrice, "field 'ccibChangePrice' and method 'onChangeAllPriceClick'");
    target.ccibChangePrice = Utils.castView(view, R.id.ccibChangePrice, "field 'ccibChangePrice'", CCIconButton.class);
    viewChangePrice = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in the same frame, so one tap runs
    // onChangeAllPriceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeAllPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ccibRemoveAllInventoryItem, "field 'ccibRemoveAllInventoryItem' and method 'onRemoveAllInventoryItem'");
    target.ccibRemoveAllInventoryItem = Utils.castView(view, R.id.ccibRemoveAllInventoryItem, "field 'ccibRemoveAllInventoryItem'", CCIconButton.class);
    viewRemoveAllInventoryItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveAllInventoryItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.ccibBack, "field 'ccibBack' and method 'onBackClick'");
    target.ccibBack = Utils.castView(view, R.id.ccibBack, "field 'ccibBack'", CCIconButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ccibContinue, "field 'ccibContinue' and method 'onContinueClick'");
    target.ccibContinue = Utils.castView(view, R.id.ccibContinue, "field 'ccibContinue'", CCIconButton.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryItemListParentFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpLeftContainerViewPager = null;
    target.groupAdditionButton = null;
    target.groupItemButton = null;
    target.ccibChangePrice = null;
    target.ccibRemoveAllInventoryItem = null;
    target.ccibBack = null;
    target.ccibContinue = null;

    // Each listener holds the fragment through the captured target, so removing the listeners
    // stops the views from referencing it.
    viewChangePrice.setOnClickListener(null);
    viewChangePrice = null;
    viewRemoveAllInventoryItem.setOnClickListener(null);
    viewRemoveAllInventoryItem = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
