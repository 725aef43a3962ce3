/*
 * Shows the inventory item settings as fragments inside the frmContent container. initViews places
 * the first settings fragment, whose leave callback closes the activity. Other screens can call
 * the two navigator methods either to swap the content or to stack a fragment on top.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InventoryItemSettingActivity extends PresenterActivity implements FragmentNavigator {

    @Override
    protected void initViews() {
        // The listener is attached before the fragment is placed, so its callbacks work from the
        // moment it appears.
        InventoryItemSettingFragment fragment = InventoryItemSettingFragment.newInstance("Thiết lập thực đơn")
                .setSettingListener(new InventoryItemSettingFragment.InventoryItemSettingListener() {
                    @Override
                    public void onLeaveConfirmed() {
                        try {
                            finish();
                        } catch (Exception e) {
                            // A failure while finishing is only logged, so the activity may stay
                            // open.
                            AppUtils.logException(e);
                        }
                    }

                    @Override
                    public void onContinueSetup() {

                    }
                });
        addFragment(fragment);
    }

    @Override
    public void addFragment(Fragment f) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // replace removes whatever is in frmContent and adds no back-stack entry, so Back closes
        // the activity.
        supportFragmentManager.beginTransaction().replace(R.id.frmContent, f).commit();
    }

    @Override
    public void replaceFragment(Fragment f) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The new fragment is added over the current one under its class name, so Back pops it
        // with the reverse animation.
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fragment_back_in, R.anim.fragment_right_to_left, R.anim.fragment_back_in, R.anim.fragment_right_to_left)
                .add(R.id.frmContent, f).addToBackStack(f.getClass().getSimpleName()).commit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inventory_item_setting;
    }

    protected InventoryItemSettingPresenter createPresenter() {
        return null;
    }
}
