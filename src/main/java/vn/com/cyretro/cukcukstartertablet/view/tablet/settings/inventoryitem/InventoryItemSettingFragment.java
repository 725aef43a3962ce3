/*
 * Hosts the menu setup screen, with a category list fragment on the left and an item list fragment
 * on the right; both are created lazily and report back to this fragment as their listener.
 * Category and item actions from those children open editor, price-change and crop screens on a
 * child back stack, show confirmation dialogs, or pass deletes and loads to the presenter, and
 * some presenter results reload the children. bindViews reads the title, startup mode and
 * restaurant type from the arguments. initData then loads starter data or reads the stored
 * restaurant type before creating the children. The startup mode also decides whether leaving
 * shows a data-loss warning and whether category changes post a NoDataModel event.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.entity.InitRestaurantData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.StartupMode;
import vn.com.cyretro.cukcukstartertablet.event.NoDataModel;
import vn.com.cyretro.cukcukstartertablet.event.UriHolder;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.AddEditCategoryItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.CategoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.changeallprice.ChangeAllPriceFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.cropimage.CropImageFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.AddEditInventoryItemFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist.InventoryItemListParentFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Màn hình thiết lập thực đơn: danh sách nhóm thực đơn bên trái,
 * danh sách thực đơn bên phải.
 */
