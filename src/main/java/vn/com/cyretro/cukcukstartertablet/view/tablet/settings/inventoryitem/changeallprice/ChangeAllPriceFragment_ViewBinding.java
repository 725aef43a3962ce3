/*
 * Connects ChangeAllPriceFragment to its layout. The constructor finds each annotated view by id,
 * assigns it to the matching fragment field, and gives OK and Close click handlers that call
 * onOKClick and onCloseClick. unbind reverses this by clearing the fields and listeners, and it
 * can be called only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.changeallprice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class ChangeAllPriceFragment_ViewBinding implements Unbinder {
  private ChangeAllPriceFragment target;

  /**
   * The clicked views are kept here because unbind must still remove their listeners after it
   * clears the fragment's own fields.
   */
  private View viewOK;

  private View viewClose;

  @UiThread
  public ChangeAllPriceFragment_ViewBinding(final ChangeAllPriceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout without any of these ids fails at bind time rather than later.
    target.ccPrice = Utils.findRequiredViewAsType(source, R.id.ccPrice, "field 'ccPrice'", CCEditText.class);
    target.ccPriceS = Utils.findRequiredViewAsType(source, R.id.ccPriceS, "field 'ccPriceS'", CCEditText.class);
    target.ccPriceM = Utils.findRequiredViewAsType(source, R.id.ccPriceM, "field 'ccPriceM'", CCEditText.class);
    target.ccPriceL = Utils.findRequiredViewAsType(source, R.id.ccPriceL, "field 'ccPriceL'", CCEditText.class);
    target.groupSize = Utils.findRequiredViewAsType(source, R.id.groupSize, "field 'groupSize'", Group.class);
    view = Utils.findRequiredView(source, R.id.ccibOK, "field 'ccibOK' and method 'onOKClick'");
    target.ccibOK = Utils.castView(view, R.id.ccibOK, "field 'ccibOK'", CCIconButton.class);
    viewOK = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on OK submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOKClick();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAllPriceFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccPrice = null;
    target.ccPriceS = null;
    target.ccPriceM = null;
    target.ccPriceL = null;
    target.groupSize = null;
    target.ccibOK = null;
    target.ccibClose = null;

    viewOK.setOnClickListener(null);
    viewOK = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
