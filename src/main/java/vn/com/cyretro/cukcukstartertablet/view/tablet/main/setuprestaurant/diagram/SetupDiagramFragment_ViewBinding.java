/*
 * Binds the diagram setup fragment's views by id and wires their click handlers, then undoes both
 * in unbind. The constructor assigns the title, table count input, back and start buttons and the
 * button group to the fragment's fields, and attaches debounced listeners. The back button and the
 * leading icon both call onBackClick, and the start button calls onContinueClick. Views that carry
 * listeners are kept in this object so unbind can detach them.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram;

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

public class SetupDiagramFragment_ViewBinding implements Unbinder {
  private SetupDiagramFragment target;

  private View ccibBackView;

  private View ccibStartView;

  private View imgLeadingIconView;

  @UiThread
  public SetupDiagramFragment_ViewBinding(final SetupDiagramFragment target, View source) {
    this.target = target;

    View view;
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
    target.ccetNumberTable = Utils.findRequiredViewAsType(source, R.id.ccetNumberTable, "field 'ccetNumberTable'", CCEditText.class);
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ccibBack, "field 'ccibBack' and method 'onBackClick'");
    target.ccibBack = Utils.castView(view, R.id.ccibBack, "field 'ccibBack'", CCIconButton.class);
    ccibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ccibStart, "field 'ccibStart' and method 'onContinueClick'");
    target.ccibStart = Utils.castView(view, R.id.ccibStart, "field 'ccibStart'", CCIconButton.class);
    ccibStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    target.groupButton = Utils.findRequiredViewAsType(source, R.id.groupButton, "field 'groupButton'", Group.class);
    // The leading icon has no field on the fragment; only its listener is bound, so it shares
    // onBackClick with the back button.
    view = Utils.findRequiredView(source, R.id.imgLeadingIcon, "method 'onBackClick'");
    imgLeadingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupDiagramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a second unbind fails at the check above with
    // IllegalStateException instead of touching views that are already null.
    this.target = null;

    target.tvToolBarTitle = null;
    target.ccetNumberTable = null;
    target.ccibBack = null;
    target.ccibStart = null;
    target.groupButton = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    ccibBackView.setOnClickListener(null);
    ccibBackView = null;
    ccibStartView.setOnClickListener(null);
    ccibStartView = null;
    imgLeadingIconView.setOnClickListener(null);
    imgLeadingIconView = null;
  }
}