public class InventoryItemSettingFragment extends
        PresenterFragment implements InventoryItemSettingContract.View2,
        CategoryItemListFragment.InventoryItemCategoryListener,
        InventoryItemListParentFragment.ItemActionListener {

    /**
     * Read from the arguments in bindViews and set to FIRST_INIT_DATA_RESTAURANT when absent. It
     * is passed to both child fragments when they are created, so it must be set before the first
     * getCategoryFragment or getListParentFragment call.
     */
    StartupMode mode;

    @BindView(R.id.imgLeadingIcon)
    ImageView imgLeadingIcon;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;
    /**
     * Toolbar text taken from the KEY_BUNDLE_TITLE argument; it is null when the fragment has no
     * arguments.
     */
    private String title;

    /**
     * Receives leave and continue callbacks. It may stay null, and every use checks for that.
     */
    private InventoryItemSettingListener settingListener;
    /**
     * Lazily created by getCategoryFragment; after creation it is never replaced.
     */
    private CategoryItemListFragment categoryFragment;
    private InventoryItemListParentFragment listParentFragment;

    /**
     * Lets the first category selection in SETTING_MODE pass without posting NoDataModel; each
     * later selection posts one.
     */
    private boolean isFirstCategoryChange = true;


    /**
     * Delegates to buildPresenter, which subclasses can override to supply a different presenter
     * or model.
     */
    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Builds a SETTING_MODE instance. No restaurant type is stored, so readArguments gets 0 from
     * getInt, and initData later replaces that with the type from AppUtils.
     */
    public static InventoryItemSettingFragment newInstance( String title) {
        InventoryItemSettingFragment fragment = new InventoryItemSettingFragment();
        Bundle args = new Bundle();
        args.putString("KEY_BUNDLE_TITLE", title);
        args.putSerializable("EInventoryItemSettingMode", StartupMode.SETTING_MODE);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the value passed to loadInitRestaurantData and to the item list fragment. It comes
     * from the arguments in first-init mode; otherwise initData overwrites it with the stored
     * type.
     */
    private int restaurantType;
    /**
     * Stores no mode argument, so getSerializable returns null and bindViews falls back to
     * FIRST_INIT_DATA_RESTAURANT; this factory therefore always produces a first-setup screen.
     */
    public static InventoryItemSettingFragment newInstanceWithType(String title, int restaurantType)
    {
        InventoryItemSettingFragment fragment = new InventoryItemSettingFragment();
        Bundle args = new Bundle();
        args.putString("KEY_BUNDLE_TITLE", title);
        args.putInt("KEY_BUNDLE_RESTAURANT_TYPE", restaurantType);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Returns this so it can be chained onto a factory call.
     */
    public InventoryItemSettingFragment setSettingListener(InventoryItemSettingListener mSettingListener) {
        this.settingListener = mSettingListener;
        return this;
    }

    protected InventoryItemSettingContract.Presenter buildPresenter() {
        return new InventoryItemSettingPresenter(this,
                new InventoryItemSettingModelImpl());
    }

    /**
     * Creates the category list on first call, gives it the current mode and this fragment as
     * listener, and places it in the left container. Later calls return the same instance.
     */
    public CategoryItemListFragment getCategoryFragment() {
        if (categoryFragment == null) {
            categoryFragment = CategoryItemListFragment.newInstance();
            categoryFragment.setMode(mode);
            categoryFragment.setListener(this);
            addFragment(R.id.frmCategoryList, categoryFragment);
        }

        return categoryFragment;
    }

    /**
     * Creates the item list on first call with the current restaurant type and mode. This is why
     * initData sets restaurantType before calling it. The tab layout is handed over through a
     * provider that returns this fragment's bound TabLayout when asked.
     */
    public InventoryItemListParentFragment getListParentFragment() {
        if (listParentFragment == null) {
            listParentFragment = InventoryItemListParentFragment.newInstance(restaurantType, mode);
            listParentFragment.setTabLayoutProvider(new InventoryItemListParentFragment.TabLayoutProvider() {
                @Override
                public TabLayout getTabLayout() {
                    return tabLayout;
                }
            });
            listParentFragment.setItemActionListener(this);
            addFragment(R.id.frmContentRight, listParentFragment);
        }

        return listParentFragment;
    }

    public int getRestaurantType(){
        return restaurantType;
    }

    /**
     * Replaces the container content, using the class's simple name as tag. It does nothing if a
     * fragment with that tag already exists, so each child class is added at most once.
     */
    private void addFragment(@IdRes int containerId, Fragment fragment) {
        if (isFragmentAbsent(fragment.getClass().getSimpleName()))
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(containerId, fragment, fragment.getClass().getSimpleName())
                    .commit();
    }

    /**
     * Adds rather than replaces, so the new screen sits on top of the container's current content,
     * and records a named back stack entry that popBackStack can remove. It is also skipped when a
     * fragment with the same simple-name tag is already present.
     */
    private void addFragmentToBackStack(@IdRes int containerId, Fragment fragment) {
        if (isFragmentAbsent(fragment.getClass().getSimpleName()))
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_back_in, R.anim.fragment_right_to_left,
                            R.anim.fragment_back_in, R.anim.fragment_right_to_left)
                    .add(containerId, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
    }

    /**
     * In first-init mode it asks the presenter to load starter data for the given type, with the
     * result arriving in showInitRestaurantData or onImportFinished. In other modes it only reads
     * the stored restaurant type. Both children are created afterwards, so the list sees the final
     * type. Any exception is logged and not rethrown.
     */
    @Override
    protected void initData() {
        try {
            onPreInit();
            // With a null presenter neither branch runs, so in settings mode restaurantType keeps
            // the argument value, which is 0 from newInstance.
            if (presenter != null) {
                if (mode == StartupMode.FIRST_INIT_DATA_RESTAURANT) {
                    ((InventoryItemSettingContract.Presenter) presenter).loadInitRestaurantData(restaurantType);
                }else{
                    restaurantType = AppUtils.getRestaurantType().getValueType();
                }
            }
            getListParentFragment();
            getCategoryFragment();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }



    /**
     * Arguments must be read before the title is shown and before the mode default is applied.
     */
    @Override
    protected void bindViews() {
        readArguments();
        tvToolBarTitle.setText(title);

        if (mode == null) {
            mode = StartupMode.FIRST_INIT_DATA_RESTAURANT;
        }

    }

    /**
     * A missing key yields null for mode and title and 0 for the restaurant type.
     */
    private void readArguments() {
        if (getArguments() != null) {
            mode = (StartupMode) getArguments().getSerializable("EInventoryItemSettingMode");
            title = getArguments().getString("KEY_BUNDLE_TITLE");
            restaurantType = getArguments().getInt("KEY_BUNDLE_RESTAURANT_TYPE");
        }
    }

    @Override
    public void onFragmentReady() {

    }

    /**
     * Called by the category list when a category becomes selected. It filters the item list by
     * that category's ID, or by an empty string when the category is null, then runs the
     * onPostInit hook.
     */
    @Override
    public void onFirstCategorySelected(InventoryItemCategory category) {
        try {
            // In any other mode no event is ever posted; in SETTING_MODE every selection after the
            // first one posts a NoDataModel event to the default EventBus.
            if (mode == StartupMode.SETTING_MODE) {
                if (isFirstCategoryChange) {
                    isFirstCategoryChange = false;
                } else {
                    EventBus.getDefault().post(new NoDataModel());
                }
            }

            getListParentFragment().search(category != null ? category.getInventoryItemCategoryID() : "");
            onPostInit();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private boolean isFragmentAbsent(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag) == null;
    }

    /**
     * Khi thêm mới
     */
    @Override
    public void onCategoryUpdated(InventoryItemCategory category) {
        try {
            if (getCategoryFragment().canAddCategory()) {
                // The tabs are hidden while the editor is open; categoryListener.onClosed shows
                // them again.
                tabLayout.setVisibility(View.GONE);

                String tag = AddEditCategoryItemFragment.class.getSimpleName();
                if (isFragmentAbsent(tag)) {
                    // Clears every back stack screen, such as an open item editor, before stacking
                    // the editor. popBackStackImmediate runs synchronously, so the tag check in
                    // addFragmentToBackStack sees the cleared state.
                    popBackStack();
                    addFragmentToBackStack(R.id.frmContentRight,
                            AddEditCategoryItemFragment.newInstance(category, EditMode.ADD)
                                    .setListener(categoryListener));
                } else {
                    AddEditCategoryItemFragment frag = (AddEditCategoryItemFragment) getChildFragmentManager().findFragmentByTag(tag);
                    if (frag != null && frag.isAdded()) {
                        frag.resetToAddMode(category);
                    }
                }
            } else {
                popBackStack();
                ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.app_name),
                        String.format("Bạn chỉ được sử dụng tối đa %s Nhóm thực đơn.", String.valueOf(50)),
                        "", "Đồng ý", ConfirmDialog.ConfirmType.ONLY_ACCEPT_WARNING);
                // Both callbacks are empty, so closing the dialog changes nothing.
                dialog.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onPositiveClick() {

                    }
                });
                dialog.showDialog(getChildFragmentManager());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Khi sửa danh mục
     */
    @Override
    public void onCategoryRemoved(InventoryItemCategory category) {
        try {
            tabLayout.setVisibility(View.GONE);
            String tag = AddEditCategoryItemFragment.class.getSimpleName();
            if (isFragmentAbsent(tag)) {
                addFragmentToBackStack(R.id.frmContentRight, AddEditCategoryItemFragment
                        .newInstance(category, EditMode.EDIT)
                        .setListener(categoryListener));
            } else {
                AddEditCategoryItemFragment frag = (AddEditCategoryItemFragment) getChildFragmentManager().findFragmentByTag(tag);
                if (frag != null && frag.isAdded()) {
                    frag.showEditCategory(category);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Clears the item list filter when the category list reports that it has no categories.
     */
    @Override
    public void onCategoriesEmpty() {
        try {
            getListParentFragment().clearSearch();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Categories flagged as serving cannot be deleted, and only an information dialog is shown for
     * them. Otherwise all child screens are closed and a confirmation is shown; accepting marks
     * the category with the DELETE edit mode and hands it to the category list's saveCategory.
     */
    @Override
    public void onCategoryAdded(final InventoryItemCategory category) {
        try {
            if (category.isServing()) {
                ConfirmDialog dialog = ConfirmDialog.newInstance("CUKCUK",
                        String.format("Nhóm thực đơn %s đã được sử dụng. " +
                                "Bạn không được phép xóa.", category.getItemCategoryName()),
                        "", "Đồng ý", ConfirmDialog.ConfirmType.ONLY_ACCEPT);
                dialog.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onPositiveClick() {

                    }
                });
                dialog.showDialog(getChildFragmentManager());
            } else {
                popBackStack();
                ConfirmDialog dialog = ConfirmDialog.newInstance("CUKCUK",
                        String.format("Bạn có chắc chắn muốn xóa nhóm thực đơn %s không?", category.getItemCategoryName()),
                        ConfirmDialog.ConfirmType.WARNING);
                dialog.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onPositiveClick() {

                        if (category != null) {
                            category.setEditMode(EditMode.DELETE.getValue());
                            getCategoryFragment().saveCategory(category);
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                dialog.showDialog(getChildFragmentManager());
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Closes an open category editor, then selects the given category in the list and filters the
     * items by its ID.
     */
    @Override
    public void onCategoryMoved(InventoryItemCategory category) {
        try {
            String tag = AddEditCategoryItemFragment.class.getSimpleName();
            if (!isFragmentAbsent(tag)) {
                AddEditCategoryItemFragment frag = (AddEditCategoryItemFragment) getChildFragmentManager().findFragmentByTag(tag);
                frag.closeScreen();
            }

            getCategoryFragment().setSelectedCategory(category);
            getListParentFragment().search(category.getInventoryItemCategoryID());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Đóng tất cả các màn hình con đang có trong back stack
     */
    public boolean popBackStack() {
        try {
            return getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        return false;
    }

    /**
     * Closes child screens and stacks the price-change screen over the left container, seeded with
     * the item list's current search text. Any onPriceUpdated callback reloads the item list,
     * whatever isChange is.
     */
    @Override
    public void onChangeAllPrice() {
        try {
            popBackStack();
            addFragmentToBackStack(R.id.frmCategoryList, ChangeAllPriceFragment.newInstance(getListParentFragment().getSearchText())
                    .setListener(new ChangeAllPriceFragment.ChangeAllPriceListener() {
                        @Override
                        public void onPriceUpdated(boolean isChange) {
                            getListParentFragment().reload();
                        }
                    }));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Opens the item editor in ADD mode over the left container, seeded with the selected item and
     * the current search text. If an editor is already present, only its form is reloaded with the
     * item.
     */
    @Override
    public void onItemSelected(final InventoryItem item) {
        try {
            String tag = AddEditInventoryItemFragment.class.getSimpleName();
            if (isFragmentAbsent(tag)) {
                popBackStack();
                AddEditInventoryItemFragment fragment = AddEditInventoryItemFragment.newInstance(item,
                        getListParentFragment().getSearchText(), EditMode.ADD);
                // When the editor reports a picked image, a crop screen is stacked over the left
                // container. Its URI provider returns that picked URI, and the result goes to
                // cropListener.
                fragment.setImageSelectListener(new AddEditInventoryItemFragment.ImageSelectListener() {
                    @Override
                    public void onImageSelected(final Uri uri) {
                        try {
                            CropImageFragment f = CropImageFragment.newInstance();
                            f.setUriProvider(new CropImageFragment.CropImageUriProvider() {
                                @Override
                                public Uri getImageUri() {
                                    return uri;
                                }
                            });
                            f.setResultListener(cropListener);
                            addFragmentToBackStack(R.id.frmCategoryList, f);
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }

                    }
                });
                addFragmentToBackStack(R.id.frmCategoryList, fragment);
            } else {
                AddEditInventoryItemFragment frag = (AddEditInventoryItemFragment) getChildFragmentManager().findFragmentByTag(tag);
                if (frag != null && frag.isAdded()) {
                    frag.reloadForm(item);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Same flow as onItemSelected but in EDIT mode. An editor that is already open is told to show
     * this item for editing rather than reloading its form.
     */
    @Override
    public void onItemUpdated(final InventoryItem item) {
        try {
            String tag = AddEditInventoryItemFragment.class.getSimpleName();
            if (isFragmentAbsent(tag)) {
                popBackStack();
                final AddEditInventoryItemFragment fragment = AddEditInventoryItemFragment.newInstance(item,
                        getListParentFragment().getSearchText(),
                        EditMode.EDIT);
                fragment.setImageSelectListener(new AddEditInventoryItemFragment.ImageSelectListener() {
                            @Override
                            public void onImageSelected(final Uri uri) {
                                try {
                                    CropImageFragment f = CropImageFragment.newInstance();
                                    f.setUriProvider(new CropImageFragment.CropImageUriProvider() {
                                        @Override
                                        public Uri getImageUri() {
                                            return uri;
                                        }
                                    });
                                    f.setResultListener(cropListener);
                                    addFragmentToBackStack(R.id.frmCategoryList, f);
                                } catch (Exception ex) {
                                    AppUtils.logException(ex);
                                }

                            }
                        });
                addFragmentToBackStack(R.id.frmCategoryList, fragment);
            } else {
                AddEditInventoryItemFragment frag = (AddEditInventoryItemFragment) getChildFragmentManager().findFragmentByTag(tag);
                if (frag != null && frag.isAdded()) {
                    frag.showItemForEdit(item);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * After confirmation it asks the presenter to delete by the given category ID. The outcome
     * comes back through onDeleteByIdFinished, which reloads the item list on success.
     */
    @Override
    public void onRemoveAllItems(final String categoryID) {
        try {
            popBackStack();
            ConfirmDialog dialog = ConfirmDialog.newInstance("CUKCUK", "Bạn có muốn xóa thực đơn trong nhóm không?", ConfirmDialog.ConfirmType.WARNING);
            dialog.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onPositiveClick() {
                    if (presenter != null) {
                        ((InventoryItemSettingContract.Presenter) presenter).deleteInventoryItemById(categoryID);
                    }
                }

                @Override
                public void onNegativeClick() {

                }
            });
            dialog.showDialog(getChildFragmentManager());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onDeleteItemFinished(boolean isSuccess) {

    }

    /**
     * A successful import reloads the category list, which in turn drives the item list through
     * category selection. Failure is only logged.
     */
    @Override
    public void onImportFinished(boolean isSuccess) {
        if (isSuccess) {
            getCategoryFragment().loadCategories();
            Log.d("SaveData", "OK");
        } else {
            Log.d("SaveData", "False");
        }
    }

    @Override
    public void onDeleteByIdFinished(boolean isSuccess) {
        if (isSuccess) {
            Log.d("onDeleteItem", "OK");
            getListParentFragment().reload();
        } else {
            Log.d("onDeleteItem", "False");
        }
    }

    /**
     * In any mode other than first-init, showSetupWarning shows nothing, so this call has no
     * effect there.
     */
    @Override
    public void onBackClicked() {
        showSetupWarning(settingListener);

    }

    /**
     * Forwards to the setting listener when one is set.
     */
    @Override
    public void onContinueClicked() {
        try {
            if (settingListener != null) {
                settingListener.onContinueSetup();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Closes all child screens first. An item flagged as serving gets an information-only dialog.
     * Any other item gets a confirmation that passes it to the presenter's deleteInventoryItem.
     */
    @Override
    public void onItemRemoved(final InventoryItem item) {
        try {
            popBackStack();
            if (item.isServing()) {
                ConfirmDialog dialog = ConfirmDialog.newInstance("CUKCUK",
                        "Thực đơn đang được sử dụng bạn không được xóa.",
                        "", "Đồng ý", ConfirmDialog.ConfirmType.ONLY_ACCEPT);
                dialog.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onPositiveClick() {

                    }
                });
                dialog.showDialog(getChildFragmentManager());
            } else {

                ConfirmDialog dialog = ConfirmDialog.newInstance("CUKCUK", String.format("Bạn có " +
                        "muốn xóa thực đơn %s không?", item.getInventoryItemName()), ConfirmDialog.ConfirmType.WARNING);
                dialog.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onPositiveClick() {
                        if (presenter != null) {
                            ((InventoryItemSettingContract.Presenter) presenter).deleteInventoryItem(item);
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                dialog.showDialog(getChildFragmentManager());
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * ButterKnife click handler for the toolbar's leading icon; it forwards to the host activity's
     * back handling.
     */
    @OnClick(R.id.imgLeadingIcon)
    void onBackClick() {
        try {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * The cropped bitmap is ignored. Only the saved file's URI is used, posted to the default
     * EventBus inside a UriHolder.
     */
    private CropImageFragment.CropResultListener cropListener = new CropImageFragment.CropResultListener() {
        @Override
        public void onCropped(Bitmap bitmap) {
        }

        @Override
        public void onCropSaved(Uri uri) {
            EventBus.getDefault().post(new UriHolder(uri));
        }
    };

    /**
     * Called by the host before leaving. During first setup the user must confirm the warning. In
     * any other mode the listener is told at once that leaving is confirmed.
     */
    public void confirmLeaveSetup(InventoryItemSettingListener mListener) {
        if (mode == StartupMode.FIRST_INIT_DATA_RESTAURANT) {
            showSetupWarning(mListener);
        } else {
            if (mListener != null) {
                mListener.onLeaveConfirmed();
            }
        }
    }

    /**
     * Shows a confirmation dialog only in first-init mode, warning that going back to choose the
     * restaurant type loses the data created so far. Accepting notifies the listener, and
     * cancelling does nothing.
     */
    private void showSetupWarning(final InventoryItemSettingFragment.InventoryItemSettingListener mListener) {
        try {
            if (mode == StartupMode.FIRST_INIT_DATA_RESTAURANT) {
                ConfirmDialog dialog = ConfirmDialog.newInstance("CUKCUK",
                        "Bạn đang thiết lập thực đơn, việc " +
                                "quay lại chọn loại hình nhà hàng sẽ mất hết dữ liệu đã tạo trước đó.",
                        ConfirmDialog.ConfirmType.WARNING);
                dialog.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onPositiveClick() {
                        if (mListener != null) {
                            mListener.onLeaveConfirmed();
                        }
                    }
                });
                dialog.showDialog(getChildFragmentManager());
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Empty hook run at the start of initData; subclasses may override it.
     */
    public void onPreInit() {

    }

    /**
     * Empty hook run after each category selection has filtered the item list.
     */
    public void onPostInit() {

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inventory_item_setting;
    }

    @Override
    public void showLoadError() {

    }

    /**
     * Only logs; the loaded data is not applied here.
     */
    @Override
    public void showInitRestaurantData(InitRestaurantData initRestaurantData) {
        try {
            Log.d("onInitRestaurantData", "Succesed!");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Shared by every category editor this fragment opens. Saves go through the category list, and
     * closing restores the tabs that were hidden when the editor opened. The editor reads the
     * current categories from the list fragment.
     */
    private AddEditCategoryItemFragment.CategoryListener categoryListener = new AddEditCategoryItemFragment.CategoryListener() {
        @Override
        public void onSaved(InventoryItemCategory category) {
            try {
                getCategoryFragment().saveCategory(category);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        @Override
        public void onClosed() {
            tabLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public List<InventoryItemCategory> getCategories() {
            return getCategoryFragment().getCategories();
        }
    };

    /**
     * Implemented by the host to react when leaving the setup is confirmed or when setup should
     * continue.
     */
    public interface InventoryItemSettingListener {
        void onLeaveConfirmed();

        void onContinueSetup();
    }
}
