/*
 * Binds the accept button of a keyboard dialog into the dialog's dialog_key_btnAccept field and
 * routes its clicks to onDoneClick, then clears both on unbind. The view must exist and be a
 * CCIconButton, or the constructor throws.
 */
package vn.com.cyretro.cukcukstartertablet.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class KeyboardGeneralDialog_ViewBinding implements Unbinder {
  private KeyboardGeneralDialog target;

  private View acceptButtonView;

  @UiThread
  public KeyboardGeneralDialog_ViewBinding(final KeyboardGeneralDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_key_btnAccept, "field 'dialog_key_btnAccept' and method 'onDoneClick'");
    target.dialog_key_btnAccept = Utils.castView(view, R.id.dialog_key_btnAccept, "field 'dialog_key_btnAccept'", CCIconButton.class);
    acceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field on the old target be cleared after this.target is nulled.
    KeyboardGeneralDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_key_btnAccept = null;

    // Removes the listener so the view no longer calls into the dialog after unbinding.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
  }
}
