/*
 * Hosts the modifier settings screen, and its layout depends on the restaurant type. For the
 * TRA_SUA type, a list of addition groups sits in the left container and an
 * EditListAdditionItemFragment sits in the right one. The right container is shown when a group's
 * edit button is tapped, and that tap passes the group's data to the edit fragment. For other
 * types, only the center container is used, holding the edit fragment alone. A fragment lifecycle
 * callback loads the data once each fragment's view exists. The back action goes to the edit
 * fragment while the right container is visible.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterActivity;
import vn.com.cyretro.cukcukstartertablet.customview.AdditionGroupView;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.enums.StartupMode;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist.AdditionItemListFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ModifierActivity extends PresenterActivity {
    @BindView(R.id.frLeft)
    View leftContainer;
    @BindView(R.id.frRight)
    View rightContainer;
    @BindView(R.id.frCenter)
    View centerContainer;

    /**
     * The edit fragment currently placed in either the right or the center container. The edit
     * listener and onBackPressed both go through this field.
     */
    private EditListAdditionItemFragment rightFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modifiers;
    }

    @Override
    protected void initViews() {
        try {
            // In TRA_SUA mode the right container keeps its layout visibility here; it only
            // becomes visible through the edit listener.
            if (isTraSuaMode()) {
                leftContainer.setVisibility(View.VISIBLE);
                centerContainer.setVisibility(View.GONE);
                showLeftFragment();
                showRightFragment();
            } else {
                leftContainer.setVisibility(View.GONE);
                rightContainer.setVisibility(View.GONE);
                centerContainer.setVisibility(View.VISIBLE);
                showCenterFragment();
            }
            // Registered after the commits, which run later and not at once, so the view-created
            // events of the fragments added above still reach this callback. The false flag keeps
            // events of nested child fragments out.
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                    try {
                        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                        // The addition groups are loaded only once the list fragment's view
                        // exists, filtered by the current restaurant type's value.
                        if (f instanceof AdditionItemListFragment) {
                            ((AdditionItemListFragment) f).loadAllAdditionGroups(AppUtils.getRestaurantType().getValueType());
                        }
                        // In TRA_SUA mode the edit fragment gets its data from the edit listener,
                        // so only the center-only layout refreshes it here.
                        if (!isTraSuaMode()) {
                            if (f instanceof EditListAdditionItemFragment) {
                                ((EditListAdditionItemFragment) f).refreshPresenter();
                            }
                        }

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }, false);

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected Presenter createPresenter() {
        // The activity has no presenter of its own; the fragments drive the data.
        return null;
    }

    @OnClick(R.id.iv_back)
    void ivBackClicked(View v) {
        try {
            onBackPressed();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // While the editor is visible, back is handed to the edit fragment instead of closing the
        // activity. In the center-only layout the right container is GONE, so back takes the
        // default path.
        if (rightContainer.getVisibility() == View.VISIBLE) {
            rightFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public void hideRightContainer() {
        try {
            rightContainer.setVisibility(View.GONE);

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void showLeftFragment() {
        try {
            Fragment fragment = createAdditionListFragment();
            if (fragment != null) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                // Tagged with the fully qualified class name, while the edit fragment is tagged
                // with its simple name; tag lookups must use the matching form.
                ft.replace(R.id.frLeft, fragment, fragment.getClass().getName());
                ft.commit();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void showRightFragment() {
        try {
            // Each call creates a new edit fragment and replaces whatever occupied the container,
            // and rightFragment is updated to point at it.
            rightFragment = EditListAdditionItemFragment.setupSwipeRefresh();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.frRight, rightFragment, EditListAdditionItemFragment.class.getSimpleName());
            ft.commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void showCenterFragment() {
        try {
            rightFragment = EditListAdditionItemFragment.setupSwipeRefresh();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.frCenter, rightFragment, EditListAdditionItemFragment.class.getSimpleName());
            ft.commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A null restaurant type counts as not TRA_SUA, which selects the center-only layout.
     */
    private boolean isTraSuaMode() {
        RestaurantType2 type = AppUtils.getRestaurantType();
        return type != null && type == RestaurantType2.TRA_SUA;
    }

    private Fragment createAdditionListFragment() {
        AdditionItemListFragment fragmentRight = AdditionItemListFragment.newInstance();
        fragmentRight.setDisplayMode(StartupMode.SETTING_MODE);
        // On edit, the chosen group's id, name, additions and price visibility go to the edit
        // fragment, and the right container is then shown. If rightFragment is null, the container
        // is still shown without new data.
        fragmentRight.setButtonEditListener(new AdditionGroupView.OnEditButtonClickListener() {
            @Override
            public void onEditClick(String categoryId, String categoryName, List<InventoryItemAddition> additions, boolean unitPriceVisible) {
                //Update data here
                if (rightFragment != null) {
                    rightFragment.setUnitPriceVisible(unitPriceVisible);
                    rightFragment.updateData(categoryId, categoryName, additions);
                }
                rightContainer.setVisibility(View.VISIBLE);
            }
        });
        return fragmentRight;
    }
}
