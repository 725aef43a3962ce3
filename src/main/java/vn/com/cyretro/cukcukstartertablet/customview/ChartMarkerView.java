/*
 * Chart marker that shows the highlighted entry's y value, formatted by the DataType given at
 * construction, plus an optional title taken from the entry's data. The chart calls refreshContent
 * for each highlight, then places the marker using getOffset.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.DataType;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class ChartMarkerView extends MarkerView {
    /**
     * Either text view may be absent from the layout passed in, so refreshContent null-checks
     * both.
     */
    private final TextView valueView;
    private final TextView titleView;
    private DataType valueType;

    public ChartMarkerView(Context context, int layoutResource, DataType valueType) {
        super(context, layoutResource);
        this.valueType = valueType;
        valueView = (TextView) findViewById(R.id.tvContent);
        titleView = (TextView) findViewById(R.id.tvTitle);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (valueView != null) {
            // Types without their own case fall back to money formatting.
            switch (valueType) {
                case MONEY:
                    valueView.setText(NumberFormatter.formatAmount(Double.valueOf(e.getY())));
                    break;
                case QUANTITY:
                    valueView.setText(NumberFormatter.formatQuantityValue(Double.valueOf(e.getY())));
                    break;
                case INTEGER:
                    // The cast truncates toward zero, so 3.9 shows as 3 and -3.9 as -3.
                    valueView.setText(NumberFormatter.formatWholeNumber((int) e.getY()));
                    break;
                default:
                    valueView.setText(NumberFormatter.formatAmount(Double.valueOf(e.getY())));
                    break;
            }

        }
        if (titleView != null) {
            // The title appears only when the entry carries a String as its data; anything else,
            // null included, hides it.
            if (e.getData() instanceof String) {
                titleView.setVisibility(VISIBLE);
                titleView.setText((String) e.getData());
            } else {
                titleView.setVisibility(GONE);
            }
        }
        // Called after the texts change so the base class measures and lays out the marker with
        // its new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, centering it above
        // the point; a 120 by 40 pixel marker gets offset (-60, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
