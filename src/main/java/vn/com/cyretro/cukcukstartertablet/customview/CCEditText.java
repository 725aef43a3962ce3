/*
 * Styled text input widget that wraps an EditText with an optional leading icon, a clear button, a
 * title with a required marker and an error line, all configured from XML attributes at inflation.
 * An internal TextWatcher and focus listener keep shared state in step: the clear button shows
 * only while the field is focused, holds text and clearing is enabled, and any edit or gain of
 * focus hides the error line. Callers attach one TextWatcher through setTextWatcher, which the
 * internal watcher forwards to, and control text, input type, length and listeners through the
 * setters.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Widget - editext
 * có thể tùy biến style
 */
public class CCEditText extends RelativeLayout {

    RelativeLayout root;
    EditText editText;
    AppCompatImageView iconView;
    AppCompatImageView clearView;
    private LinearLayout errorLayout;
    private TextView errorText;
    private TextView titleText;
    private TextView requiredText;
    private LinearLayout titleLayout;


    private TextView.OnEditorActionListener editorActionListener;
    private TextWatcher textWatcher;
    private Context context;
    /**
     * Latest focus state of the inner EditText, written by the focus listener and read by
     * onTextChanged to decide on the clear button.
     */
    private boolean focused = false;

    /**
     * Whether the clear button may show at all; it comes from attribute index 15 and also sets the
     * right padding.
     */
    private boolean showClear = true;

    public CCEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public CCEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    void initViews(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.view_cc_edit_text, this);
        this.context = context;
        root = findViewById(R.id.lnRoot);
        editText = findViewById(R.id.edContent);
        iconView = findViewById(R.id.imgIcon);
        clearView = findViewById(R.id.imgClear);
        errorLayout = findViewById(R.id.layout_message_error);
        errorText = findViewById(R.id.tv_message_error);
        titleLayout = findViewById(R.id.layout_title);
        titleText = findViewById(R.id.tv_title);
        requiredText = findViewById(R.id.tv_require_not_null);

        // Suggestions are off from the start, and setInputType keeps adding the same flag.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // editorActionListener is still null at this point, so no action listener is in place
        // until setOnEditorActionListener is called.
        editText.setOnEditorActionListener(editorActionListener);

