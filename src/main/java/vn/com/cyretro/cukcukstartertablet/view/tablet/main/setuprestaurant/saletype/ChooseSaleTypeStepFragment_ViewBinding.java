/*
 * Connects ChooseSaleTypeStepFragment to its layout: fills the title and grid fields and routes
 * taps on ivClose and llBack to btnCloseClicked and btnBackClicked. The two clickable views are
 * kept so unbind can remove their listeners. unbind then nulls everything and throws if called a
 * second time.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.saletype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class ChooseSaleTypeStepFragment_ViewBinding implements Unbinder {
  private ChooseSaleTypeStepFragment target;

  private View closeView;

  private View backView;

  @UiThread
  public ChooseSaleTypeStepFragment_ViewBinding(final ChooseSaleTypeStepFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
    // Each lookup throws, naming the field or method, when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'btnCloseClicked'");
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnCloseClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBack, "method 'btnBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnBackClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSaleTypeStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
