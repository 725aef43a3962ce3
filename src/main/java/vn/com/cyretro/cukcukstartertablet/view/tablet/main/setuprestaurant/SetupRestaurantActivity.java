/*
 * Hosts the restaurant setup wizard. On start it clears stored data and shows the restaurant-type
 * step, and later steps move forward by calling back into this activity's navigation methods.
 * addFragment swaps the container's content without keeping history. replaceFragment stacks a step
 * on top, records it in the back stack and marks it as the primary navigation fragment, which
 * onBackPressed reads to decide how to go back. The chosen restaurant type is kept here so later
 * steps can read it. Leaving the completed step starts clearing area and table data, and leaving
 * the menu step first needs the user's confirmation.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.base.PresenterActivity;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.menu.SetupMenuFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.completed.SetupRestaurantCompletedFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.restauranttype.ChooseRestaurantTypeStepFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingFragment;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class SetupRestaurantActivity extends PresenterActivity implements FragmentNavigator, SetupRestaurantContract.SetupRestaurantView {
    /**
     * Restaurant type code that earlier steps write through setRestaurantType and the completed
     * step reads; it stays 0 until set.
     */
    private int restaurantType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setup_restaurant;
    }

    @Override
    protected Presenter createPresenter() {
        return createSetupPresenter();
    }

    protected SetupRestaurantContract.SetupRestaurantPresenter createSetupPresenter() {
        return new SetupRestaurantPresenterImpl(this, new TableCleaner());
    }

    @Override
    protected void initViews() {
        // Any failure here is only logged, so the activity can stay open with an empty container.
        try {
            //Clear table if has any
            DatabaseManager.getInstance().clearDatabase(true, false, false);
            //Init fragment
            ChooseRestaurantTypeStepFragment chooseRestaurantTypeStepFragment = new ChooseRestaurantTypeStepFragment();
            // This activity is registered as the first step's listener.
            chooseRestaurantTypeStepFragment.setStepListener(this);
            addFragment(chooseRestaurantTypeStepFragment);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void addFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever sits in frContainer and adds no back-stack entry, so Back
            // cannot return to the content it replaced.
            transaction.replace(R.id.frContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // add keeps the previous step in the container underneath the new one.
            transaction.add(R.id.frContainer, fragment);
            // onBackPressed uses this mark to recognise the current step by its type.
            transaction.setPrimaryNavigationFragment(fragment);
            // The entry is named after the fragment's simple class name, and popping it removes
            // the stacked step.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            transaction.commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public int getRestaurantType() {
        return restaurantType;
    }

    public void setRestaurantType(int restaurantType) {
        this.restaurantType = restaurantType;
    }

    @Override
    public void onBackPressed() {
        try {
            // With no presenter, Back does nothing at all.
            if (presenter != null) {
                Fragment currentFragment = getSupportFragmentManager().getPrimaryNavigationFragment();
                // From the completed step, area and table clearing starts asynchronously and the
                // step is popped right away, without waiting for the clearing result.
                if (currentFragment instanceof SetupRestaurantCompletedFragment) {//Slide back
                    ((SetupRestaurantContract.SetupRestaurantPresenter) presenter).startClearing();
                    super.onBackPressed();
                } else if (currentFragment instanceof SetupMenuFragment) {
                    SetupMenuFragment setupMenuFragment = (SetupMenuFragment) currentFragment;
                    // If the menu step has no inventory fragment, this branch does nothing and
                    // Back has no effect.
                    if (setupMenuFragment.getInventoryFragment() != null) {
                        // Back now waits on the user's answer. On confirmation, stored data is
                        // cleared and the default handling pops the menu step; choosing to
                        // continue leaves everything as it is.
                        setupMenuFragment.getInventoryFragment().confirmLeaveSetup(new InventoryItemSettingFragment.InventoryItemSettingListener() {
                            @Override
                            public void onLeaveConfirmed() {
                                try {
                                    DatabaseManager.getInstance().clearDatabase(true, false, false);
                                    // The qualified super call reaches the activity's default back
                                    // handling from inside the anonymous listener; calling
                                    // onBackPressed instead would re-enter this override and ask
                                    // again.
                                    SetupRestaurantActivity.super.onBackPressed();
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }

                            @Override
                            public void onContinueSetup() {
                            }
                        });
                    }
                } else {
                    // Any other step, such as table setup, uses the default handling, which pops
                    // the back stack or finishes the activity when the stack is empty.
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
