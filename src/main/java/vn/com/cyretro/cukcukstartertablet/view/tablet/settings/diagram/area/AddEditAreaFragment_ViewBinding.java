/*
 * Connects AddEditAreaFragment's @BindView fields and @OnClick methods to the views of its layout,
 * and undoes that in unbind. The constructor looks up each view by id and fails if one is missing
 * or has the wrong type. The two buttons get debouncing click listeners that call onSaveClick and
 * onBackClick. unbind may run only once per binding.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class AddEditAreaFragment_ViewBinding implements Unbinder {
  private AddEditAreaFragment target;

  /**
   * The button views are kept so that unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View viewCcibOK;

  private View viewCcibClose;

  @UiThread
  public AddEditAreaFragment_ViewBinding(final AddEditAreaFragment target, View source) {
    this.target = target;

    View view;
    target.ccetAreaName = Utils.findRequiredViewAsType(source, R.id.ccetAreaName, "field 'ccetAreaName'", CCEditText.class);
    target.ccetNumberOfTable = Utils.findRequiredViewAsType(source, R.id.ccetNumberOfTable, "field 'ccetNumberOfTable'", CCEditText.class);
    view = Utils.findRequiredView(source, R.id.ccibOK, "field 'ccibOK' and method 'onSaveClick'");
    target.ccibOK = Utils.castView(view, R.id.ccibOK, "field 'ccibOK'", CCIconButton.class);
    viewCcibOK = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one quick double tap does not
    // start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ccibClose, "field 'ccibClose' and method 'onBackClick'");
    target.ccibClose = Utils.castView(view, R.id.ccibClose, "field 'ccibClose'", CCIconButton.class);
    viewCcibClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.tvAddAreaTitle = Utils.findRequiredViewAsType(source, R.id.tvAddAreaTitle, "field 'tvAddAreaTitle'", TextView.class);
    target.groupNumberOfTable = Utils.findRequiredViewAsType(source, R.id.groupNumberOfTable, "field 'groupNumberOfTable'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditAreaFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccetAreaName = null;
    target.ccetNumberOfTable = null;
    target.ccibOK = null;
    target.ccibClose = null;
    target.tvAddAreaTitle = null;
    target.groupNumberOfTable = null;

    // Clearing the listeners drops the views' references back to the fragment.
    viewCcibOK.setOnClickListener(null);
    viewCcibOK = null;
    viewCcibClose.setOnClickListener(null);
    viewCcibClose = null;
  }
}
