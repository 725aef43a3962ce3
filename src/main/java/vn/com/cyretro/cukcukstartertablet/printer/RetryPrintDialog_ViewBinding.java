/*
 * Connects the retry dialog's message text and its two buttons to the dialog. The constructor
 * assigns tvContent and attaches click listeners that call skip and retry, keeping the button
 * views. unbind clears the text field, detaches both listeners and drops its references, and
 * throws if it is called twice.
 */
package vn.com.cyretro.cukcukstartertablet.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class RetryPrintDialog_ViewBinding implements Unbinder {
  private RetryPrintDialog target;

  private View skipView;

  private View retryView;

  @UiThread
  public RetryPrintDialog_ViewBinding(final RetryPrintDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSkip, "method 'skip'");
    skipView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls skip only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetryPrintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    // The listeners are detached so the buttons no longer keep the dialog reachable through the
    // click listeners after unbind.
    skipView.setOnClickListener(null);
    skipView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
