/*
 * Adapter that shows a list of strings in a common spinner row and narrows it by a lowercase
 * substring match. The constructor snapshots the given strings into originalItems, and the filter
 * always matches against that snapshot. The filter builds a new list off the UI thread, and
 * publishResults then swaps it into items, which getCount, getItem and getView read. A row click
 * reports the string and its position within the currently filtered list to the registered
 * listener.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class FilterableStringAdapter extends ArrayAdapter implements Filterable {

    /**
     * The list currently displayed. At first it is the caller's own list object, and after any
     * filter pass it is the list the filter produced.
     */
    private List<String> items;
    /**
     * Unfiltered snapshot copied at construction, so replacing items with filter results never
     * loses entries.
     */
    private List<String> originalItems;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    @Override
    public int getCount() {
        // A null list is reported as empty rather than throwing.
        return items != null ? items.size() : 0;
    }

    public String getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    FilterableStringAdapter(Context context,
                        List<String> items) {
        // Only the layout is passed to ArrayAdapter, so its internal storage stays empty and the
        // overridden getCount and getItem supply the data.
        super(context, R.layout.layout_item_spinner_common);
        this.items = items;
        this.originalItems = new ArrayList<>(this.items);
        this.inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            StringItemViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.layout_item_spinner_common, parent, false);
                holder = new StringItemViewHolder();
                holder.rootLayout = convertView.findViewById(R.id.layout_root);
                holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (StringItemViewHolder) convertView.getTag();
            }

            // The listener is re-attached on every bind because a recycled row may now stand for a
            // different position.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The string is looked up in items at click time, so it comes from
                        // whatever list is current when the user taps.
                        listener.onItemClick(items.get(position), position);
                    }
                }
            });

            String item = items.get(position);

            holder.rootLayout.setBackgroundResource(R.drawable.selector_cc_common_blue);

            // Null and empty strings both render as a blank title.
            if (TextUtils.isEmpty(item)) {
                holder.titleText.setText("");
            } else {
                holder.titleText.setText(item);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return convertView;
    }

    class StringItemViewHolder {
        public View rootLayout;
        TextView titleText;
    }

    /**
     * Created lazily in getFilter and then reused, so every filter call goes through the same
     * ItemFilter and its lock.
     */
    private ItemFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new FilterableStringAdapter.ItemFilter();
        }
        return filter;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Interface dành cho class sử dụng adapter này, class nào implement sẽ xử lý khi item click.
     */
    public interface ItemClickListener {
        void onItemClick(String item, int position);
    }

    private class ItemFilter extends Filter {

        private final Object lock = new Object();

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList<>(items);
                }
            }

            // With no constraint, the result is a fresh copy of every original item, which
            // restores the full list.
            if (constraint == null || constraint.length() == 0) {
                synchronized (lock) {
                    ArrayList<String> list = new ArrayList<>(originalItems);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // The constraint is lowercased before removeDiacritics, while each item is
                // lowercased after it. For example, the constraint "AB" becomes "ab" and matches
                // the item "xaBy" because that item lowercases to "xaby".
                String filterString = AppUtils.removeDiacritics(constraint.toString().toLowerCase(Locale.getDefault()));
                final List<String> list = originalItems;
                int count = list.size();
                final List<String> newValues = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    String value = list.get(i);
                    // Null or empty items never match, and matching items keep their original
                    // relative order.
                    if (!TextUtils.isEmpty(value) && AppUtils.removeDiacritics(value).toLowerCase(Locale.getDefault()).contains(filterString)) {
                        newValues.add(list.get(i));
                    }
                }

                results.values = newValues;
                results.count = newValues.size();

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // A null result becomes an empty list, so getView and the click handler never see a
            // null items.
            if (results.values != null) {
                items = (ArrayList) results.values;
            } else {
                items = new ArrayList<>();
            }

            // An empty result invalidates the data set instead of only notifying a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
