/*
 * Hosts the table setup screen: it sets the toolbar title, places a DiagramParentFragment in
 * setting mode into the content frame, and closes when the back icon is tapped. Its two navigation
 * methods stack fragments differently. addFragment swaps the content without history.
 * replaceFragment layers the new fragment on top and records it on the back stack.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterActivity;
import vn.com.cyretro.cukcukstartertablet.enums.ScreenMode;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class DiagramSettingActivity extends PresenterActivity
        implements FragmentNavigator, DiagramContractSetCopy.DiagramSettingView {


    @BindView(R.id.imgLeadingIcon)
    AppCompatImageView imgLeadingIcon;
    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;

    public DiagramSettingActivity() {

    }

    @Override
    protected Presenter createPresenter() {
        return createDiagramSettingPresenter();
    }

    /**
     * A subclass can override this to supply a different presenter.
     */
    protected DiagramContractSetCopy.DiagramSettingPresenter createDiagramSettingPresenter() {
        return new DiagramGuidelinePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_diagram_setting;
    }

    @Override
    protected void initViews() {
        try {
            tvToolBarTitle.setText("Thiết lập bàn");
            // Starts the diagram in SETTING_MODE, the only mode this activity passes.
            addFragment(DiagramParentFragment.newInstance(ScreenMode.SETTING_MODE));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.imgLeadingIcon)
    void onBackClick() {
        // Finishing closes the whole activity, not just the top fragment on the back stack.
        finish();
    }

    @Override
    public void addFragment(Fragment fragment) {
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Replace removes whatever was in frmContent and records nothing on the back stack, so
            // Back does not return to it.
            fragmentTransaction.replace(R.id.frmContent, fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void replaceFragment(Fragment newFragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // add the Fragment on top and put it on the back stack
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Adding keeps the fragment below in place. The back stack entry, named after the new
            // fragment's class, lets Back remove just the new fragment.
            fragmentTransaction.add(R.id.frmContent, newFragment);
            fragmentTransaction.addToBackStack(newFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
