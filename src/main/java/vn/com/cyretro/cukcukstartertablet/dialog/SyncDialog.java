/*
 * Offers a manual sync from a dialog that shows the last sync time and, while a sync runs, a
 * non-cancelable loading dialog. One shared instance is kept in a static field, so the static
 * helpers can close the dialog or its loading dialog from elsewhere. Pressing sync checks the
 * network, shows the loading dialog and starts SyncManager for every report scope; cancel closes
 * both dialogs. However this dialog is dismissed, onDismiss also dismisses the loading dialog.
 */
package vn.com.cyretro.cukcukstartertablet.dialog;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BindingDialogFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CustomProgressDialog;
import vn.com.cyretro.cukcukstartertablet.enums.ReportScope;
import vn.com.cyretro.cukcukstartertablet.worker.sync.SyncManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

public class SyncDialog extends BindingDialogFragment implements View.OnClickListener {
    /**
     * Created anew on each sync press and held so that closeDialog, dismissAll and dismissLoading
     * can hide it later.
     */
    private CustomProgressDialog loadingDialog;
    private static SyncDialog instance;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_sync;
    }


    /**
     * Creates the single instance on first call and returns that same object afterwards, so state
     * such as loadingDialog carries across shows.
     */
    public static SyncDialog getInstance() {
        if (instance == null) {
            instance = new SyncDialog();
        }
        return instance;
    }


    @Override
    public void initViews(View view) {
        try {
            TextView tvCancel = view.findViewById(R.id.btn_cancel);
            TextView tvSynce = view.findViewById(R.id.btn_sync);
            TextView tvLastSyncDate = view.findViewById(R.id.tv_last_sync_time);

            // The stored text is expected in the pattern yyyy-MM-dd HH:mm:ss; when it is blank or
            // doesn't parse, the label keeps its layout text.
            String lastSyncDateStr = PrefsManager.getInstance().getString("CACHE_LAST_SYNC_DATE");
            if (!AppUtils.isBlank(lastSyncDateStr)) {
                Date lastSyncDate = AppUtils.parseDate(lastSyncDateStr, "yyyy-MM-dd HH:mm:ss");
                // Shown in 12-hour form with an AM/PM marker: a stored 13:05:00 displays as 01:05
                // PM after the day/month/year part.
                if (lastSyncDate != null)
                    tvLastSyncDate.setText(String.format(getString(R.string.sync_time), AppUtils.formatDate(lastSyncDate, "dd/MM/yyyy hh:mm a")));
            }

            tvCancel.setOnClickListener(this);
            tvSynce.setOnClickListener(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public String getDialogTag() {
        return SyncDialog.class.getSimpleName();
    }

    @Override
    protected int getDialogWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        }
        int width = displaymetrics.widthPixels;
        // 48% of the display width, truncated: 1280 px gives 614, from 614.4. With no activity the
        // width is 0.
        return (int) (width * 0.48);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    closeDialog();
                    break;
                case R.id.btn_sync:
                    startSync();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void startSync() {
        try {
            if (AppUtils.isNetworkConnected(getContext())) {
                loadingDialog = new CustomProgressDialog(getContext());
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                // The loading dialog is not hidden here; it stays until dismissLoading, dismissAll
                // or the dismissal of this dialog hides it.
                SyncManager.getInstance().sync(ReportScope.ALL.getValue(),true);
            }else {
                CustomToast.showMessage(getContext(), getString(R.string.common_msg_no_internet));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void closeDialog() {
        try {
            dismiss();
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Acts on the shared instance, not on whichever dialog calls it, and does nothing when no
     * instance was ever created.
     */
    public static void dismissAll() {
        try {
            if (instance != null) {
                instance.dismiss();
                if (instance.loadingDialog != null)
                    instance.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    public static void dismissLoading() {
        try {
            if (instance != null && instance.loadingDialog != null) {
                instance.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Ties the loading dialog's lifetime to this dialog, whether it closes by cancel, by
        // dismissAll or in any other way.
        dismissLoading();
    }
}
