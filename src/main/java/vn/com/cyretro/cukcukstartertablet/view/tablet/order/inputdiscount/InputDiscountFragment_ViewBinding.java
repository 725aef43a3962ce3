/*
 * Connects InputDiscountFragment's keypad and title fields, and its back-button handler, to the
 * views of an inflated layout, and undoes all of it in unbind. Each lookup throws an exception
 * naming the field or method when its ID is missing or the view has the wrong type.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.inputdiscount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.ViewKeyboardDiscount;

public class InputDiscountFragment_ViewBinding implements Unbinder {
  private InputDiscountFragment target;

  /**
   * Kept so that unbind can remove the click listener set below.
   */
  private View backToMenuView;

  @UiThread
  public InputDiscountFragment_ViewBinding(final InputDiscountFragment target, View source) {
    this.target = target;

    View view;
    target.vdKeyBoard = Utils.findRequiredViewAsType(source, R.id.vdKeyBoard, "field 'vdKeyBoard'", ViewKeyboardDiscount.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBackToMenu, "method 'btnBackToMenuClicked'");
    backToMenuView = view;
    // The debouncing listener drops quick repeat taps before they reach btnBackToMenuClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackToMenuClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDiscountFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vdKeyBoard = null;
    target.tvTitle = null;

    // The listener is removed so the button no longer calls back into the fragment.
    backToMenuView.setOnClickListener(null);
    backToMenuView = null;
  }
}
