/*
 * Butter Knife binder that, when constructed, looks up each bound view of RestaurantInfoFragment
 * by id in the source view and assigns it to the fragment's field. unbind clears those fields
 * again. findRequiredViewAsType throws if a view is missing or has another type, so the layout
 * must contain all five ids with matching classes.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.restaurantinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCSpinner;

public class RestaurantInfoFragment_ViewBinding implements Unbinder {
    private RestaurantInfoFragment target;

    @UiThread
    public RestaurantInfoFragment_ViewBinding(RestaurantInfoFragment target, View source) {
        this.target = target;

        target.spnCharacter = Utils.findRequiredViewAsType(source, R.id.spn_character, "field 'spnCharacter'", CCSpinner.class);
        target.edtRestaurantName = Utils.findRequiredViewAsType(source, R.id.edt_restaurant_name, "field 'edtRestaurantName'", CCEditText.class);
        target.edtRestaurantAddress = Utils.findRequiredViewAsType(source, R.id.edt_restaurant_address, "field 'edtRestaurantAddress'", CCEditText.class);
        target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", CCEditText.class);
        target.edtMoneyType = Utils.findRequiredViewAsType(source, R.id.edt_money_type, "field 'edtMoneyType'", CCEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RestaurantInfoFragment target = this.target;
        // Clearing target on the first call makes a second unbind throw instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field makes the fragment drop its references to the old view hierarchy.
        target.spnCharacter = null;
        target.edtRestaurantName = null;
        target.edtRestaurantAddress = null;
        target.edtPhoneNumber = null;
        target.edtMoneyType = null;
    }
}
