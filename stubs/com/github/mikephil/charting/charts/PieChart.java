// Stand-in for MPAndroidChart's PieChart (not served): draws the entries as slices, with their values as text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private int entryLabelColor = Color.WHITE;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Slice values are shown as percentages of their sum. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** This stand-in draws a still pie: taps and drags do nothing. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** This stand-in draws a still pie: taps and drags do nothing. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** This stand-in draws a still pie: taps and drags do nothing. */
    public void setRotationEnabled(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - 8 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        for (PieDataSet set : data.getDataSets()) {
            float sum = 0;
            for (PieEntry e : set.getValues()) sum += Math.abs(e.getY());
            if (sum == 0) continue;
            float angle = 270f;
            for (int i = 0; i < set.getValues().size(); i++) {
                PieEntry e = set.getValues().get(i);
                float sweep = Math.abs(e.getY()) / sum * 360f;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                // Slices form a full pie with no centre hole, while MPAndroidChart draws a white
                // hole of half the radius by default.
                canvas.drawArc(oval, angle, sweep, true, paint);
                double middle = Math.toRadians(angle + sweep / 2);
                float x = cx + (float) Math.cos(middle) * radius * 0.65f;
                float y = cy + (float) Math.sin(middle) * radius * 0.65f;
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(set.getValueTextSize() * density);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    canvas.drawText(format(set.getValueFormatter(), usePercentValues ? Math.abs(e.getY()) / sum * 100f : e.getY()), x, y, paint);
                }
                if (drawEntryLabels && e.getLabel() != null) {
                    paint.setColor(entryLabelColor);
                    canvas.drawText(e.getLabel(), x, y + paint.getTextSize() * 1.2f, paint);
                }
                angle += sweep;
            }
        }
    }
}
