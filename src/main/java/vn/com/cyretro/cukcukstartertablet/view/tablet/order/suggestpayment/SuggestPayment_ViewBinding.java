/*
 * Binds SuggestPayment's views. The constructor looks up the keyboard and the back button, failing
 * if either is absent, and wires a debounced click to btnBackToMenuClicked. unbind reverses this
 * and can run once; a second call throws IllegalStateException because target is already null.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.suggestpayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.ViewSuggestPaymentKeyboard;

public class SuggestPayment_ViewBinding implements Unbinder {
  private SuggestPayment target;

  private View btnBackToMenuView;

  @UiThread
  public SuggestPayment_ViewBinding(final SuggestPayment target, View source) {
    this.target = target;

    View view;
    target.vsgKeyBoard = Utils.findRequiredViewAsType(source, R.id.vsgKeyBoard, "field 'vsgKeyBoard'", ViewSuggestPaymentKeyboard.class);
    view = Utils.findRequiredView(source, R.id.btnBackToMenu, "method 'btnBackToMenuClicked'");
    btnBackToMenuView = view;
    // Debounced, so several rapid taps do not each call btnBackToMenuClicked.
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
    SuggestPayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeat unbind hits the check above.
    this.target = null;

    target.vsgKeyBoard = null;

    btnBackToMenuView.setOnClickListener(null);
    btnBackToMenuView = null;
  }
}
