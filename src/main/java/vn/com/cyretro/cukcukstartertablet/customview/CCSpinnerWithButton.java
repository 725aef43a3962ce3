/*
 * Wraps a Spinner and an optional add image in one layout and shows a caller-supplied list whose
 * rows are rendered through a TextFormatter. The current index lives in selectedPosition, which
 * the spinner's selection callback, setData, setValue and getItemSelected all share. setData
 * stores the list and rebuilds the adapter, which then reads that same list. The
 * ValueChangedListener receives the item and its index on each spinner selection. Rows take their
 * background from a styled attribute, or from one of two selectors depending on whether the add
 * button is shown.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class CCSpinnerWithButton<T> extends LinearLayout {
    ImageView addButton;
    CCSpinnerWithButton<T>.ItemAdapter adapter;
    CCSpinnerWithButton.TextFormatter<T> textFormatter;
    boolean showAddButton;
    private boolean rightAligned;
    private Context context;
    private View rootView;
    private Spinner spinner;
    /**
     * Index shared by the spinner callback and the public accessors; setData resets it to 0 when
     * the new list is too short for it.
     */
    private int selectedPosition;
    /**
     * Null until setData is called. getItemSelected and the selection callback index into it
     * directly, so they need a non-empty list.
     */
    private List<T> items;
    private CCSpinnerWithButton.ValueChangedListener<T> valueChangedListener;
    private boolean ready = true;
    private int backgroundRes = -1;

    public CCSpinnerWithButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CCSpinnerWithButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * Called from both constructors. It inflates the layout, reads the three styled attributes,
     * then builds the spinner before any data exists, so the adapter starts with zero rows.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(getContext(), R.layout.view_cc_spinner_with_button, this);
        rootView = findViewById(R.id.root);
        addButton = (ImageView) findViewById(R.id.imgAdd);
        spinner = (Spinner) findViewById(R.id.ccSpinner);
        TypedArray a = null;

        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.CCSpinnerWithButton, 0, 0);
            rightAligned = a.getBoolean(2, false);
            // The add image is shown unless the attribute at index 1 is explicitly false.
            showAddButton = a.getBoolean(1, true);
            this.addButton.setVisibility(this.showAddButton ? VISIBLE : GONE);
            // -1 means no custom background. ItemHolder.bind also checks this value when choosing
            // each row's background.
            backgroundRes = a.getResourceId(0, -1);
            if(backgroundRes != -1)
                rootView.setBackgroundResource(backgroundRes);

        } catch (Exception ex) {
            AppUtils.logException(ex);
        } finally {
            if(a != null)
                a.recycle();
        }
        selectedPosition = 0;
        if(this.isInEditMode()) {

        }
        this.setupSpinner();
    }

    /**
     * Rebuilds the adapter and restores the stored position, so the previous index carries over to
     * the new data when it still fits; otherwise the first row is selected.
     */
    public void setData(List<T> data) {
        this.items = data;
        if(data == null || this.selectedPosition >= data.size())
            this.selectedPosition = 0;
        this.refresh();
    }

    /**
     * Creates a fresh adapter on every call, which is how refresh picks up a changed or replaced
     * list. The adapter holds the same list reference as this view.
     */
    private void setupSpinner() {
        try {
            this.adapter = new ItemAdapter();
            this.adapter.setItems(this.items);
            this.spinner.setAdapter(adapter);
            // The stored index is restored before the listener is attached. Spinner reports
            // selections during layout rather than inside setSelection, so the listener can still
            // be told about this position.
            this.spinner.setSelection(selectedPosition);

            this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The index is stored first so that getItemSelected and getItemPosition agree
                    // with what the listener receives.
                    selectedPosition = position;
                    if(valueChangedListener != null) {
                        valueChangedListener.onValueChanged(CCSpinnerWithButton.this.items.get(selectedPosition), selectedPosition);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception ex) {
           AppUtils.logException(ex);
        }
    }

    /**
     * Fails if no data was set or the list is empty, because it indexes items directly.
     */
    public T getItemSelected() {
        return this.items.get(this.selectedPosition);
    }

    /**
     * Without a formatter, rows keep whatever text the row layout inflates with.
     */
    public void setBindListener(CCSpinnerWithButton.TextFormatter<T> binder) {
        this.textFormatter = binder;
    }

    public void refresh() {
        this.setupSpinner();
    }

    /**
     * Does not call the value listener directly, but the spinner's own selection callback may
     * still report the change once the spinner lays out.
     */
    public void setValue(int position) {
        this.selectItem(position, false);
    }

    /**
     * With shouldNotifyListener true, the listener is called at once with the item at position, in
     * addition to any later spinner callback.
     */
    private void selectItem(int position, boolean shouldNotifyListener) {
        this.selectedPosition = position;
        this.spinner.setSelection(this.selectedPosition);
        if(this.valueChangedListener != null && shouldNotifyListener)
            this.valueChangedListener.onValueChanged(this.items.get(this.selectedPosition), this.selectedPosition);
    }

    public int getItemPosition() {
        return this.selectedPosition;
    }
    public void setOnValueChangedListener(CCSpinnerWithButton.ValueChangedListener<T> listener) {
        this.valueChangedListener = listener;
    }

    public interface ValueChangedListener<T> {
        void onValueChanged(T value, int position);
    }

    public interface TextFormatter<T> {
        String format(T value);
    }

    /**
     * Reads the list passed to setItems. A null list counts as zero rows, while getItem and both
     * bind paths index into the list directly.
     */
    public class ItemAdapter extends BaseAdapter {
        private List<T> items;

        public void setItems(List<T> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            if(items == null)
                return 0;
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are the positions, so an id stays tied to a row only while the list order
            // is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A newly inflated row stores its holder as the view tag, and a recycled view hands it
            // back, so the child lookups run once per inflated row.
            ItemHolder holder;
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_item_spinner_with_button, parent, false);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder)convertView.getTag();
            }

            holder.bind(this.items.get(position));
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            DropDownHolder holder;
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_item_spinner_with_button_dropdown, parent, false);
                holder = new DropDownHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DropDownHolder) convertView.getTag();
            }
            holder.bind(this.items.get(position));
            return convertView;
        }

        private class ItemHolder {
            TextView valueView;
            View rootView;
            public ItemHolder(View convertView) {
                rootView = convertView.findViewById(R.id.csRootView);
                valueView = (TextView) convertView.findViewById(R.id.tvValue);
                // Alignment is applied once, when the holder is created. Recycled rows keep it
                // because rightAligned is only set during construction.
                if (rightAligned) {
                    valueView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
            }

            void bind(T value) {
                try {
                    // The styled background attribute wins when set; otherwise the selector
                    // depends on whether the add button is visible.
                    if(backgroundRes != -1) {
                        rootView.setBackgroundResource(backgroundRes);
                    } else {
                        if (showAddButton) {
                            rootView.setBackgroundResource(R.drawable.cc_spinner_with_button_selector);
                        } else {
                            rootView.setBackgroundResource(R.drawable.cc_edit_text_selector);
                        }
                    }
                    if (CCSpinnerWithButton.this.textFormatter != null) {
                        String output = CCSpinnerWithButton.this.textFormatter.format(value);
                        this.valueView.setText(output);
                    }

                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }

        /**
         * Drop-down rows only get formatted text; they take no background or alignment from the
         * styled attributes.
         */
        private class DropDownHolder {
            TextView valueView;
            public DropDownHolder(View convertView) {
                valueView = (TextView) convertView.findViewById(R.id.tvValue);
            }

            void bind(T value) {
                try {
                    if(CCSpinnerWithButton.this.textFormatter != null) {
                        String output = CCSpinnerWithButton.this.textFormatter.format(value);
                        this.valueView.setText(output);
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        }
    }
}
