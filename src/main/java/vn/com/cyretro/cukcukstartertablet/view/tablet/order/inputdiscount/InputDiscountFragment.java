/*
 * Shows a titled discount keypad and reports the confirmed value to an OnDiscountInputListener,
 * along with the reference ID and fixed-amount flag the fragment was opened with. The values given
 * to newInstance are kept in fields and applied by initData through bindInput. bindInput can also
 * be called directly to point an open fragment at another reference. There is no presenter, and
 * the back button only notifies the listener.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.inputdiscount;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.ViewKeyboardDiscount;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InputDiscountFragment extends PresenterFragment {
    private String title;
    private String referenceId;
    private boolean isFixedAmount;
    private double initialValue;
    private boolean isPercent;
    /**
     * Receives confirmed values and back clicks; when it is null, both are ignored.
     */
    private OnDiscountInputListener listener;
    @BindView(R.id.vdKeyBoard)
    ViewKeyboardDiscount vdKeyBoard;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public InputDiscountFragment() {

    }

    /**
     * Only stores the values on the new instance; nothing is shown until initData runs.
     */
    public static InputDiscountFragment newInstance(String title, String referenceId, double initValue, boolean isFixedAmount, boolean isPercent, OnDiscountInputListener listener) {
        InputDiscountFragment fragment = new InputDiscountFragment();
        fragment.title = title;
        fragment.referenceId = referenceId;
        fragment.initialValue = initValue;
        fragment.isPercent = isPercent;
        fragment.isFixedAmount = isFixedAmount;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_input_discount;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void initData() {
        try {
            bindInput(title, referenceId, isFixedAmount, isPercent, initialValue);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is used, so this returns null.
        return null;
    }

    /**
     * The confirm callback captures this call's referenceId and isFixedAmount, so each call
     * changes what later confirmations report. Only referenceId is written back to its field; the
     * title, the flags and the initial value go to the views alone.
     */
    public void bindInput(String title, final String referenceId, final boolean isFixedAmount, boolean isPercent, double initialValue) {
        try {
            this.referenceId = referenceId;
            tvTitle.setText(title);
            // The listener forwards the keypad's own percent flag at the moment of confirmation,
            // not the isPercent passed here.
            vdKeyBoard.setup(9, 0d, new ViewKeyboardDiscount.ValueConfirmListener() {
                @Override
                public void onValueConfirmed(double value, boolean isPercent) {
                    if (listener != null) listener.onDiscountConfirmed(value, referenceId, isFixedAmount, isPercent);
                }
            });
            // Mode and starting value are set after setup, so they apply to the keypad once it is
            // configured.
            vdKeyBoard.setPercent(isPercent);
            vdKeyBoard.setValue(initialValue);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Hides the soft keyboard for the activity each time the fragment resumes.
            AppUtils.hideKeyboard(getActivity());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.btnBackToMenu)
    void btnBackToMenuClicked() {
        try {
            if (listener != null) listener.onBackClicked();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public interface OnDiscountInputListener {
        /**
         * isPercentValueOnKeyBoard is the keypad's mode at the moment the value was confirmed.
         */
        void onDiscountConfirmed(double discountValue, String referenceId, boolean isFixedAmount, boolean isPercentValueOnKeyBoard);

        void onBackClicked();
    }
}
