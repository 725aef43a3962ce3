/*
 * Builds a compound button by inflating an icon view and a text view into an inner container, then
 * configures both from styled attributes read by index in a single pass. Pressed, enabled and
 * disabled backgrounds are combined into one selector on the inner root, and the label colour
 * switches between a selected colour and an enabled colour. Callers then drive the control through
 * setEnabled, setOnClickListener, setText and setImageIconDrawable, which act on the inner views
 * found once during construction.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukstartertablet.R;

/**
 * Icon-and-label button styled from R.styleable.CCIconButton. Clicks, enabled state and
 * background all live on the inner root view, not on this layout.
 */
public class CCIconButton extends LinearLayout {
    private View rootView;
    private AppCompatImageView iconView;
    private TextView textView;
    private LinearLayout buttonContainer;

    public CCIconButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context, attrs);
    }

    public CCIconButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context, attrs);
    }

    /**
     * Runs from both constructors, so the inner view fields are set before any public method can
     * use them. An exception inside the try skips every attribute after the failing one and leaves
     * those views as inflated, while finally still recycles the TypedArray.
     */
    private void setupViews(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.view_cc_icon_button, this);
        rootView = findViewById(R.id.root);
        iconView = findViewById(R.id.ivIcon);
        textView = findViewById(R.id.tvText);
        buttonContainer = findViewById(R.id.lnButtonContainer);
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.CCIconButton, 0, 0);
            boolean changeOrder = a.getBoolean(11, false);
            // When the boolean at index 11 is true, both children are removed and re-added with
            // the text first, so the label appears before the icon; otherwise the inflated order
            // is kept.
            if(changeOrder) {
                buttonContainer.removeAllViews();
                buttonContainer.addView(textView);
                buttonContainer.addView(iconView);
            }
            // StateListDrawable uses the first added entry whose states match, so pressed is
            // checked before enabled, and a pressed, enabled root shows the pressed drawable. A
            // missing attribute simply leaves its state out of the selector.
            StateListDrawable selector = new StateListDrawable();
            Drawable pressedDrawable = a.getDrawable(2);
            if(pressedDrawable != null)
                selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

            Drawable normalDrawable = a.getDrawable(1);
            if(normalDrawable != null)
                selector.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);


            Drawable disabledDrawable = a.getDrawable(0);
            if(disabledDrawable != null)
                selector.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);

            rootView.setBackgroundDrawable(selector);

            int textColorSelected = a.getInt(9, Color.BLACK);
            int textColor = a.getInt(7, Color.BLACK);
            // Selected is listed first, so a selected, enabled label uses the selected colour;
            // both colours default to black when unset.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_enabled}

            };

            int[] colors = new int[]{
                    textColorSelected,
                    textColor
            };

            ColorStateList colorStateList =  new ColorStateList(states, colors);
            textView.setTextColor(colorStateList);

            // With no icon attribute the icon is GONE, so it takes no space and the label stands
            // alone.
            if(a.hasValue(3))
            {
                int srcImageId = a.getResourceId(3, 0);
                iconView.setImageResource(srcImageId);
                iconView.setVisibility(View.VISIBLE);
            } else
            {
                iconView.setVisibility(View.GONE);
            }

            if(a.hasValue(10))
            {
                // getDimension already returns pixels, so the size is applied in PX units to avoid
                // scaling it a second time. The fallback is never used, because hasValue was
                // checked first.
                float textSize = a.getDimension(10, getResources().getDimension(R.dimen.font_body));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if(a.hasValue(4))
            {
                // The attribute is read as a resource id and resolved through
                // ContextCompat.getColor; SRC_IN repaints the icon's visible pixels in that single
                // colour and keeps their alpha.
                int colorFilter = a.getResourceId(4, R.color.black);
                iconView.setColorFilter(ContextCompat.getColor(context, colorFilter), PorterDuff.Mode.SRC_IN);
            }

            // Without text the label is GONE, which gives an icon-only button.
            if(a.hasValue(5))
            {
                String text = a.getString(5);
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else
            {
                textView.setVisibility(View.GONE);
            }

            if(a.hasValue(8))
            {
                int numberLine = a.getInteger(8, 1);
                textView.setMaxLines(numberLine);
            }

            if(a.hasValue(6))
            {
                boolean allCaps = a.getBoolean(6, false);
                textView.setAllCaps(allCaps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(a != null)
                a.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // Both this layout and the inner root are switched, because clicks and the background
        // selector live on the root. When disabled, the whole root is dimmed to 46 percent
        // opacity.
        super.setEnabled(enabled);
        rootView.setEnabled(enabled);

        if(enabled) {
            rootView.setAlpha(1f);
        } else {
            rootView.setAlpha(0.46f);
        }
        rootView.setClickable(enabled);
    }

    public void setImageIconDrawable(int resId) {
        iconView.setImageResource(resId);
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener l)
    {
        // The listener is registered on the inner root rather than on this layout, so only touches
        // inside the root trigger it.
        rootView.setOnClickListener(l);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
