/*
 * Settings screen that shows the number separator choice and the editable branch name, phone and
 * address, and writes them back whenever the screen stops. initData fills the spinner from the
 * presenter's options, then asks the presenter for the branch under the app key. The presenter
 * answers through showRestaurantInfo, which fills the fields and sets hasOptionValues. onStop
 * calls saveInfo, which saves the separators only if option values were shown, then passes the
 * three text fields to the presenter.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.restaurantinformation;

import butterknife.BindView;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCSpinner;
import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class RestaurantInfoFragment extends PresenterFragment implements RestaurantInfoContract.RestaurantInfoView {
    @BindView(R.id.spn_character)
    CCSpinner spnCharacter;
    @BindView(R.id.edt_restaurant_name)
    CCEditText edtRestaurantName;
    @BindView(R.id.edt_restaurant_address)
    CCEditText edtRestaurantAddress;
    @BindView(R.id.edt_phone_number)
    CCEditText edtPhoneNumber;
    @BindView(R.id.edt_money_type)
    CCEditText edtMoneyType;
    /**
     * Becomes true only once showRestaurantInfo receives non-null option values. Until then
     * saveSeparators does nothing, so the spinner's default position is never saved over a stored
     * value the user has not seen.
     */
    private boolean hasOptionValues;
    private RestaurantInfoSpinnerAdapter spinnerAdapter;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    public static RestaurantInfoFragment newInstance() {
        return new RestaurantInfoFragment();
    }

    /**
     * Protected and called from createPresenter, so a subclass can return a different presenter or
     * model.
     */
    protected RestaurantInfoContract.RestaurantInfoPresenter buildPresenter() {
        return new RestaurantInfoPresenterImpl(this, new RestaurantInfoModelImpl());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_restaurant_infomation;
    }

    @Override
    protected void initData() {
        try {
            // The adapter must exist before loadBranch, because showRestaurantInfo finds the
            // spinner position through spinnerAdapter, and without it findPosition falls back to
            // 0.
            setupSpinner();
            if (presenter != null) ((RestaurantInfoContract.RestaurantInfoPresenter) presenter)
                    .loadBranch(AppUtils.getAppKey());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onStop() {
        // Saving on every stop means leaving the screen commits the edits without a separate save
        // action.
        saveInfo();
        super.onStop();
    }

    private void setupSpinner() {
        List<String> list = ((RestaurantInfoContract.RestaurantInfoPresenter) presenter).getSeparatorOptions();
        spinnerAdapter = new RestaurantInfoSpinnerAdapter(getContext(), list);
        spnCharacter.setAdapter(spinnerAdapter);
    }

    @Override
    protected void bindViews() {
        try {
            edtMoneyType.getEditText().setEnabled(false);
            edtMoneyType.getEditText().setFocusable(false);
            edtMoneyType.getEditText().setAlpha(0.5f);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns the index of the item equal to value, ignoring case. It returns 0 when nothing
     * matches, value is null or the adapter is missing; for example "," gives 1 in [".", ","].
     */
    private int findPosition(String value) {
        try {
            if (spinnerAdapter != null)
                for (int i = 0; i < spinnerAdapter.getCount(); i++)
                    if (spinnerAdapter.getItemText(i).equalsIgnoreCase(value)) return i;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return 0;
    }

    private void saveSeparators() {
        try {
            if (hasOptionValues && spinnerAdapter != null && presenter != null) {
                // With options [".", ","], position 1 saves "," as grouping and "." (index 0) as
                // decimal, and position 0 saves "." as grouping and "," as decimal.
                int selectedPosition = spnCharacter.getSelectedItemPosition();
                String separator = spinnerAdapter.getItemText(selectedPosition);
                ((RestaurantInfoContract.RestaurantInfoPresenter) presenter)
                        .saveSetting("StarterGeneralGroupSeparator", spinnerAdapter.getItemText(selectedPosition));
                // The decimal separator is the option not chosen as grouping separator
                String decimalSeparator = spinnerAdapter.getItemText(selectedPosition == 1 ? 0 : 1);
                ((RestaurantInfoContract.RestaurantInfoPresenter) presenter)
                        .saveSetting("StarterGeneralDecimalSeparator", decimalSeparator);
                // charAt(0) takes the single character of each option. The shared symbols are
                // changed only after both settings are saved, and before NumberFormatter is reset.
                AppUtils.decimalSymbols.setGroupingSeparator(separator.charAt(0));
                AppUtils.decimalSymbols.setDecimalSeparator(decimalSeparator.charAt(0));
                NumberFormatter.resetFormatSettings();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showRestaurantInfo(DBOptionValues dbOptionValues, Branch branch) {
        try {
            if (dbOptionValues == null) {
                hasOptionValues = false;
                return;
            }
            // The position comes from the stored grouping separator; an unknown or null value
            // falls back to position 0, which is ".".
            spnCharacter.setSelection(findPosition(dbOptionValues.getGeneralGroupSeparator()));
            hasOptionValues = true;
            // With no branch the text fields stay as they are, and the presenter's saveBranchInfo
            // later does nothing.
            if (branch != null) {
                edtRestaurantName.setText(branch.getRestaurantName());
                edtPhoneNumber.setText(branch.getTel());
                edtRestaurantAddress.setText(branch.getAddress());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Separators go first, and their failures are logged inside saveSeparators, so the branch text
     * is still passed on even if that step fails.
     */
    public void saveInfo() {
        try {
            saveSeparators();
            ((RestaurantInfoContract.RestaurantInfoPresenter) presenter)
                    .saveBranchInfo(edtRestaurantName.getText(), edtPhoneNumber.getText(), edtRestaurantAddress.getText());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
