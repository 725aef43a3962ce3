/*
 * Feeds a suggestion dropdown from a string list that it holds itself. It bolds each
 * case-insensitive match of the current filter text. A caller pushes a new list and filter through
 * updateItems, which copies the list and notifies the view. getCount, getItem and getView then
 * read only that copy, never the list kept by ArrayAdapter.
 */
package vn.com.cyretro.cukcukstartertablet.customview.suggestioninventory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewBinder;

public class SuggestionInventoryAdapter extends ArrayAdapter {

    private int mResourceLayoutId;
    private List<String> mItems;
    private String mFilterText;

    public SuggestionInventoryAdapter(Context context, int resourceLayoutId) {
        super(context, resourceLayoutId);

        mResourceLayoutId = resourceLayoutId;
        mItems = new ArrayList<>();
    }

    public void updateItems(List<String> suggestions, String filterText) {
        try {
            // Copying means later changes to the caller's list do not reach the dropdown until the
            // next update. A null list throws here, so the old items and old filter stay and the
            // error is only logged.
            mItems = new ArrayList<>(suggestions);
            mFilterText = filterText;
            notifyDataSetChanged();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    public String getItemAt(int position) {
        return mItems.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public View getView(int position, View converterView, ViewGroup parent) {
        try {
            if (converterView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent. A recycled view is reused as it is, and only its text
                // is rewritten below.
                converterView = inflater.inflate(mResourceLayoutId, null);
            }

            final String itemName = getItemAt(position);

            TextView tvName = (TextView) converterView.findViewById(R.id.tvName);

            // Highlight the filter text in bold
            String formatName = mFilterText == null || mFilterText.isEmpty() ? itemName
                    : Pattern.compile(Pattern.quote(mFilterText),
                            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                    .matcher(itemName).replaceAll("<b>$0</b>");

            // Pattern.quote makes the filter literal, so characters such as '.' or '(' match
            // themselves. With filter "co", "Coca cola" becomes "<b>Co</b>ca <b>co</b>la" before
            // it goes to ViewBinder.setHtmlText.
            ViewBinder.setHtmlText(tvName, formatName);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        // Returned even when binding failed, once the error has been logged.
        return converterView;
    }
}
