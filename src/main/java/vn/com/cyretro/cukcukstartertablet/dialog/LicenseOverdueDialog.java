/*
 * Shows how many days a license is overdue in a dialog 60% of the screen wide, which two controls
 * can close. The caller sets the day count and an optional close listener before the views are
 * built. initViews writes the count once and wires the close button and the close image. Both
 * close paths call the listener first and then dismiss, and any exception is logged, not thrown.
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

public class LicenseOverdueDialog extends BindingDialogFragment implements View.OnClickListener {

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Optional; when null, closing only dismisses the dialog.
     */
    private OnCloseListener closeListener;

    /**
     * Read once by initViews; changing it later through the setter doesn't refresh the shown text.
     */
    private int overdueDays;

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // onClose runs before dismiss inside the try, so an exception from the listener skips
            // dismiss and leaves the dialog open.
            try {
                if (closeListener != null)
                    closeListener.onClose();
                dismiss();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };

    /**
     * su kien click len cac vien o
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Only the close image is routed here; the close button has its own listener that
                // takes the same steps.
                case R.id.imgClose:
                    if (closeListener != null)
                        closeListener.onClose();
                    dismiss();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_license_overdue;
    }

    @Override
    public String getDialogTag() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        try {
            TextView tvOverday = view.findViewById(R.id.tv_over_day);
            CCIconButton btnClose = view.findViewById(R.id.btn_close);
            ImageView imgClose = view.findViewById(R.id.imgClose);
            tvOverday.setText(String.valueOf(overdueDays));
            btnClose.setOnClickListener(closeClickListener);
            imgClose.setOnClickListener(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * lay kich thuoc cua hop thoai
     *
     * @return chieu rong cua hop thoai
     */
    @Override
    protected int getDialogWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        }
        int width = displaymetrics.widthPixels;
        // Truncated toward zero: a 1280 px wide display gives 768. With no activity the metrics
        // stay at 0, so the width is 0.
        return (int) (width * 0.60);
    }

    public void setOverdueDays(int overdueDays) {
        this.overdueDays = overdueDays;
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
