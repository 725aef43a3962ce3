/*
 * Builds one pager page per addition group, each page a grid RecyclerView listing that group's
 * addition items. Every page gets its own AdapterChooseAdditionItem, and all of them share the one
 * listener and multiSelect flag given at construction. The inflated page view is itself the page
 * key, which isViewFromObject matches and removeItem detaches.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.additionitem;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.wcviewpager.ItemPagerAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.ItemAdditionGroup;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class AdditionGroupPagerAdapter extends ItemPagerAdapter {
    /**
     * Supplies the page count, the titles and each page's items; a null list gives an empty pager.
     */
    private List<ItemAdditionGroup> groups;
    private AdapterChooseAdditionItem.OnItemActionListener listener;
    private boolean multiSelect;

    public AdditionGroupPagerAdapter(List<ItemAdditionGroup> groups, boolean multiSelect, AdapterChooseAdditionItem.OnItemActionListener listener) {
        this.groups = groups;
        this.listener = listener;
        this.multiSelect = multiSelect;
    }

    @Override
    public Object createItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.fragment_addition_item, null);
        RecyclerView rvData = view.findViewById(R.id.rvData);
        // Index 2 gets two columns and no auto-advance; every other index, e.g. 0 or 3, gets four
        // columns with auto-advance on.
        int numberColumns = position != 2 ? 4 : 2;
        rvData.setLayoutManager(new GridLayoutManager(container.getContext(), numberColumns, LinearLayoutManager.VERTICAL, false));
        AdapterChooseAdditionItem adapter = new AdapterChooseAdditionItem(groups.get(position).getInventoryItemAdditionList());
        adapter.setAutoAdvance(position != 2);
        adapter.setListener(listener);
        // The read-only flag on each page's adapter takes the multiSelect value passed to the
        // constructor.
        adapter.setReadOnly(multiSelect);
        rvData.setAdapter(adapter);
        // The view is attached here and also returned, because the pager identifies the page by
        // this object.
        container.addView(view);
        return view;
    }

    @Override
    public void removeItem(ViewGroup container, int position, Object object) {
        try {
            container.removeView((View) object);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public int getCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view.equals(o);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null list or a position past the end falls back to the base class title.
        if (groups != null && position < groups.size()) {
            return groups.get(position).getInventoryItemCategoryAdditionName();
        }

        return super.getPageTitle(position);
    }
}
