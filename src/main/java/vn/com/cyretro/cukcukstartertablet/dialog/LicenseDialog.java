/*
 * Shows how many days remain and offers to continue or close, reporting either choice to a
 * Listener before dismissing itself. The count and the listener must be set through their setters
 * before the view is built, because initViews reads remainingDays only once and a later change is
 * not shown. Clicks on the close image reach this class's own onClick, while the continue button
 * uses a separate listener.
 */
package vn.com.cyretro.cukcukstartertablet.dialog;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BindingDialogFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class LicenseDialog extends BindingDialogFragment implements View.OnClickListener {

    private Listener callback;
    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The listener is told first and the dialog then dismisses, even when no listener
                // is set.
                if (callback != null) {
                    callback.onContinue();
                }
                dismiss();
            } catch (Exception e) {
                AppUtils.logException(e);
            }

        }
    };

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Only the close image is handled; any other view passed here is ignored.
            if (id == R.id.imgClose) {
                if (callback != null) {
                    callback.onClose();
                }
                dismiss();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Stays 0 unless setRemainingDays is called before the views are built.
     */
    private int remainingDays;

    @Override
    protected void initViews(View view) {
        try {
            CCIconButton continueButton = view.findViewById(R.id.btn_continue);
            TextView remainingDaysView = view.findViewById(R.id.tv_remain_day);
            ImageView closeImageView = view.findViewById(R.id.imgClose);
            remainingDaysView.setText(String.valueOf(remainingDays));
            continueButton.setOnClickListener(continueClickListener);
            closeImageView.setOnClickListener(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected int getDialogWidth() {
        // The dialog takes 60% of the screen width, or 0 if the fragment has no activity.
        double width = 0.6;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        int screenWidth = displayMetrics.widthPixels;
        return (int) (screenWidth * width);
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }

    @Override
    public String getDialogTag() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_license;
    }

    public interface Listener {
        void onContinue();

        void onClose();
    }
}
