/*
 * Abstract LinearLayout base for views that pick an integer, holding a value-changed listener plus
 * range, sizing, spacing and colour fields with package access. Nothing here assigns those fields
 * apart from context.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class ValueSelectorView extends LinearLayout {
    public interface ValueChangedListener {
        void onValueChanged(int value);
    }

    ValueChangedListener valueChangedListener;

    int minValue;
    int maxValue;
    int startValue;
    int itemWidth;
    int itemHeight;
    int textSize;
    int padding;
    int spacing;

    @ColorInt
    int normalColor;
    @ColorInt
    int selectedColor;

    Context context;

    public ValueSelectorView(Context context) {
        super(context, null);
        this.context = context;
    }

    public ValueSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setOnValueChangedListener(ValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    /**
     * Stores nothing and only forwards the value; with no listener set the call has no effect.
     */
    public void setValue(int value) {
        if (this.valueChangedListener != null)
            this.valueChangedListener.onValueChanged(value);
    }
}
