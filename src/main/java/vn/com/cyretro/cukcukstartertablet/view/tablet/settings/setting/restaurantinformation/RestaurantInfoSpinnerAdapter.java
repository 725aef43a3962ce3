/*
 * Spinner adapter over a list of strings that inflates one shared row layout for both the closed
 * spinner and its drop-down. It reuses rows through a holder stored in each view's tag. getView
 * records the spinner's current selection each time it draws. getDropDownView then uses that
 * selection to paint the selected row blueLight200 and every other row white.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.restaurantinformation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RestaurantInfoSpinnerAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    /**
     * Stays at -1 until getView runs with an AdapterView parent, so no drop-down row is
     * highlighted before then.
     */
    private int selectedPosition = -1;

    @Override
    public Object getItem(int i) {
        return getItemText(i);
    }

    public RestaurantInfoSpinnerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItemText has no such check and throws on a null list or
        // an out-of-range position.
        return items != null ? items.size() : 0;
    }

    public String getItemText(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SpinnerItemHolder holder;
        try {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_item_spinner_common, viewGroup, false);
                holder = new SpinnerItemHolder(view);
                view.setTag(holder);
            } else {
                holder = (SpinnerItemHolder) view.getTag();
            }
            if (holder != null) holder.title.setText(items.get(position));
            // The closed spinner draws its selected item through getView, so reading the parent's
            // selection here keeps the drop-down highlight in step with the latest choice.
            if (viewGroup instanceof AdapterView)
                selectedPosition = ((AdapterView<?>) viewGroup).getSelectedItemPosition();
            return view;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        SpinnerItemHolder holder;
        try {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_item_spinner_common, viewGroup, false);
                holder = new SpinnerItemHolder(view);
                view.setTag(holder);
            } else {
                holder = (SpinnerItemHolder) view.getTag();
            }
            if (holder != null) {
                holder.title.setText(items.get(position));
                // For example, after "," (position 1) is selected, row 1 is painted blueLight200
                // and row 0 white. The else branch also resets recycled rows that were highlighted
                // before.
                if (selectedPosition == position)
                    holder.root.setBackgroundColor(context.getResources().getColor(R.color.blueLight200));
                else holder.root.setBackgroundColor
                        (context.getResources().getColor(android.R.color.white));
            }
            return view;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, matching the index into items.
        return position;
    }

    /**
     * Caches the row's root layout and title view, so reused rows skip findViewById.
     */
    class SpinnerItemHolder {
        RelativeLayout root;
        TextView title;

        SpinnerItemHolder(View view) {
            root = view.findViewById(R.id.layout_root);
            title = view.findViewById(R.id.tv_title);
        }
    }
}
