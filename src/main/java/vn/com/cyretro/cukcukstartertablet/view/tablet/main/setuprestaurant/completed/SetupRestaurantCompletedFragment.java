/*
 * Final wizard step: it shows a title passed in its arguments and a start button. Pressing start
 * shows a progress dialog and asks the presenter to complete setup for the restaurant type read
 * from the host activity. The presenter reports back through onSetupResult, which records the
 * outcome in preferences and, on success, opens MainActivity and finishes the wizard. The leading
 * icon routes Back through the host activity, whose onBackPressed starts clearing area and table
 * data for this step.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.completed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.CustomProgressDialog;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.MainActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.SetupRestaurantActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

public class SetupRestaurantCompletedFragment extends PresenterFragment implements SetupCompletedContract.CompletedView {
    @BindView(R.id.imgLeadingIcon)
    ImageView imgLeadingIcon;
    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;
    @BindView(R.id.ccibStart)
    CCIconButton ccibStart;
    SetupRestaurantActivity activity;
    /**
     * Set only in bindViews from the activity's integer code; it stays null if there is no host
     * activity.
     */
    private RestaurantType2 restaurantType;
    private String title;
    private CustomProgressDialog progressDialog;
    /**
     * Table count from the arguments; SetupMenuFragment passes 0 for the TRA_SUA type.
     */
    private int tableCount = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setup_restaurant_completed;
    }

    @Override
    protected Presenter createPresenter() {
        return createCompletedPresenter();
    }

    /**
     * Values go into the arguments Bundle, which survives fragment re-creation, and initData reads
     * them back.
     */
    public static SetupRestaurantCompletedFragment newInstance(String title, int tableCount) {
        SetupRestaurantCompletedFragment fragment = new SetupRestaurantCompletedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_BUNDLE_TITLE", title);
        bundle.putInt("KEY_BUNDLE_NUMBER_OF_TABLE", tableCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected SetupCompletedContract.CompletedPresenter createCompletedPresenter() {
        // The model gets restaurantType as it is when createPresenter runs. The field is set only
        // in bindViews, so the value depends on the base class calling bindViews first.
        return new SetupRestaurantCompletedPresenter(this, new SetupRestaurantCompletedModel(restaurantType));
    }

    @Override
    protected void initData() {
        try {
            readArguments();
            tvToolBarTitle.setText(title);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void bindViews() {
        try {
            activity = (SetupRestaurantActivity) getActivity();
            if (activity != null) {
                // Converts the activity's stored integer into the RestaurantType2 value that
                // onStartClick sends to completeSetup.
                restaurantType = RestaurantType2.getRestaurantType(activity.getRestaurantType());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void readArguments() {
        // Without arguments, title stays null and tableCount keeps 0.
        if (getArguments() != null) {
            title = getArguments().getString("KEY_BUNDLE_TITLE");
            tableCount = getArguments().getInt("KEY_BUNDLE_NUMBER_OF_TABLE");
        }
    }

    @OnClick(R.id.imgLeadingIcon)
    void onBackClick() {
        try {
            // The activity sees this fragment as the primary navigation fragment, so it starts
            // clearing and pops it.
            if (activity != null)
                activity.onBackPressed();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ccibStart)
    void onStartClick() {
        try {
            if (presenter != null) {
                // A Handler created with no looper argument binds to the calling main thread. The
                // dialog appears 150 ms after the click, while completeSetup starts immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            showProgressDialog();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, 150);
                ((SetupCompletedContract.CompletedPresenter) presenter).completeSetup(restaurantType);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onSetupResult(boolean success) {
        try {
            // Both flags take the result, so a failed setup stores false for each.
            PrefsManager.getInstance().putBoolean("HAS_FIRST_SETTING", success);
            PrefsManager.getInstance().putBoolean("IS_LOGIN", success);

            hideProgressDialog();
            if (success) {
                checkLicenseAndLaunch();
            } else {
                // On failure the user stays on this step and can press start again.
                CustomToast.showMessage(getActivity(), "Có lỗi xảy ra khi khởi tạo dữ liệu!");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void checkLicenseAndLaunch() {
        try {
            // Stores today's date, as a two-digit day and month and a four-digit year, under the
            // license-check key.
            PrefsManager.getInstance().putString("CHECK_LISENCE_DATE", AppUtils.formatDate(new Date(), "dd/MM/yyyy"));
            SetupRestaurantActivity setupRestaurantActivity = (SetupRestaurantActivity) getActivity();
            PrefsManager.getInstance().putBoolean("IS_LOGIN", true);

            Intent intent = new Intent(getActivity(), MainActivity.class);
            // setFlags replaces any flags on the intent, leaving only the no-animation flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            // Finishing the wizard stops Back in MainActivity from returning to setup.
            if (setupRestaurantActivity != null)
                setupRestaurantActivity.finish();
        } catch (Exception e1) {
            AppUtils.logException(e1);
        }
    }

    public void showProgressDialog() {
        // Each call builds a new dialog and replaces the reference, so hide and cancel reach only
        // the latest one.
        progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Đang khởi tạo dữ liệu nhà hàng...");
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // hide keeps the dialog object, and onDestroy cancels it later.
        if (progressDialog != null)
            progressDialog.hide();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null)
            progressDialog.cancel();
        super.onDestroy();
    }
}
