/*
 * Connects AddEditMapObjectFragment's annotated fields and click handlers to its inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and wires OK to onSaveClick and close to onBackClick. unbind clears those fields
 * and listeners and may be called only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.mapobject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class AddEditMapObjectFragment_ViewBinding implements Unbinder {
  private AddEditMapObjectFragment target;

  /**
   * The clickable views are kept so unbind can still remove their listeners after the target's
   * fields are cleared.
   */
  private View viewSave;

  private View viewClose;

  @UiThread
  public AddEditMapObjectFragment_ViewBinding(final AddEditMapObjectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or has another type.
    target.tvAddObjectTitle = Utils.findRequiredViewAsType(source, R.id.tvAddObjectTitle, "field 'tvAddObjectTitle'", TextView.class);
    target.ccetMapObjectName = Utils.findRequiredViewAsType(source, R.id.ccetMapObjectName, "field 'ccetMapObjectName'", CCEditText.class);
    view = Utils.findRequiredView(source, R.id.ccibOK, "field 'ccibOK' and method 'onSaveClick'");
    target.ccibOK = Utils.castView(view, R.id.ccibOK, "field 'ccibOK'", CCIconButton.class);
    viewSave = view;
    // DebouncingOnClickListener filters repeat taps that arrive before the first one is handled,
    // so one quick double tap does not run onSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ccibClose, "field 'ccibClose' and method 'onBackClick'");
    target.ccibClose = Utils.castView(view, R.id.ccibClose, "field 'ccibClose'", CCIconButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditMapObjectFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddObjectTitle = null;
    target.ccetMapObjectName = null;
    target.ccibOK = null;
    target.ccibClose = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
