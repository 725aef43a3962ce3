/*
 * Shows the addition items for one category as toggleable tags and writes each toggle back as a
 * category mapping. Arguments supply the restaurant type and category id. bindViews copies them
 * into fields and wires the shared tag binder and selection listener, then initData asks the
 * presenter to load. The presenter answers with a flat list for the single tag layout or with
 * groups, each drawn in its own AdditionGroupView that is built once and refreshed in place
 * afterwards.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.additionitemlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.AdditionGroupView;
import vn.com.cyretro.cukcukstartertablet.customview.tag.CCFlowLayout;
import vn.com.cyretro.cukcukstartertablet.customview.tag.TagAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.entity.ItemAdditionGroup;
import vn.com.cyretro.cukcukstartertablet.enums.StartupMode;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class AdditionItemListFragment extends PresenterFragment implements AdditionItemListContract.View2 {

    @BindView(R.id.lnAdditionCategoryGroup)
    LinearLayout lnAdditionCategoryGroup;
    @BindView(R.id.ccTag)
    CCFlowLayout<InventoryItemAddition> ccTag;
    /**
     * Read from the arguments in bindViews; it stays 0 when the fragment was made with
     * newInstance.
     */
    private int restaurantType;
    /**
     * Used both for loading and for every mapping added from any tag, including tags inside group
     * views. When it is null or blank, initData starts no load.
     */
    private String categoryId;
    /**
     * Read only when group views are first created, so it must be set before the first
     * showAdditionGroups call to affect them.
     */
    private StartupMode displayMode;
    /**
     * Handed to each AdditionGroupView only when that view is created, so setting it later does
     * not reach existing views.
     */
    private AdditionGroupView.OnEditButtonClickListener buttonEditListener;

    /**
     * With empty arguments, restaurantType stays 0 and categoryId stays null, so initData loads
     * nothing until a caller loads explicitly.
     */
    public static AdditionItemListFragment newInstance() {
        AdditionItemListFragment fragment = new AdditionItemListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static AdditionItemListFragment newInstanceForCategory(int restaurantType, String categoryId) {
        AdditionItemListFragment fragment = new AdditionItemListFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_BUNDLE_RESTAURANT_TYPE", restaurantType);
        args.putString("KEY_BUNDLE_CATEGORY_ID", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDisplayMode(StartupMode displayMode) {
        this.displayMode = displayMode;
    }

    public void setButtonEditListener(AdditionGroupView.OnEditButtonClickListener buttonEditListener) {
        this.buttonEditListener = buttonEditListener;
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_addition_item_list;
    }

    /**
     * Protected so a subclass may override it. Whatever it returns must implement the contract's
     * Presenter, because every call site casts presenter to that type.
     */
    protected AdditionItemListContract.Presenter buildPresenter() {
        return new AdditionItemListPresenter(this, new AdditionItemListModel());
    }

    @Override
    protected void initData() {
        try {
            if (!AppUtils.isBlank(categoryId)) {
                loadAdditionGroupsByCategory(restaurantType, categoryId);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void bindViews() {
        try {
            // With no arguments, both fields keep their earlier values, which may have come from
            // setCategoryId.
            if (getArguments() != null) {
                restaurantType = getArguments().getInt("KEY_BUNDLE_RESTAURANT_TYPE");
                categoryId = getArguments().getString("KEY_BUNDLE_CATEGORY_ID");
            }

            // The same binder and listener are also attached to every group's flow layout. The
            // flat list and the grouped views therefore format tags and react to toggles the same
            // way.
            ccTag.setOnBindTagListener(tagBinder);
            ccTag.setOnSelectedChangeListener(selectionListener);

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void loadAdditionGroupsByCategory(int restaurantType, String categoryId) {
        if (presenter != null) {
            ((AdditionItemListContract.Presenter) presenter).loadAdditionGroupsByCategory(restaurantType, categoryId);
        }
    }

    public void loadAllAdditionGroups(int restaurantType) {
        if (presenter != null) {
            ((AdditionItemListContract.Presenter) presenter).loadAllAdditionGroups(restaurantType);
        }
    }

    @Override
    public void showInventoryItems(List<InventoryItemAddition> inventoryItemAdditionList) {
        ccTag.setData(inventoryItemAdditionList);
    }

    @Override
    public void showAddResult(boolean isSuccess) {

    }

    @Override
    public void showDeleteResult(boolean isSuccess) {

    }

    @Override
    public void showAdditionGroups(List<ItemAdditionGroup> data) {

        if (lnAdditionCategoryGroup != null) {
            // An empty container means first display, and one view is built per group in data
            // order. Otherwise the existing views are refreshed by matching category addition id.
            // A group without a view is not added, and a view without a matching group keeps its
            // old tags.
            if (lnAdditionCategoryGroup.getChildCount() == 0) {
                for (int i = 0; i < data.size(); i++) {
                    ItemAdditionGroup group = data.get(i);
                    String inventoryItemCategoryAdditionID = group.getInventoryItemCategoryAdditionID();
                    String inventoryItemCategoryAdditionName = group.getInventoryItemCategoryAdditionName();

                    AdditionGroupView additionGroupView = new AdditionGroupView(getContext(),
                            displayMode != null && displayMode == StartupMode.SETTING_MODE);
                    additionGroupView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        }
                    });

                    // Only the group at index 2, the third in data, allows price editing. For
                    // example, with four groups, views 0, 1 and 3 have it off.
                    additionGroupView.setAllowEditPrice(i == 2);
                    additionGroupView.setButtonEditClickListener(buttonEditListener);
                    additionGroupView.setCategoryAdditionID(inventoryItemCategoryAdditionID);
                    additionGroupView.setTitleType(inventoryItemCategoryAdditionName);
                    additionGroupView.setIsEnable(true);
                    additionGroupView.getFlowLayout().setOnBindTagListener(tagBinder);
                    additionGroupView.getFlowLayout().setOnSelectedChangeListener(selectionListener);
                    List<InventoryItemAddition> additions = group.getInventoryItemAdditionList();
                    // Here and in the refresh branch, a null item list is swapped for an empty
                    // one, so the flow layout always receives a list.
                    if (additions != null) {
                        additionGroupView.getFlowLayout().setData(group.getInventoryItemAdditionList());
                    } else {
                        additionGroupView.getFlowLayout().setData(new ArrayList<>());
                    }
                    lnAdditionCategoryGroup.addView(additionGroupView);
                }

            } else {
                for (int i = 0; i < lnAdditionCategoryGroup.getChildCount(); i++) {
                    // The cast holds because the first-display branch is the only code here that
                    // adds children, and it adds only AdditionGroupView instances.
                    AdditionGroupView additionGroupView = (AdditionGroupView) lnAdditionCategoryGroup.getChildAt(i);
                    if (additionGroupView != null) {
                        String catID = additionGroupView.getCategoryAdditionID();
                        for (ItemAdditionGroup group : data) {
                            String inventoryItemCategoryAdditionID = group.getInventoryItemCategoryAdditionID();
                            String inventoryItemCategoryAdditionName = group.getInventoryItemCategoryAdditionName();
                            if (TextUtils.equals(catID, inventoryItemCategoryAdditionID)) {
                                additionGroupView.setTitleType(inventoryItemCategoryAdditionName);
                                List<InventoryItemAddition> additions = group.getInventoryItemAdditionList();
                                if (additions != null) {
                                    additionGroupView.getFlowLayout().setData(group.getInventoryItemAdditionList());
                                } else {
                                    additionGroupView.getFlowLayout().setData(new ArrayList<>());
                                }
                                // Only the first matching group updates this view
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    TagAdapter.TagBinder<InventoryItemAddition> tagBinder = new TagAdapter.TagBinder<InventoryItemAddition>() {

        @Override
        public String getTagText(InventoryItemAddition item) {
            // A positive price is appended in brackets. For example, description "Ice" with unit
            // price 5000 gives "Ice (" plus NumberFormatter's text for 5000 plus ")". A price of 0
            // or less shows only "Ice".
            if (item.getUnitPrice() > 0) {
                return String.format("%s (%s)", item.getDescription(), NumberFormatter.formatUnitPrice(item.getUnitPrice()));
            }

            return item.getDescription();
        }

        @Override
        public boolean isAddNewTag(InventoryItemAddition itemAddition) {
            return TextUtils.equals(itemAddition.getInventoryItemAdditionID(), "00000000-0000-0000-0000-000000000000");
        }

        @Override
        public boolean isTagSelected(InventoryItemAddition itemAddition) {
            return itemAddition.isSelected();
        }
    };


    /**
     * Shared by ccTag and every group flow layout, so any toggle writes under the fragment's
     * categoryId, whatever group the tag sits in.
     */
    TagAdapter.OnTagSelectedListener<InventoryItemAddition> selectionListener = new TagAdapter.OnTagSelectedListener<InventoryItemAddition>() {
        @Override
        public void onTagChecked(boolean newSelected, InventoryItemAddition itemAddition, int position) {
            try {
                // A newly checked tag creates a mapping from its addition id. An unchecked tag is
                // removed by the map id its loaded item carries. Any exception is only logged.
                if (newSelected) {
                    ((AdditionItemListContract.Presenter) presenter).addAdditionItem(categoryId, itemAddition.getInventoryItemAdditionID());
                } else {
                    ((AdditionItemListContract.Presenter) presenter).removeAdditionItem(itemAddition.getItemAdditionMapID());
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        @Override
        public void onTagSelected(InventoryItemAddition itemAddition, int position) {
            // A separate event from onTagChecked; it only shows a fixed message and writes
            // nothing.
            CustomToast.showMessage(getActivity(), "Add STPV!");
        }

    };

}
