/*
 * Wires the settings fragment's widgets to its fields and handlers. The constructor looks up each
 * required view by id in source and casts it into the matching fragment field. For nine of those
 * views it also attaches a listener that forwards a switch change or a debounced click to a
 * fragment method. Those nine views are also kept in private fields, so unbind can detach their
 * listeners. unbind nulls every fragment field it set and removes every listener, and it can
 * succeed only once per binding.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.generalsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.MultiStateToggleButton;

public class GeneralSettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private GeneralSettingFragment target;

  /**
   * Views that received a listener, held only so unbind can remove that listener later; views
   * found by plain lookup need no such field.
   */
  private View swBringHomeView;
  private View swPromotionView;
  private View swTaxView;
  private View swSuggestPaymentView;
  private View swBackupView;
  private View layoutChangeRestaurantTypeView;
  private View layoutRemoveDataView;
  private View ccCloseDeleteRestaurantView;
  private View ccOKDeleteRestaurantView;

  /**
   * Must run on the UI thread, once source's layout is inflated; a missing id or a view of the
   * wrong type makes the findRequired and castView calls throw, with the quoted text naming the
   * field and method involved.
   */
  @UiThread
  public GeneralSettingFragment_ViewBinding(final GeneralSettingFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once as a plain
    // View, cast for the field, then given the listener.
    View view;
    target.rgRestaurantType = Utils.findRequiredViewAsType(source, R.id.rg_restaurant_type, "field 'rgRestaurantType'", RadioGroup.class);
    target.tbTypeServe = Utils.findRequiredViewAsType(source, R.id.tb_type_serve, "field 'tbTypeServe'", MultiStateToggleButton.class);
    // The description names both the field and its handler, so a lookup failure points at both.
    view = Utils.findRequiredView(source, R.id.sw_bring_home, "field 'swBringHome' and method 'onBringHomeChange'");
    target.swBringHome = Utils.castView(view, R.id.sw_bring_home, "field 'swBringHome'", SwitchCompat.class);
    swBringHomeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onBringHomeChange(isChecked);
      }
    });
    // Same pattern as the bring-home switch, forwarding the checked state to onPromotionChange.
    view = Utils.findRequiredView(source, R.id.sw_promotion, "field 'swPromotion' and method 'onPromotionChange'");
    target.swPromotion = Utils.castView(view, R.id.sw_promotion, "field 'swPromotion'", SwitchCompat.class);
    swPromotionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onPromotionChange(isChecked);
      }
    });
    // Tax switch, forwarding to onTaxChange.
    view = Utils.findRequiredView(source, R.id.sw_tax, "field 'swTax' and method 'onTaxChange'");
    target.swTax = Utils.castView(view, R.id.sw_tax, "field 'swTax'", SwitchCompat.class);
    swTaxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onTaxChange(isChecked);
      }
    });
    // Suggest-payment switch, forwarding to onSuggestPaymentChange.
    view = Utils.findRequiredView(source, R.id.sw_suggest_payment, "field 'swSuggestPayment' and method 'onSuggestPaymentChange'");
    target.swSuggestPayment = Utils.castView(view, R.id.sw_suggest_payment, "field 'swSuggestPayment'", SwitchCompat.class);
    swSuggestPaymentView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSuggestPaymentChange(isChecked);
      }
    });
    // Backup switch, forwarding to onBackupChange.
    view = Utils.findRequiredView(source, R.id.sw_backup, "field 'swBackup' and method 'onBackupChange'");
    target.swBackup = Utils.castView(view, R.id.sw_backup, "field 'swBackup'", SwitchCompat.class);
    swBackupView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onBackupChange(isChecked);
      }
    });
    // This layout acts as a button; DebouncingOnClickListener ignores further debounced clicks
    // until the main thread has moved past the first one, so a quick double tap calls
    // onChangeRestaurantType once.
    view = Utils.findRequiredView(source, R.id.layout_change_restaurant_type, "field 'layoutChangeRestaurantType' and method 'onChangeRestaurantType'");
    target.layoutChangeRestaurantType = Utils.castView(view, R.id.layout_change_restaurant_type, "field 'layoutChangeRestaurantType'", LinearLayout.class);
    layoutChangeRestaurantTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangeRestaurantType();
      }
    });
    // Clicking the remove-data layout calls onRemoveData, with the same debouncing as the layout
    // above.
    view = Utils.findRequiredView(source, R.id.layout_remove_data, "field 'layoutRemoveData' and method 'onRemoveData'");
    target.layoutRemoveData = Utils.castView(view, R.id.layout_remove_data, "field 'layoutRemoveData'", LinearLayout.class);
    layoutRemoveDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRemoveData();
      }
    });
    // Plain lookups: these views get a field but no listener, so nothing here reacts to their
    // changes and no View needs holding for unbind.
    target.lnTypeServe = Utils.findRequiredViewAsType(source, R.id.ln_type_serve, "field 'lnTypeServe'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // Controls of the delete-data panel; their checked state reaches no handler from this class.
    target.rGroupDeleteOption = Utils.findRequiredViewAsType(source, R.id.rGroupDeleteOption, "field 'rGroupDeleteOption'", RadioGroup.class);
    target.radAllData = Utils.findRequiredViewAsType(source, R.id.radAllData, "field 'radAllData'", AppCompatRadioButton.class);
    target.radSaleData = Utils.findRequiredViewAsType(source, R.id.radSaleData, "field 'radSaleData'", AppCompatRadioButton.class);
    target.lnKeepDataOption = Utils.findRequiredViewAsType(source, R.id.lnKeepDataOption, "field 'lnKeepDataOption'", LinearLayout.class);
    target.chkKeepInventoryItemData = Utils.findRequiredViewAsType(source, R.id.chkKeepInventoryItemData, "field 'chkKeepInventoryItemData'", AppCompatCheckBox.class);
    target.chkKeepMapObject = Utils.findRequiredViewAsType(source, R.id.chkKeepMapObject, "field 'chkKeepMapObject'", AppCompatCheckBox.class);
    // Close and OK buttons of the delete panel, both debounced like the layouts above.
    view = Utils.findRequiredView(source, R.id.ccCloseDeleteRestaurant, "field 'ccCloseDeleteRestaurant' and method 'onCloseDeleteRestaurantData'");
    target.ccCloseDeleteRestaurant = Utils.castView(view, R.id.ccCloseDeleteRestaurant, "field 'ccCloseDeleteRestaurant'", CCIconButton.class);
    ccCloseDeleteRestaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseDeleteRestaurantData();
      }
    });
    view = Utils.findRequiredView(source, R.id.ccOKDeleteRestaurant, "field 'ccOKDeleteRestaurant' and method 'onOKDeleteRestaurantData'");
    target.ccOKDeleteRestaurant = Utils.castView(view, R.id.ccOKDeleteRestaurant, "field 'ccOKDeleteRestaurant'", CCIconButton.class);
    ccOKDeleteRestaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOKDeleteRestaurantData();
      }
    });
  }

  /**
   * After this returns, the fragment's view fields are null and no widget listener holds the
   * fragment; a second call throws because target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment can still be reached for the
    // nulling below.
    GeneralSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call fails the check above.
    this.target = null;

    target.rgRestaurantType = null;
    target.tbTypeServe = null;
    target.swBringHome = null;
    target.swPromotion = null;
    target.swTax = null;
    target.swSuggestPayment = null;
    target.swBackup = null;
    target.layoutChangeRestaurantType = null;
    target.layoutRemoveData = null;
    target.lnTypeServe = null;
    target.drawerLayout = null;
    target.rGroupDeleteOption = null;
    target.radAllData = null;
    target.radSaleData = null;
    target.lnKeepDataOption = null;
    target.chkKeepInventoryItemData = null;
    target.chkKeepMapObject = null;
    target.ccCloseDeleteRestaurant = null;
    target.ccOKDeleteRestaurant = null;

    ((CompoundButton) swBringHomeView).setOnCheckedChangeListener(null);
    swBringHomeView = null;
    ((CompoundButton) swPromotionView).setOnCheckedChangeListener(null);
    swPromotionView = null;
    ((CompoundButton) swTaxView).setOnCheckedChangeListener(null);
    swTaxView = null;
    ((CompoundButton) swSuggestPaymentView).setOnCheckedChangeListener(null);
    swSuggestPaymentView = null;
    ((CompoundButton) swBackupView).setOnCheckedChangeListener(null);
    swBackupView = null;
    // Removing the click listeners ends the inner classes' hold on the fragment.
    layoutChangeRestaurantTypeView.setOnClickListener(null);
    layoutChangeRestaurantTypeView = null;
    layoutRemoveDataView.setOnClickListener(null);
    layoutRemoveDataView = null;
    ccCloseDeleteRestaurantView.setOnClickListener(null);
    ccCloseDeleteRestaurantView = null;
    ccOKDeleteRestaurantView.setOnClickListener(null);
    ccOKDeleteRestaurantView = null;
  }
}
