/*
 * Shows a screen that sets one price for every item in a category, or S, M and L size prices when
 * the parent reports a milk tea restaurant. newInstance stores the category id in the arguments.
 * bindViews reads the id back with the restaurant type and chooses which inputs are visible, and
 * each input opens a numeric keypad dialog instead of taking typed text. OK parses the visible
 * inputs and passes them to the presenter. The result returns through onPriceUpdated, which
 * notifies the listener and pops this fragment off the back stack.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.changeallprice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.dialog.KeyboardGeneralDialog;
import vn.com.cyretro.cukcukstartertablet.enums.NumberFormatType;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class ChangeAllPriceFragment extends PresenterFragment implements ChangeAllPriceContract.ChangeAllPriceView {

    /**
     * Argument key shared by newInstance and bindViews; the category id passes between them only
     * through this key.
     */
    private static final String KEY_BUNDLE_CATEGORY_ID = "KEY_BUNDLE_CATEGORY_ID";

    /**
     * Stays null until bindViews resolves it from the parent; null counts as not milk tea, so the
     * single price input is shown and used.
     */
    private RestaurantType2 restaurantType;
    @BindView(R.id.ccPrice)
    CCEditText ccPrice;
    @BindView(R.id.ccPriceS)
    CCEditText ccPriceS;
    @BindView(R.id.ccPriceM)
    CCEditText ccPriceM;
    @BindView(R.id.ccPriceL)
    CCEditText ccPriceL;
    @BindView(R.id.groupSize)
    Group groupSize;
    @BindView(R.id.ccibOK)
    CCIconButton ccibOK;
    @BindView(R.id.ccibClose)
    CCIconButton ccibClose;

    private String categoryId;

    private ChangeAllPriceFragment.ChangeAllPriceListener listener;

    public interface ChangeAllPriceListener {
        void onPriceUpdated(boolean updated);
    }

    @Override
    protected Presenter createPresenter() {
        return createChangeAllPricePresenter();
    }

    public static ChangeAllPriceFragment newInstance(String categoryId) {
        ChangeAllPriceFragment changeAllPriceFragment = new ChangeAllPriceFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_CATEGORY_ID, categoryId);

        changeAllPriceFragment.setArguments(bundle);

        return changeAllPriceFragment;
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public ChangeAllPriceFragment setListener(ChangeAllPriceFragment.ChangeAllPriceListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Separate from createPresenter and protected, so a subclass can supply another presenter or
     * model; the view passed in is this fragment, which receives onPriceUpdated.
     */
    protected ChangeAllPriceContract.ChangeAllPricePresenter createChangeAllPricePresenter() {
        return new ChangeAllPricePresenterImpl(this, new ChangeAllPriceModelImpl());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_all_price;
    }

    @Override
    protected void bindViews() {
        try {
            // The cast expects the parent to be InventoryItemSettingFragment; any other parent
            // type makes it throw, the catch below logs it, and the visibility and input setup
            // below are skipped.
            InventoryItemSettingFragment parentFragment = (InventoryItemSettingFragment) getParentFragment();
            if (getArguments() != null) {
                this.categoryId = getArguments().getString(KEY_BUNDLE_CATEGORY_ID);
            }

            if (parentFragment != null) {
                restaurantType = RestaurantType2.getRestaurantType(parentFragment.getRestaurantType());
            }

            // Milk tea restaurants set one price per size (S/M/L) instead of a single price
            if (restaurantType == RestaurantType2.TRA_SUA) {
                groupSize.setVisibility(View.VISIBLE);
                ccPrice.setVisibility(View.GONE);
            } else {
                groupSize.setVisibility(View.GONE);
                ccPrice.setVisibility(View.VISIBLE);
            }

            setupPriceInput(ccPrice);
            setupPriceInput(ccPriceS);
            setupPriceInput(ccPriceM);
            setupPriceInput(ccPriceL);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Makes the field numeric and sends taps to showKeyboard, which edits the inner EditText
     * through the keypad dialog.
     */
    private void setupPriceInput(final CCEditText priceInput) {
        priceInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        priceInput.setClickable(false);
        priceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showKeyboard(priceInput.getEditText());
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        });
    }

    @OnClick(R.id.ccibClose)
    void onCloseClick() {
        try {
            closeFragment();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibOK)
    void onOKClick() {
        try {
            AppUtils.hideKeyboard(getActivity());

            // presenter comes from createPresenter, so it is a ChangeAllPricePresenter and the
            // casts below hold.
            if (presenter != null) {
                // This branch matches the one in bindViews, so only the inputs the user could see
                // are read; for a milk tea restaurant the three size fields are parsed and ccPrice
                // is ignored.
                if(restaurantType == RestaurantType2.TRA_SUA) {
                    Double priceS = NumberFormatter.parseNumber(ccPriceS.getText());
                    Double priceM = NumberFormatter.parseNumber(ccPriceM.getText());
                    Double priceL = NumberFormatter.parseNumber(ccPriceL.getText());

                    ((ChangeAllPriceContract.ChangeAllPricePresenter) presenter).saveSizePrices(priceS, priceM, priceL, categoryId);
                } else {
                    Double price = NumberFormatter.parseNumber(ccPrice.getText());

                    ((ChangeAllPriceContract.ChangeAllPricePresenter) presenter).savePrice(price, categoryId);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Closing works by popping the top back stack entry, so this screen must have been shown by a
     * transaction added to the back stack.
     */
    void closeFragment() {
        try {
            AppUtils.hideKeyboard(getActivity());

            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Called by the presenter on the main thread with the model's result; the screen closes
     * whether or not the update succeeded, and only the listener learns which.
     */
    @Override
    public void onPriceUpdated(boolean updated) {
        try {
            if (listener != null) {
                listener.onPriceUpdated(updated);
            }

            closeFragment();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * view must be the EditText inside a CCEditText; its current text is parsed to prefill the
     * keypad, confirm writes the chosen value back formatted as a unit price, and cancel leaves
     * the text unchanged.
     */
    private void showKeyboard(@NonNull final View view) {
        try {
            final EditText editText = (EditText) view;
            new KeyboardGeneralDialog(
                    getActivity(),
                    NumberFormatter.parseNumber(editText.getText().toString()),
                    0d,
                    "Nhập giá món",
                    new KeyboardGeneralDialog.KeyboardValueListener() {
                        @Override
                        public void onConfirm(KeyboardGeneralDialog keyboardGeneralDialog, Double value) {
                            try {
                                editText.setText(NumberFormatter.formatUnitPriceOptional(value));
                                keyboardGeneralDialog.dismiss();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onCancel(KeyboardGeneralDialog keyboardGeneralDialog, Double value) {
                            keyboardGeneralDialog.dismiss();
                        }
                    },
                    NumberFormatType.UNIT_PRICE).show(getFragmentManager(), "");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
