// Stand-in for MPAndroidChart's BarChart (the library is not served): draws one bar per entry,
// highlights one, and reports a tapped or highlighted bar to its listener. Only the members the
// app calls are here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class BarChart extends View {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private OnChartValueSelectedListener listener;
    private BarData data;
    private BarEntry highlighted;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub, whereas the library's chart turns pinch and drag scaling on or
     * off.
     */
    public void setScaleEnabled(boolean enabled) { }

    /**
     * Does nothing in this stub, unlike the library, which animates the bars over the given time.
     */
    public void animateY(int durationMillis) { }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { this.listener = listener; }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public BarEntry getHighlighted() { return highlighted; }

    /** Highlights the bar at x and tells the listener, as a tap on it would. */
    public void highlightValue(float x, int dataSetIndex) {
        // The index is not checked here. The library highlights nothing for an index outside its
        // data sets.
        highlighted = null;
        if (data != null) {
            for (BarEntry entry : data.getDataSet().getEntries()) {
                if (entry.getX() == x) highlighted = entry;
            }
        }
        invalidate();
        if (listener == null) return;
        if (highlighted == null) listener.onNothingSelected();
        else listener.onValueSelected(highlighted, new Highlight(highlighted.getX(), highlighted.getY(), dataSetIndex));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && data != null && !data.getDataSet().getEntries().isEmpty()) {
            List<BarEntry> entries = data.getDataSet().getEntries();
            // Picks the bar by splitting the width into equal slots, not through the library's
            // axis transform.
            int index = (int) (event.getX() / getWidth() * entries.size());
            highlightValue(entries.get(Math.max(0, Math.min(entries.size() - 1, index))).getX(), 0);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSet().getEntries().isEmpty()) return;
        List<BarEntry> entries = data.getDataSet().getEntries();
        float max = 0f;
        for (BarEntry entry : entries) max = Math.max(max, entry.getY());
        float slot = (float) getWidth() / entries.size();
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            boolean selected = entry == highlighted;
            paint.setColor(selected ? data.getDataSet().getHighLightColor() : data.getDataSet().getColor());
            if (selected) paint.setAlpha(data.getDataSet().getHighLightAlpha());
            float top = max == 0f ? getHeight() : getHeight() * (1f - entry.getY() / max);
            canvas.drawRect(i * slot + slot * 0.15f, top, (i + 1) * slot - slot * 0.15f, getHeight(), paint);
        }
    }
}