        TypedArray styled = null;
        try {
            styled = getContext().obtainStyledAttributes(attrs, R.styleable.CCEditText, 0, 0);
            if (styled.hasValue(0)) {
                Drawable drawable = styled.getDrawable(0);
                if (drawable != null) {
                    editText.setBackgroundDrawable(drawable);
                }
            }
            // Read before the padding step because the right padding depends on showClear.
            if (styled.hasValue(15)) {
                showClear = styled.getBoolean(15, true);
            }
            // The left padding leaves room for the icon only when one is set; the right padding
            // leaves icon-sized room for the clear button when showClear is true, and only a small
            // margin otherwise.
            if (styled.hasValue(4)) {
                iconView.setImageResource(styled.getResourceId(4, 0));
                iconView.setVisibility(VISIBLE);
                editText.setPadding(getResources().getDimensionPixelOffset(R.dimen.edit_text_padding_icon_size), 0,
                        showClear ? getResources().getDimensionPixelOffset(R.dimen.edit_text_padding_icon_size) : getResources().getDimensionPixelOffset(R.dimen.margin_normal_small), 0);
            } else  {
                iconView.setVisibility(GONE);
                editText.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_normal_small), 0,
                        showClear ? getResources().getDimensionPixelOffset(R.dimen.edit_text_padding_icon_size) : getResources().getDimensionPixelOffset(R.dimen.margin_normal_small), 0);
            }
            if (styled.hasValue(13)) {
                // The dimension is already in pixels, hence COMPLEX_UNIT_PX; font_body is only the
                // fallback.
                float size = styled.getDimension(13, getResources().getDimension(R.dimen.font_body));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
            if (styled.hasValue(6)) {
                // Index 6 is read as a color resource id and resolved through ContextCompat before
                // it tints the icon.
                int color = styled.getResourceId(6, R.color.black);
                iconView.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
            }
            if (styled.hasValue(10)) {
                String text = styled.getString(10);
                editText.setText(text);
            }
            if (styled.hasValue(3)) {
                String hint = styled.getString(3);
                editText.setHint(hint);
            }
            if (styled.hasValue(11)) {
                // Unlike index 6, indexes 11 and 12 are read as raw color ints, not as resource
                // ids.
                int color = styled.getInt(11, context.getResources().getColor(R.color.black));
                editText.setTextColor(color);
            }
            if (styled.hasValue(12)) {
                int color = styled.getInt(12, context.getResources().getColor(R.color.greyLight200));
                editText.setHintTextColor(color);
            }
            if (styled.hasValue(5)) {
                clearView.setImageResource(styled.getResourceId(5, R.drawable.ic_cancel_circle_red));
            }
            if (styled.hasValue(7)) {
                editText.setImeOptions(styled.getInt(7, EditorInfo.IME_ACTION_NONE));
            }
            if (styled.hasValue(2)) {
                // Vertical centring is always added to whatever gravity the attribute gives.
                editText.setGravity(Gravity.CENTER_VERTICAL | styled.getInt(2, Gravity.LEFT));
            }
            if (styled.hasValue(1)) {
                editText.setCursorVisible(styled.getBoolean(1, true));
            }
            // A message given in XML is visible from the start and disappears on the first edit or
            // gain of focus.
            if (styled.hasValue(8)) {
                errorLayout.setVisibility(VISIBLE);
                String errorMessage = styled.getString(8);
                errorText.setText(errorMessage);
            }
            if (styled.hasValue(14)) {
                titleLayout.setVisibility(VISIBLE);
                String title = styled.getString(14);
                titleText.setText(title);
            }

            if (styled.hasValue(9)) {
                if (styled.getBoolean(9, false)) {
                    requiredText.setVisibility(VISIBLE);
                } else {
                    requiredText.setVisibility(GONE);
                }
            }
            // The clear button starts hidden whatever the layout says; from then on the listeners
            // below set its visibility.
            clearView.setVisibility(View.GONE);

            // A single internal watcher that forwards every callback to the caller's textWatcher;
            // the field is read at call time, so setTextWatcher works after construction.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (textWatcher != null) {
                        textWatcher.beforeTextChanged(charSequence, i, i1, i2);
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        if (errorLayout.getVisibility() == VISIBLE) {
                            errorLayout.setVisibility(GONE);
                        }
                        if (showClear) {
                            // Example: typing into a focused field with showClear true shows the
                            // button, and deleting back to an empty string hides it again.
                            if (charSequence.toString().length() > 0 && focused) {
                                clearView.setVisibility(View.VISIBLE);
                            } else {
                                clearView.setVisibility(View.GONE);
                            }
                        } else {
                            clearView.setVisibility(View.GONE);
                        }
                        if (textWatcher != null) {
                            textWatcher.onTextChanged(charSequence, i, i1, i2);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (textWatcher != null) {
                        textWatcher.afterTextChanged(editable);
                    }
                }
            });

            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    try {
                        // Stored before anything else so that onTextChanged sees the current focus
                        // state.
                        focused = b;
                        if (!b) {
                            clearView.setVisibility(GONE);
                        } else {
                            if (errorLayout.getVisibility() == VISIBLE) {
                                errorLayout.setVisibility(GONE);
                            }

                            if (showClear) {
                                // On gaining focus the button reappears only if text is already
                                // present.
                                if (editText.getText().toString().length() == 0) {
                                    clearView.setVisibility(GONE);
                                } else {
                                    clearView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                clearView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            });

            clearView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Setting an empty string fires onTextChanged, which hides the clear
                        // button and the error line.
                        editText.setText("");
                    } catch (Exception ex) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release the TypedArray so that it can be reused.
            if (styled != null) {
                styled.recycle();
            }
        }
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text.
        editText.setSelection(editText.getText().length());
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void clearText() {
        editText.setText("");
    }


    public void setSelection(int i) {
        editText.setSelection(i);
    }


    public int getLength() {
        return editText.length();
    }

    public void setInputType(int inputType) {
        // The no-suggestions flag is always added to whatever type is passed in.
        editText.setInputType(inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }


    private int maxLength = 255;

    /**
     * Replaces every existing input filter with a single length filter, so filters set elsewhere
     * on the EditText are dropped.
     */
    public void setMaxLength(int _maxLength) {
        try {
            maxLength = _maxLength;
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(fArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFocus(boolean focus) {
        // Only the focusable flag changes; clickability is left alone, unlike in setClickable.
        editText.setFocusable(focus);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }


    public void setTransformationMethod(TransformationMethod transformationMethod) {
        editText.setTransformationMethod(transformationMethod);
    }

    public void setMessageError(String message) {
        // Blank messages are ignored and leave any current error as it is; the error hides again
        // on the next edit, on a gain of focus, or through hideError.
        if (!AppUtils.isBlank(message)) {
            errorLayout.setVisibility(VISIBLE);
            errorText.setText(message);
        }
    }


    @Override
    public void setClickable(boolean clickable) {
        // Applied to the container, the inner root and the EditText, so all three layers follow
        // the same setting.
        super.setClickable(clickable);
        editText.setFocusable(clickable);
        editText.setClickable(clickable);
        root.setClickable(clickable);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Registered on the container, the root and the EditText, so a tap on any of them reaches
        // the same listener.
        super.setOnClickListener(l);
        root.setOnClickListener(l);
        editText.setOnClickListener(l);
    }

    public boolean requestEditFocus() {
        return editText.requestFocus();
    }

    public void hideError() {
        errorLayout.setVisibility(GONE);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        // Stored as well as applied, replacing any earlier listener on the EditText.
        editorActionListener = onEditorActionListener;
        editText.setOnEditorActionListener(editorActionListener);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }
}
