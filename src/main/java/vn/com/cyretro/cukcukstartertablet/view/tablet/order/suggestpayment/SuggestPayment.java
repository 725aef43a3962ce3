/*
 * Shows a payment-suggestion keypad for a given total. newInstance stores the total in the
 * fragment arguments and keeps the callback in a field. initData reads the total back and hands
 * both to the ViewSuggestPaymentKeyboard. The back button forwards to the callback's onBackToMenu.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.suggestpayment;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.ViewSuggestPaymentKeyboard;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class SuggestPayment extends PresenterFragment implements
        SuggestPaymentContract.SuggestPaymentView {

    @BindView(R.id.vsgKeyBoard)
    ViewSuggestPaymentKeyboard vsgKeyBoard;

    private double totalAmount;
    private PaymentCallback callback;

    public interface PaymentCallback extends ViewSuggestPaymentKeyboard.PaymentListener {
        void onBackToMenu();
    }

    @Override
    protected Presenter createPresenter() {
        // Delegates to providePresenter, a protected hook that subclasses can override.
        return providePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_suggest_payment;
    }

    public static SuggestPayment newInstance(double totalAmount, PaymentCallback callback) {
        Bundle args = new Bundle();
        SuggestPayment fragment = new SuggestPayment();
        // The total goes into the Bundle under TOTAL_AMOUNT, the key initData reads back; the
        // callback is set directly on the instance.
        args.putDouble("TOTAL_AMOUNT", totalAmount);
        fragment.callback = callback;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, totalAmount keeps its default of 0.0, and that value is still
            // shown.
            totalAmount = bundle.getDouble("TOTAL_AMOUNT");
        }
        showTotalAmount(totalAmount);
    }

    public void showTotalAmount(double total) {
        // The total and the callback are handed over together; a null callback is passed through
        // unchanged.
        vsgKeyBoard.setTotalAmount(total);
        vsgKeyBoard.setCallback(callback);
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            //tắt bàn phím ở form cha đi
            AppUtils.hideKeyboard(getActivity());
        } catch (Exception e) {
            // Exceptions from super.onResume are caught here too and only logged.
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.btnBackToMenu)
    void btnBackToMenuClicked() {
        try {
            // With no callback, a tap on the back button does nothing.
            if (callback != null) {
                callback.onBackToMenu();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    protected SuggestPaymentContract.SuggestPaymentPresenter providePresenter() {
        return null;
    }

}
