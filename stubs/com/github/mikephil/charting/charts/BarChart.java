// Stand-in for MPAndroidChart's BarChart (not served): draws each entry as a bar, with its value above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private static final float BAR_WIDTH = 0.85f;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This stand-in draws no bar shadow. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** Values are always drawn above the bars. */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    @Override
    protected float xPadding() {
        return 0.5f;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        float base = Math.max(yMin, Math.min(0f, yMax));
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getValues().size(); i++) {
                BarEntry e = set.getValues().get(i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                float top = py(Math.max(e.getY(), base));
                canvas.drawRect(px(e.getX() - BAR_WIDTH / 2), top, px(e.getX() + BAR_WIDTH / 2), py(Math.min(e.getY(), base)), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Each value sits just above the bar's upper end, so a negative bar's value
                    // sits above the base line. MPAndroidChart instead draws it below the bar's
                    // lower end.
                    canvas.drawText(format(set.getValueFormatter(), e.getY()), px(e.getX()), top - 2 * density, paint);
                }
            }
        }
    }
}
