/*
 * Builds a round button from an inflated icon and a frame whose background is a state selector
 * assembled from up to four drawable resource ids read from styled attributes. The value -1 marks
 * an id that was not supplied, and that state is then left out of the selector. The icon image and
 * an optional tint come from the same attributes, and setIconTint can re-tint the icon later. Only
 * the constructors that take an AttributeSet apply attributes; the Context-only constructor leaves
 * the inflated defaults in place.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class CCRoundButton extends FrameLayout {
    ImageView icon;
    FrameLayout background;
    /**
     * -1 means no resource. getResourceId falls back to the current field value, so an unset
     * attribute keeps -1.
     */
    private int normalBackground = -1;
    private int selectedBackground = -1;
    private int pressedBackground = -1;
    private int disabledBackground = -1;

    public CCRoundButton(Context context) {
        super(context);
        inflateViews(context);
    }

    public CCRoundButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
        applyAttributes(context, attrs);
    }

    public CCRoundButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
        applyAttributes(context, attrs);
    }

    private void inflateViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_cc_round_button, this, true);
        icon = (ImageView) view.findViewById(R.id.ivIcon);
        background = (FrameLayout) view.findViewById(R.id.frBackground);
    }

    private void applyAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CCRoundButton,
                        0, 0);
        try {
            normalBackground = typedArray.getResourceId(1, normalBackground);
            pressedBackground = typedArray.getResourceId(2, pressedBackground);
            selectedBackground = typedArray.getResourceId(3, selectedBackground);
            disabledBackground = typedArray.getResourceId(0, disabledBackground);


            int src = typedArray.getResourceId(4, -1);
            if(src != -1) {
                icon.setImageResource(src);
            }

            // Entries are matched in the order added and the first match wins, so pressed beats
            // selected and selected beats disabled. The empty state set goes last as a catch-all.
            // For example, when no disabled drawable is given, a disabled button matches nothing
            // earlier and shows the normal drawable.
            StateListDrawable stateListDrawable = new StateListDrawable();
            if(pressedBackground != -1)
                stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(pressedBackground));
            if(selectedBackground != -1)
                stateListDrawable.addState(new int[] {android.R.attr.state_selected}, getResources().getDrawable(selectedBackground));
            if(disabledBackground != -1)
                stateListDrawable.addState(new int[] {-android.R.attr.state_enabled}, getResources().getDrawable(disabledBackground));
            // Set the state to an empty set which represents the default state
            if(normalBackground != -1) {
                stateListDrawable.addState(new int[] {android.R.attr.state_enabled}, getResources().getDrawable(normalBackground));
                stateListDrawable.addState(new int[] {}, getResources().getDrawable(normalBackground));
            }
            // The tint attribute holds a color resource id, resolved with ContextCompat.getColor
            // and applied with SRC_IN, so the icon keeps its shape but takes that single colour.
            if(typedArray.hasValue(5)) {
                int id = typedArray.getResourceId(5, R.color.colorPrimary);
                icon.setColorFilter(
                        ContextCompat.getColor(context, id),
                        PorterDuff.Mode.SRC_IN
                );
            }

            background.setBackground(stateListDrawable);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // typedArray is obtained outside the try, so it is non-null here and is recycled even
            // if building the selector threw.
            typedArray.recycle();
        }

    }

    /**
     * Takes a color resource id, not a color value. A failed lookup is passed to
     * AppUtils.logException instead of being thrown to the caller.
     */
    public void setIconTint(@ColorRes int id) {
        try {
            if(icon != null)
                icon.setColorFilter(
                        ContextCompat.getColor(getContext(), id),
                        PorterDuff.Mode.SRC_IN
                );
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Each of these setters only updates its field; none of them touches the selector already set
     * on the background frame.
     */
    public void setBackgroundNormal(@DrawableRes int id) {
        this.normalBackground = id;
    }

    public void setBackgroundSelected(@DrawableRes int id) {
        this.selectedBackground = id;
    }

    public void setBackgroundPressed(@DrawableRes int id) {
        this.pressedBackground = id;
    }

    public void setBackgroundDisable(@DrawableRes int id) {
        this.disabledBackground = id;
    }
}
