/*
 * Inflates a row layout and fills its name, quantity and amount text views with values formatted
 * by NumberFormatter.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class AdditionOrderDetailView extends LinearLayout {
    TextView nameView;
    TextView quantityView;
    TextView amountView;

    public AdditionOrderDetailView(Context context) {
        super(context);
        initViews();
    }

    public AdditionOrderDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdditionOrderDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the child views exist before bind is used.
     */
    private void initViews(){
        inflate(getContext(), R.layout.item_view_addition_order_detail, this);
        nameView = findViewById(R.id.tvAdditionName);
        quantityView = findViewById(R.id.tvAdditionQuantity);
        amountView = findViewById(R.id.tvAdditionAmount);
    }

    /**
     * Quantity and amount go through separate formatters, so each can show its own decimal style.
     */
    public void bind(String name, double quantity, double amount) {
        nameView.setText(name);
        quantityView.setText(NumberFormatter.formatQuantityValue(Double.valueOf(quantity)));
        amountView.setText(NumberFormatter.formatAmount(Double.valueOf(amount)));
    }
}
