/*
 * Time display widget that shows a time string in a text view and turns a tap anywhere on the
 * widget into a PickTimeListener callback. The callback carries no value, and the shown text
 * changes only when setTime is called, so picking a time and displaying it are separate steps for
 * the caller.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Widget - chọn thời gian
 */
public class CCChooseTimeView extends LinearLayout {

    /**
     * Single-method callback fired on each tap of the widget.
     */
    public static interface PickTimeListener {
        public void onTimePicked();
    }


    private Context context;
    private TextView timeText;
    private ImageView timeIcon;
    private PickTimeListener pickTimeListener;

    public CCChooseTimeView(Context context) {
        super(context);
        initViews(context, null);
    }

    public CCChooseTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public CCChooseTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @RequiresApi(api = 21)
    public CCChooseTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    void initViews(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.layout_choose_time, this);
        this.context = context;
        timeText = findViewById(R.id.tv_time);
        timeIcon = findViewById(R.id.iv_time);

        // The listener is read at click time, so setPickTimeListener can be called after
        // inflation; with none set the tap does nothing, and exceptions from the listener are
        // logged.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (pickTimeListener != null) {
                        pickTimeListener.onTimePicked();
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
    }

    /**
     * Shows the string exactly as given; any formatting is up to the caller.
     */
    public void setTime(String time) {
        timeText.setText(time);
    }

    public void setPickTimeListener(PickTimeListener listener) {
        pickTimeListener = listener;
    }

}
