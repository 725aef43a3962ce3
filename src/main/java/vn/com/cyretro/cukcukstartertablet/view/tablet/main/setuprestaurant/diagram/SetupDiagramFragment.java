/*
 * Asks for the number of tables through a numeric keyboard dialog, passes it to an
 * InitMapPresenter to save areas and tables, and reports the result to a listener. The
 * initRestaurantData argument picks one of two modes. True shows the Back and Start buttons and
 * waits for Start. False hides them and submits as soon as a value is confirmed. A listener must
 * be set through setListener before any submit, because submitTableCount does nothing without one.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram;

import android.os.Bundle;
import android.support.constraint.Group;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.dialog.KeyboardGeneralDialog;
import vn.com.cyretro.cukcukstartertablet.enums.NumberFormatType;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class SetupDiagramFragment extends PresenterFragment implements MapSetupContract.MapSetupView {
    private String title;
    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;
    @BindView(R.id.ccetNumberTable)
    CCEditText ccetNumberTable;
    @BindView(R.id.ccibBack)
    CCIconButton ccibBack;
    @BindView(R.id.groupButton)
    Group groupButton;
    @BindView(R.id.ccibStart)
    CCIconButton ccibStart;
    /**
     * Mode flag read from the arguments; true for wizard mode with buttons, false for
     * submit-on-confirm.
     */
    private boolean initRestaurantData;
    /**
     * Held only in this field, not in the arguments bundle, and set through the chained
     * setListener call.
     */
    private SetupDiagramListener listener;

    public interface SetupDiagramListener {
        void onBack();

        void onComplete(int tableCount);
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    public static SetupDiagramFragment newInstance(
            String title) {
        // Defaults to wizard mode, with the Back and Start buttons shown.
        return newInstanceWithInitData(title, true);
    }

    public static SetupDiagramFragment newInstanceWithInitData(
            String title, boolean initRestaurantData) {
        SetupDiagramFragment fragment = new SetupDiagramFragment();
        Bundle args = new Bundle();
        args.putString("KEY_BUNDLE_TITLE", title);
        args.putBoolean("KEY_BUNDLE_INIT_RESTAURANT_DATA", initRestaurantData);
        fragment.setArguments(args);
        return fragment;
    }

    public SetupDiagramFragment setListener(SetupDiagramListener listener) {
        this.listener = listener;
        return this;
    }


    protected MapSetupContract.MapSetupPresenter buildPresenter() {
        return new InitMapPresenter(this, new AreaMapSaverImpl());
    }

    @Override
    protected void initData() {
        try {
            readArguments();
            // The button group is hidden in standalone mode, where confirming the keyboard value
            // is the only way to submit.
            groupButton.setVisibility(initRestaurantData ? View.VISIBLE : View.GONE);
            tvToolBarTitle.setText(title);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void bindViews() {
        try {
            // The field is filled only through the keyboard dialog opened by the click listener
            // below.
            ccetNumberTable.setInputType(InputType.TYPE_CLASS_NUMBER);
            ccetNumberTable.setClickable(false);
            ccetNumberTable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        showNumberKeyboard();
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            title = getArguments().getString("KEY_BUNDLE_TITLE");
            initRestaurantData = getArguments().getBoolean("KEY_BUNDLE_INIT_RESTAURANT_DATA");
        }
    }

    @OnClick({R.id.imgLeadingIcon,
            R.id.ccibBack})
    void onBackClick() {
        try {
            // The keyboard is hidden before the listener can replace the fragment or finish the
            // activity.
            AppUtils.hideKeyboard(getActivity());
            if (listener != null)
                listener.onBack();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibStart)
    void onContinueClick() {
        try {
            AppUtils.hideKeyboard(getActivity());
            submitTableCount();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void submitTableCount() {
        if (listener != null) {
            // Text that is not a plain integer makes parseInt throw; the caller's catch logs it
            // and nothing is submitted.
            int tableCount = Integer.parseInt(ccetNumberTable.getText());
            ((MapSetupContract.MapSetupPresenter) presenter).loadMap(tableCount);
        }
    }

    @Override
    public void showResult(boolean result) {
        try {
            if (result) {
                // Re-reads the field instead of keeping the submitted value, so it uses whatever
                // the field shows when the result arrives.
                int tableCount = Integer.parseInt(ccetNumberTable.getText());
                listener.onComplete(tableCount);
            } else {
                CustomToast.showMessage(getActivity(), "Lỗi khi khởi tạo Khu vực và Bàn!");
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void showNumberKeyboard() {
        try {
            // The dialog opens with the field's current value parsed to a number.
            KeyboardGeneralDialog keyboardGeneralDialog = new KeyboardGeneralDialog(getActivity(),
                    NumberFormatter.parseNumber(ccetNumberTable.getText()),
                    0.0,
                    "Nhập số bàn",
                    new KeyboardGeneralDialog.KeyboardValueListener() {
                        @Override
                        public void onConfirm(KeyboardGeneralDialog dialog, Double value) {
                            try {
                                // The limit includes 100: 100 is accepted, while 101 shows a toast
                                // and leaves the dialog open for another value.
                                if (value > 100)
                                    CustomToast.showMessage(getActivity(), "Số bàn không được quá 100 bàn.");
                                else {
                                    ccetNumberTable.setText(NumberFormatter.formatAmount(value));
                                    dialog.dismiss();
                                    // In standalone mode, confirming submits at once; in wizard
                                    // mode, the Start button does it.
                                    if (!initRestaurantData)
                                        submitTableCount();
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onCancel(KeyboardGeneralDialog dialog, Double value) {
                            dialog.dismiss();
                        }
                    },
                    NumberFormatType.QUANTITY
            );
            keyboardGeneralDialog.show(getFragmentManager(), "");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setup_diagram;
    }
}
