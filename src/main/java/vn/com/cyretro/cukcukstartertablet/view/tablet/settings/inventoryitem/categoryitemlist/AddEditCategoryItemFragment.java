/*
 * Lets the user create an inventory item category, or edit one, by typing a name and picking one
 * icon from a six-column grid. initData restores the category and mode from the arguments, builds
 * the adapter and grid, then asks the presenter for icons, which answers through showIcons or
 * showError before returning, so in EDIT mode the icons exist by the time the category's icon is
 * marked. A save validates the name, builds or updates a category and passes it through the
 * presenter back to onCategorySelected, which hands it to the CategoryListener and pops the
 * screen. The listener also supplies the existing categories for the duplicate-name check.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.IconData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.helper.CodeHelper;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.viewbinder.IconDataViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

public class AddEditCategoryItemFragment extends PresenterFragment implements CategoryItemIconContract.IconView {
    @BindView(R.id.ccibOK)
    CCIconButton ccibOK;
    @BindView(R.id.ccibClose)
    CCIconButton ccibClose;
    @BindView(R.id.ccCategoryName)
    CCEditText ccCategoryName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvIcon)
    RecyclerView rvIcon;
    /**
     * adapter của danh sách icon
     */
    MultiTypeAdapter categoryAdapter;
    /**
     * Icon binder
     */
    IconDataViewBinder iconBinder;
    /**
     * Icons shown in the grid; showIcons hands this same list instance to the adapter, so flipping
     * selected flags on these entries changes what the adapter draws once it is notified.
     */
    List<IconData> iconList;
    /**
     * Danh mục
     */
    InventoryItemCategory category;
    /**
     * Kiểu sửa
     */
    EditMode editMode = EditMode.ADD;
    /**
     * Danh mục icon selected
     */
    IconData selectedIcon;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_edit_category;
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The category travels as Gson JSON and the mode as a Serializable; initData parses the JSON
     * back into a new object, so edits made here touch that copy and not the caller's instance.
     */
    public static AddEditCategoryItemFragment newInstance(InventoryItemCategory category, EditMode editMode) {
        AddEditCategoryItemFragment fragment = new AddEditCategoryItemFragment();
        Bundle args = new Bundle();
        String categoryJson = GsonHelper.getGson().toJson(category);
        args.putString("KEY_BUNDLE_CATEGORY", categoryJson);
        args.putSerializable("KEY_BUNDLE_EDIT_MODE", editMode);
        fragment.setArguments(args);
        return fragment;
    }

    private CategoryListener listener;

    /**
     * Returns this so it can be chained onto newInstance; with no listener set, isDuplicateName
     * always returns false and onDestroy notifies no one.
     */
    public AddEditCategoryItemFragment setListener(CategoryListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * createPresenter delegates here; the presenter gets this fragment as its view and an
     * IconDataRepository as its icon source.
     */
    protected CategoryItemIconContract.IconPresenter buildPresenter() {
        return new AddEditCategoryItemPresenter(this, new IconDataRepository());
    }

    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void initData() {
        try {
            // Without arguments, editMode keeps its ADD default and category stays null.
            if (getArguments() != null) {
                editMode = (EditMode) getArguments().getSerializable("KEY_BUNDLE_EDIT_MODE");
                String categoryString = getArguments().getString("KEY_BUNDLE_CATEGORY");
                category = GsonHelper.getGson().fromJson(categoryString, InventoryItemCategory.class);
            }
            iconList = new ArrayList<>();
            setupAdapters();
            setupRecyclerView();
            // The presenter replies through showIcons before this call returns, so the list is
            // filled before the EDIT branch below looks for the category's icon; binding first
            // would find an empty list.
            loadIcons();

            if (editMode == EditMode.EDIT) {
                tvTitle.setText("Sửa nhóm thực đơn");
                // bind category nếu đang là edit mode
                bindCurrentCategory();
            } else //add
            {
                tvTitle.setText("Thêm nhóm thực đơn");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Switches a form that is already shown into editing the given object directly, with no JSON
     * copy, so a later save writes into that same instance.
     */
    public void showEditCategory(InventoryItemCategory category) {
        setEditMode(EditMode.EDIT);
        tvTitle.setText("Sửa nhóm thực đơn");
        this.category = category;
        bindCategory(category);
    }


    private void bindCurrentCategory() {
        InventoryItemCategory category = this.category;
        bindCategory(category);
    }

    private void bindCategory(InventoryItemCategory category) {
        if (category != null) {
            // bind tên
            ccCategoryName.setText(category.getItemCategoryName());

            // bind icon
            updateIconSelection(category);

            // cập nhật icon select trong list
            iconBinder.setSelectedData(selectedIcon);
        }
    }

    /**
     * Update lại icon selectioin trong danh sách
     */
    private void updateIconSelection(InventoryItemCategory category) {
        // idx is the adapter position of the icon being examined. An icon matches when its type
        // equals the category's icon type or its ID equals the category's icon path; every match
        // is flagged selected and the last match becomes selectedIcon, while every other icon is
        // cleared.
        int idx = 0;
        if (iconList != null && category != null) {
            for (IconData icon : iconList) {
                if (icon.getIconType() == category.getIconType() || TextUtils.equals(icon.getIconDataID(), category.getIconPath())) {
                    icon.setSelected(true);
                    selectedIcon = icon;
                    if (categoryAdapter != null) {
                        // The binder's old position is unflagged and redrawn before the new one,
                        // so only one cell looks chosen. Example: binder at 0, match at 3: entry 0
                        // is unflagged, positions 0 and 3 are notified, then the binder records 3
                        // as both selected and previous.
                        int oldSelectedIndex = iconBinder.getSelectedPosition();
                        if (oldSelectedIndex != idx) {
                            iconList.get(oldSelectedIndex).setSelected(false);
                            categoryAdapter.notifyItemChanged(oldSelectedIndex); // updata lai icon bj un select
                        }
                        categoryAdapter.notifyItemChanged(idx); // update lại vị trí đang chọn

                    }
                    if (iconBinder != null) {
                        iconBinder.setSelectedPosition(idx);
                        iconBinder.setPreviousPosition(idx);
                    }
                } else {
                    icon.setSelected(false);
                }
                idx++;
            }
        }
        if (categoryAdapter != null) {
            // The full refresh also redraws icons whose flag was cleared in the else branch
            // without an item notify.
            categoryAdapter.notifyDataSetChanged();// update lại toàn bộ danh sách
        }
    }

    /**
     * Load danh sách icon
     */
    private void loadIcons() {
        // With no presenter the grid stays empty and no icon is selected.
        if (presenter != null) {
            ((CategoryItemIconContract.IconPresenter) presenter).loadCategories();
        }
    }

    /**
     * Khởi tạo các adapter
     */
    private void setupAdapters() {
        categoryAdapter = new MultiTypeAdapter();
        // The binder reports a tap with the new and old positions; only those two cells are
        // redrawn, and selectedIcon follows the tap so saveCategory reads the latest choice.
        iconBinder = new IconDataViewBinder(getActivity(), new IconDataViewBinder.IconSelectListener() {
            @Override
            public void onIconSelected(IconData item, int position, int previousPosition) {
                try {
                    selectedIcon = item;
                    if (categoryAdapter != null) {
                        categoryAdapter.notifyItemChanged(previousPosition); // deselected
                        categoryAdapter.notifyItemChanged(position); // selected
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        });
        // Every list element is an IconData, so this one binder draws the whole grid.
        categoryAdapter.register(IconData.class, iconBinder);
    }

    /**
     * setup recyclerview danh sách các icon
     */
    private void setupRecyclerView() {
        try {
            rvIcon.setHasFixedSize(true);
            rvIcon.setLayoutManager(new GridLayoutManager(getActivity(), 6));
            // Has to equal the span count passed to GridLayoutManager above, or the column maths
            // below puts the gaps in the wrong places.
            final int spanCount = 6;
            rvIcon.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    int column = position % spanCount;
                    int spacing = getResources().getDimensionPixelSize(R.dimen.margin_normal_small);
                    // Gaps are split so that neighbouring cells add up to one full spacing. With
                    // spacing 12: column 0 gets left 12 and right 2, column 1 left 10 and right 4
                    // (2 + 10 = 12), and column 5 left 2 and right 12, so both outer edges get the
                    // full spacing.
                    outRect.left = spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;

                    // Only the first row, positions 0 to 5, gets a top gap; every cell gets a
                    // bottom gap, so rows end up one spacing apart.
                    if (position < spanCount) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing;
                }
            });
            rvIcon.setAdapter(categoryAdapter);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void bindViews() {
        try {
            // With change animations off, notifyItemChanged redraws a cell without cross-fading it
            // on each selection change.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvIcon.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);

            ccCategoryName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's Done action takes the same save path as the OK button,
                    // validation included.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onSaveClick();
                        return true;
                    }
                    return false;
                }
            });

            // The delayed task has its own try because the outer try has already returned when it
            // runs.
            ccCategoryName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ccCategoryName.requestFocus();
                        AppUtils.showSoftKeyboard(ccCategoryName, getContext());
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }, 500);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ccibClose)
    void onCloseClick() {
        try {
            closeScreen();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ccibOK)
    void onSaveClick() {
        try {
            AppUtils.hideKeyboard(getActivity());
            if (presenter != null) {
                // Without a presenter nothing is validated or saved, since the result could not be
                // passed on.
                if (validateInput()) { // nếu dữ liệu hợp lệ
                    saveCategory(); // save dữ liệu
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * ADD builds a new category with a random UUID, a code derived from the name by CodeHelper and
     * the sort order of the category held by the fragment; EDIT writes the name, icon and
     * edit-mode value into the held category in place. Either way the result goes out through the
     * presenter and comes back in onCategorySelected.
     */
    private void saveCategory() {
        try {
            InventoryItemCategory result = null;
            // lấy dự liệu người dùng nhập
            String categoryName = ccCategoryName.getText();
            // selectedIcon is set by showIcons in ADD mode, by bindCategory in EDIT mode, by
            // resetForm and by each tap.
            String iconPath = selectedIcon.getIconDataID();
            if (editMode == EditMode.ADD) {
                result = new InventoryItemCategory();
                result.setInventoryItemCategoryID(UUID.randomUUID().toString());
                result.setItemCategoryCode(CodeHelper.generateCode(categoryName));
                result.setItemCategoryName(categoryName);
                result.setIconPath(iconPath);
                result.setIconType(selectedIcon.getIconType());
                result.setEditMode(EditMode.ADD.getValue());
                result.setSortOrder(category.getSortOrder());
            } else if (editMode == EditMode.EDIT) {
                if (category != null) {
                    category.setItemCategoryName(categoryName);
                    category.setEditMode(EditMode.EDIT.getValue());
                    category.setIconPath(iconPath);
                    category.setIconType(selectedIcon.getIconType());
                    result = category;
                }
            }
            // In EDIT mode with no category, result stays null and nothing is saved or closed.
            if (result != null) {
                ((CategoryItemIconContract.IconPresenter) presenter).setSelectedCategory(result);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public void closeScreen() {
        try {
            // The keyboard is hidden before the pop so it does not stay over the screen
            // underneath.
            AppUtils.hideKeyboard(getActivity());
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onClosed fires whenever the fragment is destroyed, whether after a save, after Close or
        // for any other reason.
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void showIcons(List<IconData> icons) {
        try {
            iconList.clear();
            iconList.addAll(icons);
            categoryAdapter.setItems(iconList);
            // The presenter calls this only with a non-empty list, so index 0 exists. In EDIT mode
            // selectedIcon is left as it is, and bindCategory marks the matching icon afterwards.
            if (editMode == EditMode.ADD) {
                IconData firstIcon = iconList.get(0);
                firstIcon.setSelected(true);
                selectedIcon = firstIcon;
            }
            iconBinder.setSelectedData(selectedIcon);
            categoryAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void onCategorySelected(InventoryItemCategory category) {
        try {
            // Final step of a save: the listener receives the category before the screen is
            // popped.
            listener.onSaved(category);
            closeScreen();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Kiểm tra xem dữ liệu input có hợp lệ hay không
     */
    private boolean validateInput() {
        // Checks run in order and stop at the first failure, each with its own toast: blank name,
        // more than 128 characters, then a clash with an existing name.
        String categoryName = ccCategoryName.getText();
        if (AppUtils.isBlank(categoryName)) {
            CustomToast.showMessage(getActivity(), "Tên nhóm thực đơn không được bỏ trống.");
            return false;
        }
        // Giới hạn max 128 kí tự với tên category
        if (categoryName.length() > 128) {
            CustomToast.showMessage(getActivity(), "Tên nhóm thực đơn vượt quá 128 kí tự.");
            return false;
        }

        if (isDuplicateName(categoryName)) {
            // hiện thông báo trùng tên
            CustomToast.showMessage(getActivity(), "Tên nhóm thực đơn đã bị trùng. Vui lòng kiểm tra lại.");
            return false;
        }

        return true;
    }

    /**
     * Names are compared by exact, case-sensitive equality against the listener's list, skipping
     * any entry whose ID equals the constant below. In ADD mode any equal name clashes. In EDIT
     * mode an equal name clashes only if that entry's name differs from the edited category's
     * current name: renaming Drinks to Tea when Tea exists clashes, but saving Drinks unchanged
     * does not.
     */
    public boolean isDuplicateName(String newName) {
        if (listener != null) {
            List<InventoryItemCategory> allCategories = listener.getCategories();
            if (allCategories != null && !allCategories.isEmpty()) {
                for (InventoryItemCategory category : allCategories) {
                    if (!TextUtils.equals(category.getInventoryItemCategoryID(), "00000000-0000-0000-0000-000000000000")) {
                        if (editMode == EditMode.EDIT) {
                            if (!TextUtils.equals(newName, category.getItemCategoryName())
                                    || this.category == null
                                    || TextUtils.equals(category.getItemCategoryName(), this.category.getItemCategoryName())) {
                                // nếu ko bằng nhau và sửa mà nhận thấy trùng ko phải là nhau
                            } else {
                                return true;
                            }
                        } else {
                            if (TextUtils.equals(newName, category.getItemCategoryName())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The add-new row's category is kept, as newInstance keeps it, because an ADD save takes its
     * sort order.
     */
    public void resetToAddMode(InventoryItemCategory addNewRow) {
        tvTitle.setText("Thêm nhóm thực đơn");
        // clearCategory drops the old category and switches to ADD before the add-new row is
        // stored, so the next save creates a category rather than updating one.
        clearCategory();
        category = addNewRow;
        resetForm();
    }

    public void clearCategory() {
        category = null;
        editMode = EditMode.ADD;
    }

    /**
     * Clears the name and selects the first icon, as showIcons does for a new entry; the binder
     * update and the full refresh bring the grid in line.
     */
    public void resetForm() {
        ccCategoryName.setText("");
        int idx = 0;
        for (IconData iconData : iconList) {
            if (idx == 0) {
                iconData.setSelected(true);
                selectedIcon = iconData;
            } else {
                iconData.setSelected(false);
            }
            idx++;
        }
        iconBinder.setSelectedData(selectedIcon);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the screen that opens this form: onClosed is called from onDestroy, onSaved
     * after a save has passed validation, and getCategories feeds the duplicate-name check.
     */
    public interface CategoryListener {
        void onClosed();

        void onSaved(InventoryItemCategory category);


        List<InventoryItemCategory> getCategories();
    }
}
