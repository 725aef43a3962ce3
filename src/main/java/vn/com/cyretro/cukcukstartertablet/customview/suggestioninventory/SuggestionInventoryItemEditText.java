/*
 * An autocomplete text field whose dropdown shows strings supplied from outside through
 * setSuggestions. A SuggestionInventoryAdapter created at construction renders them with the
 * filter key highlighted. The last filter key is kept, so callers can read back which key the
 * current list belongs to.
 */
package vn.com.cyretro.cukcukstartertablet.customview.suggestioninventory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class SuggestionInventoryItemEditText extends AutoCompleteTextView {

    private SuggestionInventoryAdapter mSuggestionInventoryAdapter;
    private String mFilterKey;

    public SuggestionInventoryItemEditText(Context context) {
        super(context);

        initialize(context);
    }

    public SuggestionInventoryItemEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context);
    }

    private void initialize(final Context context) {
        try {
            mSuggestionInventoryAdapter = new SuggestionInventoryAdapter(context, R.layout.item_suggestion_inventory_item);
            setAdapter(mSuggestionInventoryAdapter);

            setThreshold(2);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Always true, so the threshold of 2 set in initialize never holds back filtering, even for
     * empty text.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    public String getFilterKey() {
        return mFilterKey;
    }

    public void setSuggestions(List<String> allItems, String filterKey) {
        try {
            mFilterKey = filterKey;
            mSuggestionInventoryAdapter.updateItems(allItems, filterKey);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
