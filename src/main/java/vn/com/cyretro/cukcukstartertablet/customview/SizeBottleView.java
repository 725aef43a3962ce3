/*
 * A composite row with a checkbox, a name label and a price box, configured from XML attributes
 * and then driven by setters. A tap anywhere on the row is routed through the checkbox, so one
 * listener call reports the new checked state. Taps on the price box are handed to the listener
 * instead. An optional ItemSizeMap is kept in step by setPrice and setChecked, and setEnabled
 * passes the enabled state on to the child views.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class SizeBottleView extends ConstraintLayout {
    private View rootView;
    private AppCompatCheckBox checkBox;
    private TextView nameText;
    private EditText priceEdit;
    private RelativeLayout titleRow;
    private String title;
    private double price;
    private ItemSizeMap data;
    private SizeBottleListener sizeListener;

    public SizeBottleView(Context context) {
        super(context);
        init(context, null);
    }

    public SizeBottleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SizeBottleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates into this view, so the lookups below find the row's children.
        inflate(context, R.layout.item_view_size_of_inventory_item, this);
        rootView = findViewById(R.id.csRootView);
        titleRow = findViewById(R.id.relSizeTitle);
        checkBox = findViewById(R.id.chkCheck);
        nameText = findViewById(R.id.tvSizeName);
        priceEdit = findViewById(R.id.edSizePrice);
        // Declared outside the try so the finally block can recycle it; it stays null if obtaining
        // it throws.
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.SizeBottleView, 0, 0);

            // Index 2 is read as the title; without it, the label is hidden.
            if (a.hasValue(2)) {
                title = a.getString(2);
                nameText.setVisibility(VISIBLE);
                nameText.setText(title);
            } else
                nameText.setVisibility(GONE);

            // Index 0 gives the initial checked state, false when absent.
            boolean checked = a.getBoolean(0, false);
            checkBox.setChecked(checked);

            if (a.hasValue(1)) {
                String priceStr = a.getString(1);
                priceEdit.setVisibility(VISIBLE);
                // Index 1 is read as a string and parsed, and only the displayed text is set, not
                // the price field. A non-numeric value throws, is logged, and leaves the listeners
                // below unset.
                priceEdit.setText(NumberFormatter.formatAmount(Double.parseDouble(priceStr)));
            } else {
                priceEdit.setVisibility(GONE);
            }

            // Applied to every instance, whether or not a price attribute was given.
            priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER); // Chỉ số chứ chưa set formart

            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fires only on user clicks or performClick; setChecked never reaches this
                    // listener.
                    if (sizeListener != null)
                        sizeListener.onCheckChanged(checkBox.isChecked());
                }
            });

            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Delegates to the checkbox, so the toggle and the listener call happen
                        // exactly as for a direct tap.
                        checkBox.performClick();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            priceEdit.setClickable(false);
            priceEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Disables the view briefly to absorb repeated taps before notifying the
                        // listener.
                        AppUtils.disableClickTemporarily(v);
                        if (sizeListener != null)
                            sizeListener.onPriceClicked(priceEdit);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        } finally {
            if (a != null)
                a.recycle();
        }
    }

    public void setSizeBottleListener(SizeBottleListener sizeBottleListener) {
        this.sizeListener = sizeBottleListener;
    }

    /**
     * Đồng bộ trạng thái enable cho các view con
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Clickability of the price box and of the row follows the enabled flag, so a disabled row
        // ignores taps.
        priceEdit.setEnabled(enabled);
        priceEdit.setClickable(enabled);
        checkBox.setEnabled(enabled);
        rootView.setClickable(enabled);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Tên của metadata
     */
    public void setTitle(String title) {
        this.title = title;
        nameText.setText(title);
    }

    /**
     * giá trị của giá
     */
    public void setPrice(double price) {
        // Keeps the field, the bound data and the displayed text in step.
        this.price = price;
        if (data != null)
            this.data.setPrice(price);
        priceEdit.setText(NumberFormatter.formatAmount(price));
    }

    public void setChecked(boolean checked) {
        // A programmatic change: it updates data and enables the price box only when checked,
        // without calling onCheckChanged.
        checkBox.setChecked(checked);
        if (data != null)
            this.data.setSelected(checked);
        priceEdit.setEnabled(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public double getPrice() {
        // Returns the last value from setPrice or from the reset in setData(null), not what is
        // typed in the box or set by the price attribute.
        return price;
    }

    /**
     * Metadata của view
     */
    public ItemSizeMap getData() {
        return data;
    }

    /**
     * Khi data null thì reset giá, tiêu đề và checkbox
     */
    public void setData(ItemSizeMap data) {
        // A non-null value is only stored and the view is not refreshed from it, so setTitle,
        // setPrice and setChecked must be called to show it.
        this.data = data;
        if (data == null) {
            price = 0;
            title = null;
            priceEdit.setText(NumberFormatter.formatAmount(0d));
            checkBox.setChecked(false);
        }
    }

    public interface SizeBottleListener {
        /**
         * Receives the price box itself.
         */
        void onPriceClicked(View view);

        void onCheckChanged(boolean checked);
    }
}
