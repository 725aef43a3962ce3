/*
 * Supplies the list cell that works as the add button in the inventory item category list. The
 * adapter calls onCreateViewHolder to inflate the row and onBindViewHolder to store the bound
 * InventoryItemCategory as the root view's tag. A tap later reads that tag back and hands it to
 * the listener given through setListener, so the tag is the only link between binding and
 * clicking.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist.CategoryItemListFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * item button add nguyên liệu
 */

public class AddNewInventoryItemCategoryViewBinder extends ItemViewBinder {
    /**
     * Shared by every holder this binder creates. It stays null until setListener is called, and
     * taps are ignored while it is null.
     */
    private CategoryItemListFragment.InventoryItemCategoryListener listener;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the adapter sends only InventoryItemCategory items to this binder; any
        // other type throws ClassCastException here, before bindCategory's catch.
        bindCategory((AddNewInventoryItemCategoryViewHolder) holder,
                (InventoryItemCategory) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * lang nghe su kien them 1 nguyen lieu
     */
    public AddNewInventoryItemCategoryViewBinder setListener(CategoryItemListFragment
                                                                     .InventoryItemCategoryListener listener) {
        // Returns this so the call can be chained after construction.
        this.listener = listener;
        return this;
    }

    @NonNull
    protected AddNewInventoryItemCategoryViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                                     @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed so the layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_view_add_new_inventory_item_category,
                parent, false);
        return new AddNewInventoryItemCategoryViewHolder(view);
    }

    protected void bindCategory(@NonNull AddNewInventoryItemCategoryViewHolder holder,
                                @NonNull InventoryItemCategory category) {
        try {
            // Each bind overwrites the tag, so a recycled holder always reports the item it
            // currently shows.
            holder.rootView.setTag(category);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Non-static so the click handler can read the enclosing binder's listener field.
     */
    public class AddNewInventoryItemCategoryViewHolder extends ItemViewHolder {
        @BindView(R.id.rootView)
        View rootView;

        public AddNewInventoryItemCategoryViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.rootView)
        void onItemClick(View view) {
            try {
                AppUtils.disableViewTemporarily(view);
                if (listener != null) {
                    // The tag comes from bindCategory; a tag of another type makes the cast throw,
                    // and the catch below logs it instead of letting it crash.
                    listener.onCategoryUpdated((InventoryItemCategory) rootView.getTag());
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
