/*
 * Wires an EditListAdditionItemFragment to its layout. The constructor finds each view by id in
 * the source view, stores it in the fragment's fields, and attaches click listeners that call the
 * fragment's handler methods. It keeps its own references to the clicked views so that unbind can
 * detach those listeners later. unbind clears the fragment's fields and listeners, and works only
 * once per binding.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.MISARecyclerViewDragAndSwipe;

public class EditListAdditionItemFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are already cleared and a second
   * unbind fails.
   */
  private EditListAdditionItemFragment target;

  /**
   * These references are kept only for views that got a click listener, so unbind can remove
   * exactly those listeners.
   */
  private View viewBtnOK;

  private View viewBtnClose;

  private View viewEdtUnitPrice;

  private View viewAddModifier;

  @UiThread
  public EditListAdditionItemFragment_ViewBinding(final EditListAdditionItemFragment target,
      View source) {
    this.target = target;

    View view;
    target.edtModifier = Utils.findRequiredViewAsType(source, R.id.edt_modifier, "field 'edtModifier'", CCEditText.class);
    target.edtAdditionCategoryName = Utils.findRequiredViewAsType(source, R.id.edtAdditionCategoryName, "field 'edtAdditionCategoryName'", CCEditText.class);
    // The untyped lookup is used because this view needs both a field and a click handler;
    // castView then checks that it really is an EditText and throws if it is not.
    view = Utils.findRequiredView(source, R.id.edtUnitPrice, "field 'edtUnitPrice' and method 'edtUnitPriceClicked'");
    target.edtUnitPrice = Utils.castView(view, R.id.edtUnitPrice, "field 'edtUnitPrice'", EditText.class);
    viewEdtUnitPrice = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edtUnitPriceClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccibOK, "field 'btnOK' and method 'btnOKClicked'");
    target.btnOK = Utils.castView(view, R.id.ccibOK, "field 'btnOK'", CCIconButton.class);
    viewBtnOK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOKClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccibClose, "field 'btnClose' and method 'btnCloseClicked'");
    target.btnClose = Utils.castView(view, R.id.ccibClose, "field 'btnClose'", CCIconButton.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCloseClicked(v);
      }
    });
    target.tvAdditionCategoryNameLabel = Utils.findRequiredViewAsType(source, R.id.tvAdditionCategoryNameLabel, "field 'tvAdditionCategoryNameLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'mRecyclerView'", MISARecyclerViewDragAndSwipe.class);
    // This view only routes clicks to addModifier and has no matching field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_add_modifier, "method 'addModifier'");
    viewAddModifier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addModifier();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditListAdditionItemFragment target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtModifier = null;
    target.edtAdditionCategoryName = null;
    target.edtUnitPrice = null;
    target.btnOK = null;
    target.btnClose = null;
    target.tvAdditionCategoryNameLabel = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the fragment.
    viewEdtUnitPrice.setOnClickListener(null);
    viewEdtUnitPrice = null;
    viewBtnOK.setOnClickListener(null);
    viewBtnOK = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewAddModifier.setOnClickListener(null);
    viewAddModifier = null;
  }
}
