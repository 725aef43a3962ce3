// Stand-in for MPAndroidChart's BarLineChartBase (not served): axes, grid, labels and the tap marker of bar and line charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private IMarker marker;
    protected Entry highlighted;
    protected final RectF content = new RectF();
    private float xMin, xMax;
    protected float yMin, yMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** New data drops the marker. */
    @Override
    public void setData(T data) {
        highlighted = null;
        super.setData(data);
    }

    /** Changed data drops the marker. */
    @Override
    public void notifyDataSetChanged() {
        highlighted = null;
        super.notifyDataSetChanged();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Kept for the callers; only the left axis is drawn. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /** This stand-in has no zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This stand-in has no zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** This stand-in draws no grid background. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** Room left and right of the first and last x, in x units. */
    protected abstract float xPadding();

    protected abstract void drawSeries(Canvas canvas);

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void drawData(Canvas canvas) {
        Float min = axisLeft.getAxisMinimum();
        // With no minimum set, the axis starts exactly at the lowest value. MPAndroidChart's axis
        // starts 10 percent of the range lower by default.
        yMin = min != null ? min : data.getYMin();
        yMax = Math.max(data.getYMax(), yMin);
        float range = yMax - yMin == 0 ? Math.max(Math.abs(yMax), 1f) : yMax - yMin;
        yMax += range * axisLeft.getSpaceTop() / 100f;
        xMin = data.getXMin() - xPadding();
        xMax = Math.max(data.getXMax() + xPadding(), xMin + 1f);

        paint.setTextSize(10 * density);
        int yCount = Math.max(axisLeft.getLabelCount(), 2);
        String[] yLabels = new String[yCount];
        float labelWidth = 0;
        for (int i = 0; i < yCount; i++) {
            // Labels split the range into equal parts without rounding, where MPAndroidChart picks
            // rounded steps.
            yLabels[i] = format(axisLeft.getValueFormatter(), yMin + i * (yMax - yMin) / (yCount - 1));
            labelWidth = Math.max(labelWidth, paint.measureText(yLabels[i]));
        }
        float gap = 4 * density;
        content.set(labelWidth + 2 * gap, 2 * gap, getWidth() - 2 * gap, getHeight() - paint.getTextSize() - 2 * gap);

        if (axisLeft.isEnabled()) {
            for (int i = 0; i < yCount; i++) {
                float y = content.bottom - i * content.height() / (yCount - 1);
                if (axisLeft.isDrawGridLinesEnabled())
                    line(canvas, axisLeft, content.left, y, content.right, y, true);
                if (axisLeft.isDrawLabelsEnabled()) {
                    labelPaint(Paint.Align.RIGHT);
                    canvas.drawText(yLabels[i], content.left - gap, y + paint.getTextSize() / 3, paint);
                }
            }
            if (axisLeft.isDrawAxisLineEnabled())
                line(canvas, axisLeft, content.left, content.top, content.left, content.bottom, false);
        }

        if (xAxis.isEnabled()) {
            float first = data.getXMin();
            float last = data.getXMax();
            // X labels fall on whole steps counted from the first x. For example, x from 0 to 9
            // with 6 labels gives a step of ceil(10 / 6) = 2, so the labels are 0, 2, 4, 6 and 8.
            float step = Math.max(1f, (float) Math.ceil((last - first + 1) / Math.max(xAxis.getLabelCount(), 1)));
            for (float x = first; x <= last; x += step) {
                if (xAxis.isDrawGridLinesEnabled())
                    line(canvas, xAxis, px(x), content.top, px(x), content.bottom, true);
                if (xAxis.isDrawLabelsEnabled()) {
                    labelPaint(Paint.Align.CENTER);
                    canvas.drawText(format(xAxis.getValueFormatter(), x), px(x), content.bottom + gap + paint.getTextSize(), paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled())
                line(canvas, xAxis, content.left, content.bottom, content.right, content.bottom, false);
        }

        drawSeries(canvas);

        if (marker != null && highlighted != null) {
            marker.refreshContent(highlighted, new Highlight());
            marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    private void line(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2, boolean grid) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(grid ? axis.getGridColor() : axis.getAxisLineColor());
        paint.setStrokeWidth((grid ? axis.getGridLineWidth() : axis.getAxisLineWidth()) * density);
        float[] dashes = axis.getGridDashes();
        paint.setPathEffect(grid && dashes != null ? new DashPathEffect(new float[]{dashes[0] * density, dashes[1] * density}, dashes[2]) : null);
        canvas.drawLine(x1, y1, x2, y2, paint);
        paint.setPathEffect(null);
    }

    private void labelPaint(Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        // Axis labels always use this grey, where MPAndroidChart uses each axis's text colour,
        // which is black by default.
        paint.setColor(0xFF444444);
        paint.setTextSize(10 * density);
        paint.setTextAlign(align);
    }

    /** A tap shows the marker over the nearest entry; a tap on the same entry hides it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || marker == null || content.isEmpty())
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                for (Entry e : data.getDataSetByIndex(i).getValues()) {
                    if (nearest == null || Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(nearest.getX()) - event.getX()))
                        nearest = e;
                }
            }
            highlighted = nearest == highlighted ? null : nearest;
            invalidate();
        }
        return true;
    }
}
