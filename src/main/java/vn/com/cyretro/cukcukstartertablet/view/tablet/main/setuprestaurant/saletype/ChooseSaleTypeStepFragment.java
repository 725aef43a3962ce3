/*
 * Shows a grid of InventoryItem entries as one step of restaurant setup and moves to the menu step
 * when one is picked. newInstance stores the item list and the step navigator. bindViews builds
 * the adapter, the grid spacing and the item binder, and initData then fills the list, so initData
 * depends on bindViews having run. Picking an item records its position as the restaurant type on
 * the hosting activity and replaces this step with SetupMenuFragment. The back control defers to
 * the navigator, and the close control returns to LoginActivity.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.saletype;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemList;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.listener.InventoryItemListener;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.SetupRestaurantActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.menu.SetupMenuFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.viewbinder.InventoryItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ChooseSaleTypeStepFragment extends PresenterFragment {
    /**
     * Column count shared by the grid layout manager and the spacing decoration; both must use the
     * same value for the margins to line up.
     */
    private static int spanCount = 3;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.rcvContent)
    protected RecyclerView rcvContent;
    private List<InventoryItem> inventoryItems;
    private MultiTypeAdapter adapter;
    private ItemList itemList;
    private FragmentNavigator stepNavigator;

    public static ChooseSaleTypeStepFragment newInstance(List<InventoryItem> inventoryItems, FragmentNavigator stepNavigator) {
        ChooseSaleTypeStepFragment stepFragment = new ChooseSaleTypeStepFragment();
        stepFragment.inventoryItems = inventoryItems;
        stepFragment.stepNavigator = stepNavigator;
        return stepFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_sale_type;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter backs this step; all behavior lives in the fragment.
        return null;
    }

    @Override
    protected void bindViews() {
        try {
            tvTitle.setText(R.string.choose_restaurant_type_title_choose_sale_type);
            itemList = new ItemList();
            adapter = new MultiTypeAdapter(itemList);

            rcvContent.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL,
                    false));
            // decoration margin cho các item trong recyclerview
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                           RecyclerView.State state) {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    // Spreads bigMargin so that the outer edges and the gaps between columns are
                    // all bigMargin wide. With 3 columns and bigMargin 24, column 0 gets left 24
                    // and right 8, column 1 gets left 16 and right 16, and column 2 gets left 8
                    // and right 24. Each gap is then 8+16 or 16+8, which is 24.
                    int column = itemPosition % spanCount;
                    int bigMargin = getResources().getDimensionPixelSize(R.dimen.margin_big);
                    outRect.left = bigMargin - column * bigMargin / spanCount;
                    outRect.right = (column + 1) * bigMargin / spanCount;
                    // Only the first row gets a top margin, while every item gets a bottom margin,
                    // so rows are separated by one bigMargin.
                    if (itemPosition < spanCount) {
                        outRect.top = bigMargin;
                    }
                    outRect.bottom = bigMargin;
                }
            };
            rcvContent.addItemDecoration(itemDecoration);
            rcvContent.setAdapter(adapter);
            InventoryItemViewBinder viewBinder = new InventoryItemViewBinder(new InventoryItemListener() {

                @Override
                public void onItemChosen(InventoryItem inventoryItem) {
                    try {
                        if (stepNavigator != null) {
                            // If the host is not a SetupRestaurantActivity, the cast throws and
                            // the exception is logged, so no navigation happens.
                            SetupRestaurantActivity activity = (SetupRestaurantActivity) getActivity();
                            // The item's position doubles as the restaurant type code handed to
                            // both the activity and the next step.
                            int restaurantType = inventoryItem.getPosition();
                            if (activity != null) {
                                activity.setRestaurantType(restaurantType);
                            }
                            stepNavigator.replaceFragment(SetupMenuFragment.newInstance(restaurantType));
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onItemRemoved(InventoryItem inventoryItem) {

                }
            });
            // Price display and removal are switched off for this picker before the binder is
            // registered with the adapter.
            viewBinder.setPriceHidden(true);
            viewBinder.setRemovable(false);
            adapter.register(InventoryItem.class, viewBinder);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initData() {
        try {
            if (inventoryItems != null) {
                // If bindViews failed before creating itemList or adapter, this throws and is
                // logged, leaving the grid empty. A null inventoryItems also leaves the grid
                // empty.
                itemList.addAll(inventoryItems);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ivClose)
    void btnCloseClicked(View view) {
        if (getActivity() != null) {
            // Reuses the current activity's intent, keeping its extras, and retargets it at
            // LoginActivity before finishing this activity.
            Intent intent = getActivity().getIntent();
            intent.setClass(MyApplication.getInstance(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @OnClick(R.id.llBack)
    void btnBackClicked(View view) {
        try {
            if (stepNavigator != null) {
                stepNavigator.onBackPressed();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
