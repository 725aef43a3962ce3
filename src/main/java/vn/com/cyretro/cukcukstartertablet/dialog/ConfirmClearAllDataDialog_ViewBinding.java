/*
 * Connects the dialog's confirm view and its two close views to the dialog's click handlers
 * through debouncing listeners, and undoes that on unbind. The constructor looks up each view by
 * id, failing if any is absent, and keeps a reference to each so unbind can remove its listener.
 * unbind may run only once; a second call throws.
 */
package vn.com.cyretro.cukcukstartertablet.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class ConfirmClearAllDataDialog_ViewBinding implements Unbinder {
  private ConfirmClearAllDataDialog target;

  private View confirmView;

  private View closeButtonView;

  private View closeImageView;

  @UiThread
  public ConfirmClearAllDataDialog_ViewBinding(final ConfirmClearAllDataDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirmClicked'");
    confirmView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvConfirmClicked(v);
      }
    });
    // ccClose and imgClose share tvCloseClicked, so both close paths behave the same way.
    view = Utils.findRequiredView(source, R.id.ccClose, "method 'tvCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCloseClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'tvCloseClicked'");
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCloseClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind fail at once instead of touching views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
  }
}
