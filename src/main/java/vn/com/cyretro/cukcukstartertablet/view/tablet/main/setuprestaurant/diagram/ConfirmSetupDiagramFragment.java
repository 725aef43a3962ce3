/*
 * Confirmation screen that asks whether to set up tables and routes to the next setup step. "No"
 * goes straight to the completion fragment with a table count of 0. "Yes" opens
 * SetupDiagramFragment and forwards the count it reports to the completion fragment. Back is
 * handed to the activity. All navigation goes through the host SetupRestaurantActivity captured in
 * bindViews, and the toolbar shows the title passed in the arguments.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.SetupRestaurantActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.completed.SetupRestaurantCompletedFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ConfirmSetupDiagramFragment extends PresenterFragment implements SetupDiagramContract.SetupDiagramView {
    /**
     * Toolbar title, filled by readArguments; stays null when the fragment has no arguments.
     */
    private String title;
    @BindView(R.id.imgLeadingIcon)
    ImageView imgLeadingIcon;
    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;
    @BindView(R.id.ccibNo)
    CCIconButton ccibNo;
    @BindView(R.id.ccibYes)
    CCIconButton ccibYes;
    /**
     * Host activity; stays null if the host is not a SetupRestaurantActivity, because the failed
     * cast is only logged, and then every button does nothing.
     */
    SetupRestaurantActivity activity;

    @Override
    protected Presenter createPresenter() {
        // Delegates to buildPresenter, which a subclass can override to supply a different
        // presenter.
        return buildPresenter();
    }

    public static ConfirmSetupDiagramFragment newInstance(
            String title) {
        ConfirmSetupDiagramFragment fragment = new ConfirmSetupDiagramFragment();
        Bundle args = new Bundle();
        // The key must match the one readArguments reads back.
        args.putString("KEY_BUNDLE_TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    protected SetupDiagramContract.SetupDiagramPresenter buildPresenter() {
        return new SetupDiagramPresenterImpl(this);
    }

    @Override
    protected void initData() {
        // Must run before setText so the title is filled from the arguments.
        readArguments();
        tvToolBarTitle.setText(title);
    }

    @Override
    protected void bindViews() {
        try {
            // A ClassCastException from a different host is caught and logged, leaving activity
            // null.
            activity = (SetupRestaurantActivity) getActivity();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            title = getArguments().getString("KEY_BUNDLE_TITLE");
        }
    }

    @OnClick(R.id.imgLeadingIcon)
    void onBackClick() {
        try {
            if (activity != null)
                activity.onBackPressed();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibNo)
    void onNoClick() {
        try {
            // Skips the table step and passes a table count of 0 to the completion screen.
            if (activity != null)
                activity.replaceFragment(SetupRestaurantCompletedFragment.newInstance("Bước 4: Hoàn tất", 0));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibYes)
    void onYesClick() {
        try {
            if (activity != null) {
                // newInstance sets initRestaurantData to true, so the table screen shows its Back
                // and Start buttons; its listener either goes back or replaces it with the
                // completion screen.
                activity.replaceFragment(SetupDiagramFragment.newInstance("Bước 3: Thiết lập bàn").setListener(
                        new SetupDiagramFragment.SetupDiagramListener() {
                            @Override
                            public void onBack() {
                                activity.onBackPressed();
                            }

                            @Override
                            public void onComplete(int tableCount) {
                                // tableCount is the value the table screen parsed from its number
                                // field.
                                activity.replaceFragment(SetupRestaurantCompletedFragment.newInstance("Bước 4: Hoàn tất", tableCount));
                            }
                        }));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_confirm_setup_diagram;
    }
}
