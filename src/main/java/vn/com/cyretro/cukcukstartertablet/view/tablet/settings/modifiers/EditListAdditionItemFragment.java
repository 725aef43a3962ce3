/*
 * Fragment screen for editing a list of additions through a presenter. The presenter reports back
 * through showAdditions, showLoadError, showSaveError and hideLoading. The fragment sends adds,
 * removals, reorders and save requests to the presenter. The restaurant type read when the
 * fragment is created picks the presenter class and decides whether the name field and the OK and
 * Close buttons show. Rows can be dragged but not swiped, and each drag step swaps both dataList
 * and the presenter's list.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Collections;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.NumberFormatType;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.base.LazyRecyclerFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.MISARecyclerViewDragAndSwipe;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.dialog.KeyboardGeneralDialog;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers.viewbinder.ModifiersViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.JsonConverter;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class EditListAdditionItemFragment extends LazyRecyclerFragment implements MISARecyclerViewDragAndSwipe.ItemTouchListener, ModifierContract.ModifierView {

    @BindView(R.id.edtAdditionCategoryName)
    CCEditText edtAdditionCategoryName;
    @BindView(R.id.edt_modifier)
    CCEditText edtModifier;
    @BindView(R.id.rvData)
    MISARecyclerViewDragAndSwipe mRecyclerView;
    @BindView(R.id.edtUnitPrice)
    EditText edtUnitPrice;
    @BindView(R.id.ccibOK)
    CCIconButton btnOK;
    @BindView(R.id.ccibClose)
    CCIconButton btnClose;

    @BindView(R.id.tvAdditionCategoryNameLabel)
    TextView tvAdditionCategoryNameLabel;

    /**
     * Read once when the instance is created. A later change of restaurant type does not affect
     * this fragment.
     */
    private RestaurantType2 itemType =  AppUtils.getRestaurantType();


    /**
     * Nothing loads here. Rows arrive when the presenter calls showAdditions.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected Presenter createPresenter() {
        // Uses the same restaurant-type rule as buildPresenter.
        return buildPresenter();
    }


    /**
     * Creates a fragment with an empty arguments bundle.
     */
    public static EditListAdditionItemFragment setupSwipeRefresh() {
        Bundle args = new Bundle();
        EditListAdditionItemFragment fragment = new EditListAdditionItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected ModifierContract.ModifierPresenter buildPresenter() {
        ModifierContract.ModifierPresenter presenter = null;
        // TRA_SUA gets ModifiersPresenter and every other type gets ModifierPresenter. Each is
        // given a new ModifierRepository.
        if (itemType == RestaurantType2.TRA_SUA) {
           presenter = new ModifiersPresenter(this, new ModifierRepository());
        }
        else {
           presenter = new ModifierPresenter(this, new ModifierRepository());
        }
        return presenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // presenter is set here. addModifier, btnOKClicked and onItemMoved cast and use it
            // without a null check, so they depend on this step having run.
            presenter = buildPresenter();

            mRecyclerView.setLayoutManager(createLayoutManager());
            // The adapter gets dataList as its items. showAdditions later refills that same list
            // and notifies the adapter.
            adapter = new MultiTypeAdapter();
            initAdapter(adapter);
            adapter.setItems(dataList);
            mRecyclerView.setAdapter(adapter);
            // Swiping is turned off. Drags reach this fragment through the ItemTouchListener
            // methods below.
            mRecyclerView.setEnableSwipe(false);
            mRecyclerView.setSupportMultiType(false);
            mRecyclerView.setmHandleItemTouchListener(this);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_list_addition_item;
    }

    @Override
    protected void initViews(View view) {
        try {
            // In the TRA_SUA branch edtUnitPrice is not touched, so its visibility comes from the
            // layout or from setUnitPriceVisible. The other branch hides the price field together
            // with the name field and buttons.
            if (itemType == RestaurantType2.TRA_SUA) {
                btnOK.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.VISIBLE);
                tvAdditionCategoryNameLabel.setVisibility(View.VISIBLE);
                edtAdditionCategoryName.setVisibility(View.VISIBLE);
            }
            else {
                btnOK.setVisibility(View.GONE);
                btnClose.setVisibility(View.GONE);
                edtUnitPrice.setVisibility(View.GONE);
                tvAdditionCategoryNameLabel.setVisibility(View.GONE);
                edtAdditionCategoryName.setVisibility(View.GONE);

            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void initAdapter(MultiTypeAdapter mItemAdapter) {
        // Delete on a row opens confirmDelete before anything is removed. The row's drag start
        // hands the holder to the recycler to begin a drag.
        mItemAdapter.register(InventoryItemAddition.class, new ModifiersViewBinder(new ModifiersViewBinder.ModifiersActionListener() {

            @Override
            public void onDelete(InventoryItemAddition mModel) {
                confirmDelete(mModel);
            }

            @Override
            public void onStartDrag(RecyclerView.ViewHolder holder) {
                try {
                    mRecyclerView.startDrag(holder);
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }

            }
        }));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemSwiped(int position) {

    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder holder) {
        try {
            // Highlights the dragged row. onItemCleared restores white when the drag ends.
            holder.itemView.setBackgroundColor(getResources().getColor(R.color.greyLight200));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder holder) {
        try {
            holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            // Only a ModifierPresenter saves the new order at once, with a null name. Otherwise
            // the order is saved later through the OK button.
            if (presenter instanceof ModifierPresenter) {
                ((ModifierContract.ModifierPresenter) presenter).saveAndClose(null);

            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only drags are drawn here, by shifting the row vertically by dY. Other action states
        // draw nothing.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            try {
                viewHolder.itemView.setTranslationY(dY);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        try {

            // The row moves past each row between by swaps of neighbours, in the local list and
            // the presenter alike, so their orders match the adapter's move. An out-of-range index
            // makes Collections.swap throw, and the error is logged.
            int step = fromPosition < toPosition ? 1 : -1;
            // Example: moving from 1 to 3 swaps (1,2) then (2,3). The moved row ends at index 3
            // and rows 2 and 3 shift up by one. Moving from 3 to 1 swaps (3,2) then (2,1).
            for (int i = fromPosition; i != toPosition; i += step) {
                Collections.swap(dataList, i, i + step);
                ((ModifierContract.ModifierPresenter) presenter).swapItems(i, i + step);
            }
            // One notifyItemMoved matches the net result of all the neighbour swaps.
            adapter.notifyItemMoved(fromPosition, toPosition);


        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showLoadError() {
        try {
            CustomToast.showMessage(getContext(), "Có lỗi xảy ra khi đọc dữ liệu!");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showAdditions(List<InventoryItemAddition> data) {
        // The list is cleared first, so null or empty data leaves it empty, shows the empty view
        // and hides the list.
        dataList.clear();
        if (data != null && data.size() > 0) {
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // The presenter's hideLoading closes the editing panel through closeActivity.
        closeActivity();
    }

    @Override
    public void showSaveError() {
        try {
            CustomToast.showMessage(getContext(), "Có lỗi xảy ra xin thử lại sau");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * The name field is only set when the view is bound. The items go through
     * JsonConverter.convertList before reaching the presenter with the category id, and nothing is
     * sent while presenter is null.
     */
    public void updateData(String name, String categoryId, List<InventoryItemAddition> data) {
        try {
            if (edtAdditionCategoryName != null) {
                edtAdditionCategoryName.setText(name);
            }
            if (presenter != null)
                ((ModifierContract.ModifierPresenter) presenter).updateCategory(categoryId, JsonConverter.getInstance().convertList(data, InventoryItemAddition.class));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }


    /**
     * Asks the presenter to reload. The rows come back through showAdditions.
     */
    public void refreshPresenter() {
        try {
            if (presenter != null) {
                ((ModifierContract.ModifierPresenter) presenter).loadItems();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public void setUnitPriceVisible(boolean visible) {
        try {
            // The null check covers calls made before the views are bound.
            if (edtUnitPrice != null) {
                edtUnitPrice.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.btnAdd)
    public void addModifier() {
        try {
            // A blank name shows a toast and sends nothing. Otherwise the price is parsed from the
            // price field, and both inputs are cleared only after addItem returns. A thrown error
            // is logged and leaves the inputs as they were.
            String modifiers = edtModifier.getText().trim();
            if (!AppUtils.isBlank(modifiers)) {
                ((ModifierContract.ModifierPresenter) presenter).addItem(modifiers, NumberFormatter.parseNumber(edtUnitPrice.getText().toString()).doubleValue());
                edtModifier.setText(null);
                edtUnitPrice.setText(null);
            } else {
                CustomToast.showMessage(getContext(), getString(R.string.require_modifier_not_empty));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibClose)
    void btnCloseClicked(View view) {
        try {
            // Closes the panel first, then hides the keyboard from the name field.
            closeActivity();
            AppUtils.hideSoftKeyboard(edtAdditionCategoryName.getEditText(), getContext());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.edtUnitPrice)
    void edtUnitPriceClicked(View view) {
        try {
            // The dialog opens with the price currently shown, parsed as a number, and uses MONEY
            // format. Confirm writes the formatted value back into the field; cancel only
            // dismisses.
            KeyboardGeneralDialog dialog = new KeyboardGeneralDialog(
                    getActivity(),
                    NumberFormatter.parseNumber(edtUnitPrice.getText().toString()),
                    0.0,
                    "Nhập giá sở thích phục vụ",
                    new KeyboardGeneralDialog.KeyboardValueListener() {
                        @Override
                        public void onConfirm(KeyboardGeneralDialog dialog, Double typedValue) {
                            try {
                                edtUnitPrice.setText(NumberFormatter.formatAmount(typedValue));
                                dialog.dismiss();
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }

                        }

                        @Override
                        public void onCancel(KeyboardGeneralDialog dialog, Double typedValue) {
                            dialog.dismiss();
                        }
                    },
                    NumberFormatType.MONEY
            );
            dialog.show(getFragmentManager(), "");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibOK)
    void btnOKClicked(View view) {
        try {
            ((ModifierContract.ModifierPresenter) presenter).saveAndClose(edtAdditionCategoryName.getText());
            edtModifier.setText(null);
            edtUnitPrice.setText(null);
            AppUtils.hideSoftKeyboard(edtAdditionCategoryName.getEditText(), getContext());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public void onBackPressed() {
        try {
            // confirm khi dữ liệu nhập chưa được thêm
            if (!AppUtils.isBlank(edtModifier.getText().trim())) {
                confirmDiscard();
            } else {
                if (getActivity() != null)
                    getActivity().finish();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public void closeActivity() {
        try {
            // Closing only takes effect inside a ModifierActivity. Other hosts are left as they
            // are.
            if (getActivity() instanceof ModifierActivity) {
                ((ModifierActivity) getActivity()).hideRightContainer();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Dialog hiển thị khi người dùng nhấn nút xóa
     */
    private void confirmDelete(InventoryItemAddition modifier) {
        try {
            ConfirmDialog dialog = null;
            // An addition already in use gets an accept-only notice with no callback, so nothing
            // is removed. Any other addition gets a warning whose positive click asks the
            // presenter to remove it.
            if (modifier.isServing()) {
                dialog = ConfirmDialog.newInstance("CUKCUK", "Sở thích phục vụ đã được sử dụng", null, "Đồng ý", ConfirmDialog.ConfirmType.ONLY_ACCEPT);
            } else {
                dialog = ConfirmDialog.newInstance("CUKCUK", "Bạn có chắc chắn muốn xóa không?", ConfirmDialog.ConfirmType.WARNING);
                dialog.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onPositiveClick() {
                        if (presenter != null) {
                            ((ModifierContract.ModifierPresenter) presenter).removeItem(modifier);
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
            }
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            dialog.showDialog(getChildFragmentManager());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    private void confirmDiscard() {
        try {
            // A positive answer finishes the whole activity and drops the unsaved addition text. A
            // negative answer keeps the screen.
            ConfirmDialog dialog = ConfirmDialog.newInstance("CUKCUK", "Bạn có chắc chắn hủy bỏ thao tác thêm sở thích phục vụ?", ConfirmDialog.ConfirmType.WARNING);
            dialog.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onPositiveClick() {
                    if (getActivity() != null) {
                        getActivity().finish();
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
    protected boolean isLazyLoadEnabled() {
        // Lazy loading is off, matching the empty loadData.
        return false;
    }

}
