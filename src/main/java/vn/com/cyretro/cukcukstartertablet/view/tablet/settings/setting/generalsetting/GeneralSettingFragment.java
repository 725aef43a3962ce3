/*
 * Shows and edits the restaurant's general options, and runs the data-removal flow. Each switch,
 * the restaurant-type radio group and the table-use toggle carries an option id as its view tag. A
 * change goes through saveOption to the presenter's saveAndApplyOption, and its id is added to a
 * set that onDestroy posts on the default EventBus. Order matters: bindViews sets tags and
 * listeners, initData asks for loadOptions, and showOptionValues fills the controls while
 * optionsLoaded is still false, so those programmatic changes are not saved. Service-type changes
 * are reverted with a warning while the presenter reports orders. The removal choices are gathered
 * in a side drawer and, after a password check, passed to removeData; on success the app returns
 * to the login screen.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.generalsetting;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.HashSet;
import java.util.Set;

import logging.core.Logger;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.CustomProgressDialog;
import vn.com.cyretro.cukcukstartertablet.customview.MultiStateToggleButton;
import vn.com.cyretro.cukcukstartertablet.customview.ValueSelectorView;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmClearAllDataDialog;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.event.StringSetHolder;
import vn.com.cyretro.cukcukstartertablet.enums.ServiceType;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/**
 * The view half of the general-settings contract. The inherited presenter field is cast to
 * GeneralSettingContract.Presenter at each call.
 */
