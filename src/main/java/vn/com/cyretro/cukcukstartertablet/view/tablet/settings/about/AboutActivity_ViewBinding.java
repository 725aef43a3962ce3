/*
 * Connects AboutActivity to its layout. The constructor assigns the four text views and attaches
 * debounced click listeners to the logo, back icon and three link views, each forwarding the
 * clicked View to its handler. Every lookup is required, so a layout missing any of these ids
 * fails in the constructor. unbind clears the activity's fields, detaches every listener and drops
 * the stored views. It may run only once: target is nulled first, so a second call throws.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These click views are kept so unbind can remove their listeners; the text views need no field
   * here because they are only assigned to the activity.
   */
  private View ivLogoView;

  private View leadingIconView;

  private View webSiteView;

  private View supportView;

  private View companyView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tvPublishDate, "field 'tvPublishDate'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
    target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tvCopyRight, "field 'tvCopyRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLogo, "method 'ivLogoClicked'");
    ivLogoView = view;
    // Debounced, like every listener below, so bursts of taps do not each reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivLogoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLeadingIcon, "method 'ivBackClicked'");
    leadingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivBackClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWebSite, "method 'tvWebSiteClicked'");
    webSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvWebSiteClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSupport, "method 'tvSupportClicked'");
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSupportClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMISAJSC, "method 'tvMISAJSCClicked'");
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvMISAJSCClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeat unbind hit the check above and throw.
    this.target = null;

    target.tvPublishDate = null;
    target.tvVersion = null;
    target.tvToolBarTitle = null;
    target.tvCopyRight = null;

    // Removing each listener stops later taps from reaching the finished activity, and nulling the
    // field releases the view.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    leadingIconView.setOnClickListener(null);
    leadingIconView = null;
    webSiteView.setOnClickListener(null);
    webSiteView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    companyView.setOnClickListener(null);
    companyView = null;
  }
}
