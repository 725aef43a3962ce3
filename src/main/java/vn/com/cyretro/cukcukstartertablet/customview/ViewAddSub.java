/*
 * Provides a plus/minus stepper. It inflates a fixed layout into itself and forwards taps on the
 * add and sub images to one registered AddSubListener. The middle text only shows whatever string
 * the caller sets. The view keeps no count of its own: the caller reacts to onAdd and onSub and
 * writes the new value back with setText, and getText returns the shown string.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ViewAddSub extends LinearLayout {
    private ImageView addButton, subButton;
    private TextView numberText;

    private AddSubListener clickListener;

    public ViewAddSub(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ViewAddSub(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ViewAddSub(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    /**
     * Every constructor calls this; attrs is accepted but never read. Any failure while inflating
     * or looking up children is logged, and the child fields can then stay null, which setText and
     * getText catch.
     */
    void initViews(Context context, @Nullable AttributeSet attrs) {
        try {
            inflate(context, R.layout.layout_add_sub, this);
            addButton = findViewById(R.id.iv_add);
            subButton = findViewById(R.id.iv_sub);
            numberText = findViewById(R.id.tv_number_value);

            addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Taps made before a listener is set are ignored. An exception thrown by
                        // the listener is logged and not passed on to the click dispatch.
                        if (clickListener != null) {
                            clickListener.onAdd();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            subButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (clickListener != null) {
                            clickListener.onSub();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            // The empty listener still makes the text clickable, so taps on it are taken here and
            // do nothing.
            numberText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void setText(String text) {
        try {
            numberText.setText(text);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public String getText() {
        try {
            return numberText.getText().toString();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // Reached only when reading the text failed, for example when initViews could not find the
        // text view.
        return "";
    }

    /**
     * Replaces any earlier listener; passing null turns both buttons into no-ops.
     */
    public void setAddSubClickListener(AddSubListener listener) {
        this.clickListener = listener;
    }

    public interface AddSubListener {
        void onAdd();

        void onSub();
    }
}
