/*
 * Shows the restaurant types in a two-column grid and moves setup to the next step when one is
 * tapped. bindViews sets the title, adapter, grid layout and spacing, and registers a view binder
 * for RestaurantType items. initData then fills the shared item list and refreshes the adapter, so
 * it depends on bindViews having created both. A type without options goes straight to menu setup
 * with its type value, which is also stored on the host activity, while a type with options opens
 * the sale-type step with those options. The close icon leaves setup for the login screen.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.restauranttype;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemList;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.RestaurantType;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.SetupRestaurantActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.restauranttype.viewbinder.RestaurantTypeViewBinder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.saletype.ChooseSaleTypeStepFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.menu.SetupMenuFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ChooseRestaurantTypeStepFragment extends PresenterFragment {

    @BindView(R.id.rcvContent)
    protected RecyclerView rcvContent;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    /**
     * Set from outside through setStepListener; while it is null, taps on a type do nothing.
     */
    private FragmentNavigator stepListener;

    public void setStepListener(FragmentNavigator stepListener) {
        this.stepListener = stepListener;
    }

    /**
     * Both the grid layout and the spacing math read this value, so they always agree on the
     * column count.
     */
    private static  int spanCount = 2;

    private ItemList itemList;
    private MultiTypeAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        // This step has no presenter; its logic lives in the fragment itself.
        return null;
    }

    @Override
    protected void bindViews() {
        try {
            tvTitle.setText(R.string.choose_restaurant_type_title_choose_restaurant_type);

            itemList = new ItemList();
            adapter = new MultiTypeAdapter(itemList);
            rcvContent.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            rcvContent.setAdapter(adapter);
            // Spreads the spacing evenly across the grid columns
            rcvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Recomputed for each child, using its adapter position to find its column and
                    // whether it sits in the first row.
                    int pos = parent.getChildAdapterPosition(view);
                    int column = pos % spanCount;

                    int spacing = getResources().getDimensionPixelSize(R.dimen.margin_big);


                    // Outer edges get the full spacing and each inner edge gets half, so every gap
                    // is equal. Example with spacing 16 and two columns: column 0 gets left 16 and
                    // right 8, column 1 gets left 8 and right 16, giving 16 between the columns.
                    outRect.left = spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;
                    // Only the first row gets top spacing, while every row gets bottom spacing, so
                    // the gaps between rows are not doubled.
                    if (pos < spanCount) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing;
                }
            });

            AppUtils.createDeviceId();
            adapter.register(RestaurantType.class, new RestaurantTypeViewBinder(new RestaurantTypeViewBinder.OnRestaurantTypeClickListener() {
                @Override
                public void onItemClick(View view, RestaurantType item) {
                    try {
                        if(stepListener != null){
                            // A type whose options are null or empty counts as final: its own type
                            // value picks the menu.
                            if(item.getOptions() == null || item.getOptions().isEmpty()){
                                // If the host is not a SetupRestaurantActivity, the cast throws
                                // and the catch below only logs it, so no navigation happens.
                                SetupRestaurantActivity setupRestaurantActivity = (SetupRestaurantActivity) getActivity();
                                int restaurantType = item.getRestaurantType();
                                if(setupRestaurantActivity != null){
                                    setupRestaurantActivity.setRestaurantType(restaurantType);
                                }
                                // Navigation still happens when the activity is null; only storing
                                // the type is skipped.
                                stepListener.replaceFragment(SetupMenuFragment.newInstance(restaurantType));
                            }else{
                                // The same step listener is handed to the next step along with
                                // this type's options.
                                stepListener.replaceFragment(ChooseSaleTypeStepFragment.newInstance(item.getOptions(), stepListener));
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                }
            }));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    };

    @OnClick(R.id.ivClose)
    void btnCloseClicked(View view){
        try {
            if(getActivity() != null){
                // Reuses the current intent with its extras and only retargets it to LoginActivity
                // before this activity is finished.
                Intent i = getActivity().getIntent();
                i.setClass(MyApplication.getInstance(), LoginActivity.class);
                startActivity(i);
                getActivity().finish();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initData() {
        // Only the cafe and milk tea entries carry a RestaurantType2 value with no options; the
        // noodle entry carries options with type 0, and the last four pass 0 and false.
        itemList.add(new RestaurantType("Quán Cafe", R.drawable.ic_res_type_cafe, null, RestaurantType2.CAFE.getValueType(), true));
        itemList.add(new RestaurantType("Quán Trà sữa", R.drawable.ic_res_type_trasua, null, RestaurantType2.TRA_SUA.getValueType(), true));
        // Has options, so tapping it opens the sale-type step instead of menu setup.
        itemList.add(new RestaurantType("Bún phở miến", R.drawable.ic_res_type_bunmien, buildNoodleItems(), 0, true));
        itemList.add(new RestaurantType("Cơm văn phòng", R.drawable.ic_res_type_comvanphong, null, 0, false));
        itemList.add(new RestaurantType("Chè kem/ăn vặt", R.drawable.ic_res_type_chekemanvat, null, 0, false));
        itemList.add(new RestaurantType("Quán bánh mì", R.drawable.ic_res_type_banhmi, null, 0, false));
        itemList.add(new RestaurantType("Tùy chỉnh", R.drawable.ic_option, null, 0, false));
        // Needed because the items are added to the list directly and not through the adapter.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the six noodle choices offered under the noodle type. Each item's position holds a
     * RestaurantType2 value, and its image path sits under /noodle/.
     */
    private List<InventoryItem> buildNoodleItems() {
        List<InventoryItem> results = new ArrayList<>();
        InventoryItem item1 = new InventoryItem();
        item1.setInventoryItemName("Phở bò");
        item1.setImagePath("/noodle/PHOBOCHIN.jpg");
        item1.setPosition(RestaurantType2.PHO_BO.getValueType());
        results.add(item1);

        InventoryItem item2 = new InventoryItem();
        item2.setInventoryItemName("Phở gà");
        item2.setImagePath("/noodle/PHOGA.jpg");
        item2.setPosition(RestaurantType2.PHO_GA.getValueType());
        results.add(item2);

        InventoryItem item3 = new InventoryItem();
        item3.setPosition(RestaurantType2.BUN_CA.getValueType());
        item3.setInventoryItemName("Bún cá");
        item3.setImagePath("/noodle/BUNCA.jpg");
        results.add(item3);

        InventoryItem item4 = new InventoryItem();
        item4.setPosition(RestaurantType2.PHO_NGAN.getValueType());
        item4.setInventoryItemName("Bún ngan");
        item4.setImagePath("/noodle/BUNNGAN.jpg");
        results.add(item4);


        InventoryItem item5 = new InventoryItem();
        item5.setPosition(RestaurantType2.BUN_BO.getValueType());
        item5.setInventoryItemName("Bún bò");
        item5.setImagePath("/noodle/BUNBONHO.jpg");
        results.add(item5);

        InventoryItem item6 = new InventoryItem();
        item6.setPosition(RestaurantType2.BUN_DAU.getValueType());
        item6.setInventoryItemName("Bún đậu");
        item6.setImagePath("/noodle/BUNDAU.jpg");
        results.add(item6);

        return results;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_restaurant_type;
    }
}
