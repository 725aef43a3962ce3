/*
 * Search field widget that inflates a layout holding an autocomplete text box, a dropdown icon, an
 * optional search icon and a divider. Two background resource ids are read from XML attributes
 * into fields, and the focus listener swaps the root background between them as the text box gains
 * or loses focus. The dropdown icon opens the suggestion list, and callers reach the inner text
 * box through getAct.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Widget - autocomplete textview
 * tìm kiếm
 */
public class CCAutoCompleteTextView extends LinearLayout {
    private LinearLayout rootLayout;
    private ImageView searchIcon;
    private ImageView dropdownIcon;
    private AppCompatAutoCompleteTextView autoComplete;
    private View divider;
    private Context context;

    public CCAutoCompleteTextView(Context context) {
        super(context);
        initViews(context, null);
    }

    public CCAutoCompleteTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public CCAutoCompleteTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @RequiresApi(api = 21)
    public CCAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    /**
     * Called from every constructor; attrs is null when the one-argument constructor is used.
     */
    void initViews(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.layout_custom_autocomplete_textview, this);
        rootLayout = findViewById(R.id.layout_root);
        autoComplete = findViewById(R.id.act);
        dropdownIcon = findViewById(R.id.iv_dropdown);
        divider = findViewById(R.id.view_divider);
        searchIcon = findViewById(R.id.iv_search);
        this.context = context;

        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CCAutoCompleteTextView, 0, 0);
            // Attribute index 1 is applied to the root at once, so it is the look before any focus
            // event, and it is kept for when focus is lost.
            if (typedArray.hasValue(1)) {
                focusBackground = typedArray.getResourceId(1, -1);
                if (focusBackground != -1) {
                    rootLayout.setBackgroundResource(focusBackground);
                }
            }
            // Index 0 is only stored here; updateBackground applies it when the text box gains
            // focus.
            if (typedArray.hasValue(0)) {
                unfocusBackground = typedArray.getResourceId(0, -1);
            }
            // Only a true value shows the divider and search icon; false or absent leaves their
            // visibility as the layout defines it.
            if (typedArray.hasValue(2)) {
                if (typedArray.getBoolean(2, false)) {
                    divider.setVisibility(VISIBLE);
                    searchIcon.setVisibility(VISIBLE);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        } finally {
            // The TypedArray is recycled even when reading fails, and after a failure any field
            // not yet reached keeps -1.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

        autoComplete.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                try {
                    updateBackground(b);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });

        // Shows the suggestion list on a tap of the icon, whatever text is currently typed.
        dropdownIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    autoComplete.showDropDown();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
    }

    /**
     * Resource ids, where -1 means no background change; these initializers run before the
     * constructor body, so values set in initViews are not overwritten by them.
     */
    int unfocusBackground = -1;
    int focusBackground = -1;

    /**
     * b is the new focus state: true applies the index 0 resource and false the index 1 resource,
     * each skipped when it was never set.
     */
    private void updateBackground(boolean b) {
        try {
            if (b) {
                if (unfocusBackground != -1) {
                    rootLayout.setBackgroundResource(unfocusBackground);
                }
            } else {
                if (focusBackground != -1) {
                    rootLayout.setBackgroundResource(focusBackground);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public AppCompatAutoCompleteTextView getAct() {
        return autoComplete;
    }

    public void setText(String str) {
        try {
            autoComplete.setText(str);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void hideDropDown() {
        try {
            autoComplete.dismissDropDown();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Click handler for the search icon, which a true index 2 attribute makes visible.
     */
    public void setClickSearch(OnClickListener onclick) {
        try {
            searchIcon.setOnClickListener(onclick);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Returns an empty string instead of throwing if reading the text fails.
     */
    public String getText() {
        try {
            return autoComplete.getText().toString();
        } catch (Exception e) {
            AppUtils.logException(e);
            return "";
        }
    }
}
