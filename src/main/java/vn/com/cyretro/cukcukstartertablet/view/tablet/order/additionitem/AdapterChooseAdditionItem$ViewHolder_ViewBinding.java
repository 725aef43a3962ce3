/*
 * Binds one addition-item row for the ButterKnife view holder: the constructor looks up the
 * checkbox, quantity text and control container by id and stores them in the holder. It also
 * attaches debounced click listeners that route the subtract, add and vThief views to the holder's
 * handlers. It keeps the three clicked views so that unbind can detach their listeners. unbind
 * must run at most once, and only after the constructor has completed.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.additionitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class AdapterChooseAdditionItem$ViewHolder_ViewBinding implements Unbinder {
  private AdapterChooseAdditionItem.ViewHolder target;

  /**
   * Kept only so that unbind can remove the listener from btn_sub; the holder itself has no field
   * for this view.
   */
  private View viewSub;

  private View viewAdd;

  private View viewThief;

  @UiThread
  public AdapterChooseAdditionItem$ViewHolder_ViewBinding(final AdapterChooseAdditionItem.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The findRequired* helpers throw if the id is absent from the row layout, and the quoted
    // description is used in that error message.
    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cbSelected, "field 'cbSelected'", AppCompatCheckBox.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_edit_quantity, "field 'tvQuantity'", TextView.class);
    target.llControl = Utils.findRequiredView(source, R.id.llControl, "field 'llControl'");
    view = Utils.findRequiredView(source, R.id.btn_sub, "method 'btn_subClicked'");
    viewSub = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so quick double taps do not double-step the quantity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_subClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'btn_addClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_addClicked(v);
      }
    });
    // The vThief view's clicks go to onRootClick, which takes no argument, so the clicked view is
    // not passed on.
    view = Utils.findRequiredView(source, R.id.vThief, "method 'onRootClick'");
    viewThief = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterChooseAdditionItem.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelected = null;
    target.tvQuantity = null;
    target.llControl = null;

    // Clearing each listener releases the anonymous listener, which still holds a reference to the
    // old holder.
    viewSub.setOnClickListener(null);
    viewSub = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewThief.setOnClickListener(null);
    viewThief = null;
  }
}
