/*
 * Standalone activity that hosts SetupDiagramFragment so the table count can be set outside the
 * setup wizard. The fragment is created with initRestaurantData false, so it hides its Back and
 * Start buttons and submits the count as soon as a keyboard value is confirmed. The activity
 * finishes on back and on completion.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BindingActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class SetupDiagramActivity extends BindingActivity {
    @Override
    protected void initViews() {
        try {
            // Both callbacks only finish the activity; the reported table count is not used here.
            showFragment(SetupDiagramFragment.newInstanceWithInitData("Thiết lập bàn", false)
                    .setListener(new SetupDiagramFragment.SetupDiagramListener() {
                        @Override
                        public void onBack() {
                            finish();
                        }

                        @Override
                        public void onComplete(int tableCount) {
                            try {
                                finish();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }
                    }));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * replace swaps out whatever fragment is in frContainer; a commit that throws, for example
     * after the state is saved, is logged instead of crashing.
     */
    public void showFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frContainer, fragment);
            fragmentTransaction.commit();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setup_diagram;
    }
}
