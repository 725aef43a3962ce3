package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Segmented toggle: each child view of the layout is one state, the value is the child's index.
 * The selected child is marked with setSelected.
 */
public class MultiStateToggleButton extends ValueSelectorView {

    public MultiStateToggleButton(Context context) {
        super(context);
    }

    public MultiStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int value = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setValue(value);
                }
            });
        }
    }

    /**
     * Selects the child at value and notifies the listener.
     */
    @Override
    public void setValue(int value) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == value);
        }
        super.setValue(value);
    }
}
