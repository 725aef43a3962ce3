/*
 * Butter Knife binding for AddEditInventoryItemFragment. The constructor finds every view the
 * fragment uses in the inflated layout, assigns each to a field, and attaches click handlers to
 * four of them: the edit-image, clear-name, OK and close buttons. Every lookup is required, so a
 * missing id or a view of the wrong type makes the constructor throw. unbind nulls the fields and
 * removes the four listeners, and it may be called only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.CCSpinnerWithButton;
import vn.com.cyretro.cukcukstartertablet.customview.SizeBottleView;
import vn.com.cyretro.cukcukstartertablet.customview.suggestioninventory.SuggestionInventoryItemEditText;

public class AddEditInventoryItemFragment_ViewBinding implements Unbinder {
  private AddEditInventoryItemFragment target;

  /**
   * Only the four clickable views are stored, because unbind needs them to remove their listeners.
   */
  private View ccibEditView;
  private View imgClearNameView;
  private View ccibOKView;
  private View ccibCloseView;

  @UiThread
  public AddEditInventoryItemFragment_ViewBinding(final AddEditInventoryItemFragment target,
      View source) {
    this.target = target;

    View view;
    target.imgImageItems = Utils.findRequiredViewAsType(source, R.id.imgImageItems, "field 'imgImageItems'", AppCompatImageView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.ccibEdit, "field 'ccibEdit' and method 'onChooseImageInventoryItem'");
    target.ccibEdit = Utils.castView(view, R.id.ccibEdit, "field 'ccibEdit'", CCIconButton.class);
    ccibEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseImageInventoryItem();
      }
    });
    // Bound as a field only; no click listener is attached here.
    target.ccibOption = Utils.findRequiredViewAsType(source, R.id.ccibOption, "field 'ccibOption'", CCIconButton.class);
    target.ccetItemName = Utils.findRequiredViewAsType(source, R.id.ccetItemName, "field 'ccetItemName'", SuggestionInventoryItemEditText.class);
    view = Utils.findRequiredView(source, R.id.imgClearName, "field 'imgClearName' and method 'onClearNameClick'");
    target.imgClearName = Utils.castView(view, R.id.imgClearName, "field 'imgClearName'", AppCompatImageView.class);
    imgClearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearNameClick();
      }
    });
    target.ccetPrice = Utils.findRequiredViewAsType(source, R.id.ccetPrice, "field 'ccetPrice'", CCEditText.class);
    target.ccswDefaultSize = Utils.findRequiredViewAsType(source, R.id.ccswDefaultSize, "field 'ccswDefaultSize'", CCSpinnerWithButton.class);
    target.ccswbUnit = Utils.findRequiredViewAsType(source, R.id.ccswbUnit, "field 'ccswbUnit'", CCSpinnerWithButton.class);
    target.ccswbCategory = Utils.findRequiredViewAsType(source, R.id.ccswbCategory, "field 'ccswbCategory'", CCSpinnerWithButton.class);
    // A Group is a ConstraintLayout helper whose visibility applies to every view it references,
    // so one call shows or hides a whole set of fields.
    target.groupItemBySize = Utils.findRequiredViewAsType(source, R.id.groupItemBySize, "field 'groupItemBySize'", Group.class);
    target.groupPrice = Utils.findRequiredViewAsType(source, R.id.groupPrice, "field 'groupPrice'", Group.class);
    target.groupDefaultSize = Utils.findRequiredViewAsType(source, R.id.groupDefaultSize, "field 'groupDefaultSize'", Group.class);
    target.swItemBySize = Utils.findRequiredViewAsType(source, R.id.swItemBySize, "field 'swItemBySize'", SwitchCompat.class);
    // Looked up without a type, so the field receives a plain View.
    target.csMoreOptionDrinkTear = Utils.findRequiredView(source, R.id.csMoreOptionDrinkTear, "field 'csMoreOptionDrinkTear'");
    target.sbvSizeS = Utils.findRequiredViewAsType(source, R.id.sbvSizeS, "field 'sbvSizeS'", SizeBottleView.class);
    target.sbvSizeM = Utils.findRequiredViewAsType(source, R.id.sbvSizeM, "field 'sbvSizeM'", SizeBottleView.class);
    target.sbvSizeL = Utils.findRequiredViewAsType(source, R.id.sbvSizeL, "field 'sbvSizeL'", SizeBottleView.class);
    view = Utils.findRequiredView(source, R.id.ccibOK, "field 'ccibOK' and method 'onSaveClick'");
    target.ccibOK = Utils.castView(view, R.id.ccibOK, "field 'ccibOK'", CCIconButton.class);
    ccibOKView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap on OK does not run onSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ccibClose, "field 'ccibClose' and method 'onCloseClick'");
    target.ccibClose = Utils.castView(view, R.id.ccibClose, "field 'ccibClose'", CCIconButton.class);
    ccibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditInventoryItemFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the guard.
    this.target = null;

    target.imgImageItems = null;
    target.ccibEdit = null;
    target.ccibOption = null;
    target.ccetItemName = null;
    target.imgClearName = null;
    target.ccetPrice = null;
    target.ccswDefaultSize = null;
    target.ccswbUnit = null;
    target.ccswbCategory = null;
    target.groupItemBySize = null;
    target.groupPrice = null;
    target.groupDefaultSize = null;
    target.swItemBySize = null;
    target.csMoreOptionDrinkTear = null;
    target.sbvSizeS = null;
    target.sbvSizeM = null;
    target.sbvSizeL = null;
    target.ccibOK = null;
    target.ccibClose = null;

    // Each listener captures the fragment, so removing them stops the released views from keeping
    // it reachable.
    ccibEditView.setOnClickListener(null);
    ccibEditView = null;
    imgClearNameView.setOnClickListener(null);
    imgClearNameView = null;
    ccibOKView.setOnClickListener(null);
    ccibOKView = null;
    ccibCloseView.setOnClickListener(null);
    ccibCloseView = null;
  }
}