public class GeneralSettingFragment extends PresenterFragment implements GeneralSettingContract.View {
    @BindView(R.id.sw_bring_home)
    SwitchCompat swBringHome;
    @BindView(R.id.sw_promotion)
    SwitchCompat swPromotion;
    @BindView(R.id.sw_suggest_payment)
    SwitchCompat swSuggestPayment;
    @BindView(R.id.sw_backup)
    SwitchCompat swBackup;
    @BindView(R.id.ln_type_serve)
    LinearLayout lnTypeServe;
    @BindView(R.id.sw_tax)
    SwitchCompat swTax;
    @BindView(R.id.rg_restaurant_type)
    RadioGroup rgRestaurantType;
    @BindView(R.id.tb_type_serve)
    MultiStateToggleButton tbTypeServe;
    @BindView(R.id.layout_change_restaurant_type)
    LinearLayout layoutChangeRestaurantType;
    @BindView(R.id.layout_remove_data)
    LinearLayout layoutRemoveData;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.radAllData)
    AppCompatRadioButton radAllData;
    @BindView(R.id.radSaleData)
    AppCompatRadioButton radSaleData;
    @BindView(R.id.rGroupDeleteOption)
    RadioGroup rGroupDeleteOption;

    /**
     * Option ids saved during this fragment's life. Because it is a set, an option changed several
     * times is posted only once.
     */
    private Set<String> changedOptionIds = new HashSet<>();
    @BindView(R.id.ccCloseDeleteRestaurant)
    CCIconButton ccCloseDeleteRestaurant;
    @BindView(R.id.ccOKDeleteRestaurant)
    CCIconButton ccOKDeleteRestaurant;
    @BindView(R.id.chkKeepInventoryItemData)
    AppCompatCheckBox chkKeepInventoryItemData;
    @BindView(R.id.chkKeepMapObject)
    AppCompatCheckBox chkKeepMapObject;
    @BindView(R.id.lnKeepDataOption)
    LinearLayout lnKeepDataOption;

    /**
     * False until showOptionValues has applied a non-null set of values, and set back to false by
     * a null load. While it is false, saveOption drops every save.
     */
    private boolean optionsLoaded;
    /**
     * The current service type, set either from the loaded values or from the radio group. Its
     * getValue is what gets saved for the restaurant-type option.
     */
    private ServiceType serviceType;

    /**
     * Created once in bindViews as non-cancelable, so neither back nor an outside touch closes it;
     * only hideLoading dismisses it.
     */
    private CustomProgressDialog loadingDialog;

    public static GeneralSettingFragment newInstance() {
        return new GeneralSettingFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_general_setting;
    }

    @Override
    protected vn.com.cyretro.cukcukstartertablet.base.Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Being protected, this can be overridden to supply another presenter or model.
     * createPresenter returns whatever it builds.
     */
    protected GeneralSettingContract.Presenter buildPresenter() {
        return new GeneralSettingPresenter(this, new GeneralSettingModel());
    }

    /**
     * Until showOptionValues receives values, optionsLoaded stays false and no control change is
     * saved.
     */
    @Override
    protected void initData() {
        try {
            ((GeneralSettingContract.Presenter) presenter).loadOptions();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void bindViews() {
        try {
            setupDrawer();
            setupDataOptions();

            // Handles restaurant-type changes. If the presenter reports orders once options are
            // loaded, the check is flipped back and a warning is shown. Otherwise the service type
            // and the visibility of the type-serve row follow the choice, and the choice is saved.
            rgRestaurantType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                // Keeps a reference to this anonymous listener so the delayed runnable can
                // reattach it; inside the Runnable, this would refer to the Runnable itself.
                RadioGroup.OnCheckedChangeListener listener = this;

                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    try {
                        if (((GeneralSettingContract.Presenter) presenter).hasOrders() && optionsLoaded) {
                            // Unpaid orders exist: undo the change without re-triggering this listener
                            rgRestaurantType.setOnCheckedChangeListener(null);
                            // The group has two choices, so the opposite of checkedId is the
                            // previous one. For example, a tap on rb_table checks rb_quick_service
                            // again.
                            rgRestaurantType.check(checkedId == R.id.rb_table ? R.id.rb_quick_service : R.id.rb_table);

                            // The listener is reattached 50 ms later through a handler on this
                            // thread's looper, so the revert's own change events finish before it
                            // returns.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rgRestaurantType.setOnCheckedChangeListener(listener);
                                }
                            }, 50);

                            showOrderWarning();
                            return;
                        }

                        if (checkedId == R.id.rb_table) {
                            serviceType = ServiceType.AT_RESTAURANT;
                            lnTypeServe.setVisibility(View.VISIBLE);
                            // Switching to table service resets the toggle to 1, which both this
                            // listener's sibling and showOptionValues read as not using tables.
                            tbTypeServe.setValue(1);
                        } else if (checkedId == R.id.rb_quick_service) {
                            serviceType = ServiceType.QUICK_SERVICE;
                            lnTypeServe.setVisibility(View.GONE);
                        }

                        // The enum's int value is saved as text, for example 1 becomes "1". If
                        // checkedId matches neither button, serviceType keeps its previous value
                        // and that value is saved again.
                        saveOption(rgRestaurantType, toStringValue(serviceType.getValue()));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            // Same revert-and-warn guard as the radio group, but optionsLoaded is tested first, so
            // hasOrders is not queried before the first load.
            tbTypeServe.setOnValueChangedListener(new ValueSelectorView.ValueChangedListener() {
                ValueSelectorView.ValueChangedListener listener = this;

                @Override
                public void onValueChanged(int value) {
                    try {
                        if (optionsLoaded && ((GeneralSettingContract.Presenter) presenter).hasOrders()) {
                            // Unpaid orders exist: undo the change without re-triggering this listener
                            tbTypeServe.setOnValueChangedListener(null);
                            // The code treats the toggle as two-state: any non-zero value goes
                            // back to 0, and 0 goes back to 1.
                            tbTypeServe.setValue(value != 0 ? 0 : 1);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tbTypeServe.setOnValueChangedListener(listener);
                                }
                            }, 50);

                            showOrderWarning();
                            return;
                        }

                        // Toggle value 0 means tables are used and is saved as "1"; value 1 is
                        // saved as "0".
                        boolean useTable = value == 0;
                        saveOption(tbTypeServe, toOptionValue(useTable));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            // Runs after the tags and listeners are set. Its initial check of radAllData fires the
            // delete-option listener, which sets up the keep-data checkboxes.
            setupDeleteOption();

            // Created here so that showLoading and hideLoading have a dialog to act on.
            setupLoadingDialog();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The drawer stays locked closed, so it can't be swiped open. Only onRemoveData unlocks and
     * opens it, and closing it by any means locks it again through onDrawerClosed.
     */
    private void setupDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Posts the changed ids once, as a StringSetHolder, before the base teardown. Nothing is
     * posted if no option was saved.
     */
    @Override
    public void onDestroy() {
        try {
            if (changedOptionIds != null && !changedOptionIds.isEmpty()) {
                EventBus.getDefault().post(new StringSetHolder(changedOptionIds));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        super.onDestroy();
    }

    /**
     * The keep-data checkboxes appear only for whole-data removal, and only when the stored
     * service type is table service; sale-data removal hides them. Every selection change unchecks
     * both boxes, so choices made under one option don't carry over to another.
     */
    private void setupDeleteOption() {
        try {
            rGroupDeleteOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    try {
                        if (checkedId == R.id.radAllData) {
                            if (AppUtils.dbOptions.getServiceType() == ServiceType.AT_RESTAURANT.getValue()) {
                                lnKeepDataOption.setVisibility(View.VISIBLE);
                            } else {
                                lnKeepDataOption.setVisibility(View.GONE);
                            }
                        } else {
                            // A cleared RadioGroup reports -1, which matches neither branch. In
                            // that case visibility is left as it was, but the boxes are still
                            // reset.
                            if (checkedId == R.id.radSaleData) {
                                lnKeepDataOption.setVisibility(View.GONE);
                            }
                        }

                        // set default
                        chkKeepInventoryItemData.setChecked(false);
                        chkKeepMapObject.setChecked(false);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            // This initial check fires the listener above, which sets the keep-option visibility
            // at setup.
            rGroupDeleteOption.check(R.id.radAllData);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The tags are the option ids that saveOption reads. A control without a tag can't be saved;
     * the attempt is only logged.
     */
    private void setupDataOptions() {
        try {
            setViewTag(tbTypeServe, "StarterIsUseTable");
            setViewTag(swBringHome, "StarterIsTakeAway");
            setViewTag(swPromotion, "StarterIsUsePromotion");
            setViewTag(swTax, "StarterIsUseVAT");
            setViewTag(swSuggestPayment, "StarterIsNormalPayment");
            setViewTag(swBackup, "StarterIsAutoBackupData");
            setViewTag(rgRestaurantType, "StarterServiceType");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A null view is skipped, so a missing binding leaves that option untagged instead of
     * throwing.
     */
    private void setViewTag(View view, String type) {
        if (view != null) {
            view.setTag(type);
        }
    }

    /**
     * Clears the login flag and sends the user to the login screen, but only while the fragment is
     * attached to an activity.
     */
    @Override
    public void showRemoveDataSuccess() {
        try {
            if (getActivity() != null) {
                PrefsManager.getInstance().putBoolean("IS_LOGIN", false);
                Intent intent = getActivity().getIntent();
                // Reuses the current activity's intent, so any extras it holds travel with it. The
                // flags clear the whole task, so back can't return to settings.
                intent.setClass(MyApplication.getInstance(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showRemoveDataError() {
        try {
            CustomToast.showMessage(getContext(), getString(R.string.common_msg_something_wrong));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupLoadingDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new CustomProgressDialog(getContext());

                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Checking isShowing first stops repeated calls from showing the dialog again.
     */
    @Override
    public void showLoading() {
        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Tolerates being called before the dialog exists or while it is already hidden.
     */
    @Override
    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A network connection is required before the drawer even opens; without one, only a toast is
     * shown.
     */
    @OnClick(R.id.layout_remove_data)
    public void onRemoveData() {
        try {
            if (!AppUtils.isNetworkConnected(getContext())) {
                CustomToast.showMessage(getContext(), getString(R.string.common_msg_no_internet_try_again));
                return;
            }

            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerLayout.openDrawer(GravityCompat.END);
            // Checking an already checked button fires no change, so the group is cleared first.
            // Each opening then fires the listener, which recomputes visibility from the current
            // dbOptions and resets both boxes.
            rGroupDeleteOption.clearCheck();
            rGroupDeleteOption.check(R.id.radAllData);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.layout_change_restaurant_type)
    public void onChangeRestaurantType() {
    }

    /**
     * Each switch handler maps checked to "1" and unchecked to "0". These handlers also fire
     * during showOptionValues, but saveOption ignores them until optionsLoaded is true.
     */
    @OnCheckedChanged(R.id.sw_bring_home)
    public void onBringHomeChange(boolean checked) {
        try {
            saveOption(swBringHome, toOptionValue(checked));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnCheckedChanged(R.id.sw_promotion)
    public void onPromotionChange(boolean checked) {
        try {
            saveOption(swPromotion, toOptionValue(checked));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnCheckedChanged(R.id.sw_tax)
    public void onTaxChange(boolean checked) {
        try {
            saveOption(swTax, toOptionValue(checked));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnCheckedChanged(R.id.sw_suggest_payment)
    public void onSuggestPaymentChange(boolean checked) {
        try {
            saveOption(swSuggestPayment, toOptionValue(checked));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnCheckedChanged(R.id.sw_backup)
    public void onBackupChange(boolean checked) {
        try {
            saveOption(swBackup, toOptionValue(checked));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A null result means nothing was loaded. The flag goes off and the controls are left as they
     * were, so later edits are not saved.
     */
    @Override
    public void showOptionValues(DBOptionValues optionValues) {
        try {
            if (optionValues == null) {
                optionsLoaded = false;
                return;
            }

            swBringHome.setChecked(optionValues.isTakeAway());
            swPromotion.setChecked(optionValues.isUsePromotion());
            swTax.setChecked(optionValues.isUseVAT());
            swSuggestPayment.setChecked(optionValues.isNormalPayment());
            swBackup.setChecked(optionValues.isAutoBackupData());

            // Runs while optionsLoaded is still false on first load, so the radio-group listener
            // it triggers neither warns nor saves. That listener resets the table toggle, so the
            // toggle is set after it.
            applyServiceType(optionValues.getServiceType());
            // Toggle position 0 stands for using tables, matching the mapping in the toggle
            // listener.
            tbTypeServe.setValue(optionValues.isUseTable() ? 0 : 1);

            // Only from this point on do control changes persist.
            optionsLoaded = true;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Shown after a service-type change has been reverted. No listener is passed, so dismissing
     * the dialog triggers nothing further here.
     */
    public void showOrderWarning() {
        try {
            String title = "CUKCUK";
            String msg = "Vẫn còn order chưa thanh toán. " +
                    "Vui lòng thu tiền hết các order trước khi thay đổi hình thức phục vụ.";

            String neutralText = "Đồng ý";

            ConfirmDialog.newInstance(title,
                    msg,
                    null,
                    neutralText,
                    ConfirmDialog.ConfirmType.ONLY_ACCEPT_WARNING)
                    .showDialog(getChildFragmentManager());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Maps the stored int to the enum, then checks the matching button and sets the row
     * visibility. Any other enum constant leaves the controls unchanged.
     */
    private void applyServiceType(int serviceType) {
        try {
            this.serviceType = ServiceType.getServiceType(serviceType);

            switch (this.serviceType) {
                case AT_RESTAURANT:
                    rgRestaurantType.check(R.id.rb_table);
                    lnTypeServe.setVisibility(View.VISIBLE);
                    break;
                case QUICK_SERVICE:
                    rgRestaurantType.check(R.id.rb_quick_service);
                    lnTypeServe.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Three gates apply: options must be loaded, and the view and its tag must be present; the
     * tag's string is the option id. The id is recorded only after saveAndApplyOption returns
     * without throwing, so a save that throws is not posted in onDestroy.
     */
    private void saveOption(View view, String optionValue) {
        try {
            if (!optionsLoaded) {
                return;
            }

            if (view == null || view.getTag() == null) {
                Logger.log("GeneralSettingFragment#updateDbOption: dbOptionID is null.");
                return;
            }

            String optionId = view.getTag().toString();

            ((GeneralSettingContract.Presenter) presenter).saveAndApplyOption(optionId, optionValue);

            if (changedOptionIds != null) {
                changedOptionIds.add(optionId);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Turns an enum's int value into the text form used for option values.
     */
    private String toStringValue(int value) {
        return String.valueOf(value);
    }

    /**
     * Boolean options are stored as "1" or "0".
     */
    private String toOptionValue(boolean value) {
        return value ? "1" : "0";
    }

    /**
     * Closing the drawer relocks it through the drawer listener set up in setupDrawer.
     */
    @OnClick(R.id.ccCloseDeleteRestaurant)
    void onCloseDeleteRestaurantData() {
        try {
            drawerLayout.closeDrawer(GravityCompat.END);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The confirm message is built from the selections at the moment this button is pressed.
     * removeData runs only after the typed password matches the cached one.
     */
    @OnClick(R.id.ccOKDeleteRestaurant)
    void onOKDeleteRestaurantData() {
        try {
            final ConfirmClearAllDataDialog dialog =
                    ConfirmClearAllDataDialog.newInstance(buildDeleteConfirmMessage());

            dialog.setCallback(new ConfirmClearAllDataDialog.PasswordConfirmListener() {
                @Override
                public void onConfirm(String password) {
                    try {
                        // A blank password keeps the dialog open and shows a toast.
                        if (AppUtils.isBlank(password)) {
                            CustomToast.showMessage(getContext(), getString(R.string.login_msg_password_must_not_empty));
                            return;
                        }

                        // The dialog is dismissed before the check, so after a wrong password the
                        // user must press OK again to retry.
                        dialog.dismiss();

                        // The cached password is a salted hash ("salt:hash"), which the typed one is
                        // hashed against; a value kept compressed by an earlier login is
                        // decompressed. It defaults to "" when absent.
                        String cachePassword = PrefsManager.getInstance()
                                .getStringOrDefault("CACHE_PASSWORD", "");

                        if (cachePassword.contains(":")
                                ? TextUtils.equals(AppUtils.hashPassword(password, cachePassword), cachePassword)
                                : TextUtils.equals(password, AppUtils.decompressString(cachePassword))) {
                            // The removal kind is read from the radio group at confirm time, not
                            // when the message was built.
                            boolean isRemoveAllDataOption = rGroupDeleteOption.getCheckedRadioButtonId() == R.id.radAllData;

                            boolean isKeepInventoryData = chkKeepInventoryItemData.isChecked();
                            boolean isKeepMapAndTable = chkKeepMapObject.isChecked();

                            // Sale-data removal always passes both keep flags as true, and the
                            // checkboxes are ignored. Only whole-data removal can clear inventory
                            // or map and table data.
                            if (!isRemoveAllDataOption) {
                                isKeepInventoryData = true;
                                isKeepMapAndTable = true;
                            }

                            ((GeneralSettingContract.Presenter) GeneralSettingFragment.this.presenter)
                                    .removeData(isRemoveAllDataOption,
                                            isKeepInventoryData,
                                            isKeepMapAndTable);
                        } else {
                            // The dialog is already gone at this point, so only the toast reports
                            // the mismatch.
                            CustomToast.showMessage(getContext(), "Mật khẩu không đúng. Vui lòng thử lại sau.");
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                // Closing only dismisses the dialog; the drawer and its selections stay as they
                // were.
                @Override
                public void onClose() {
                    dialog.dismiss();
                }
            }).showDialog(getChildFragmentManager());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * With whole-data removal and both boxes checked, the two checkbox labels are joined with " ,
     * " and formatted into the keep-category string. With only one box checked, that label alone
     * is used. With none checked, the plain whole-data message is used. Sale-data removal gets its
     * own message, and no selection yields an empty string.
     */
    private String buildDeleteConfirmMessage() {
        int checkedRadioId = rGroupDeleteOption.getCheckedRadioButtonId();

        String msg = "";

        if (checkedRadioId == R.id.radAllData) {
            boolean isKeepInventoryData = chkKeepInventoryItemData.isChecked();
            boolean isKeepMapAndTable = chkKeepMapObject.isChecked();

            if (isKeepInventoryData) {
                msg += chkKeepInventoryItemData.getText();
            }

            if (isKeepMapAndTable) {
                // The separator is added only when a label is already present, so a lone map label
                // gets no leading comma.
                if (!msg.isEmpty()) {
                    msg += " , ";
                }
                msg += chkKeepMapObject.getText();
            }

            if (!AppUtils.isBlank(msg)) {
                msg = String.format(getActivity().getString(R.string.msg_confirm_delete_all_data_restaurant_with_keep_category), msg);
            } else {
                msg = getActivity().getString(R.string.msg_confirm_delete_all_data_restaurant);
            }
        } else if (checkedRadioId == R.id.radSaleData) {
            msg = getActivity().getString(R.string.msg_confirm_delete_sale_data_restaurant);
        }

        return msg;
    }
}
