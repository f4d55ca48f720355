// Stand-in for MPAndroidChart's YAxis (the library is not served); the stand-in draws no axes.
package com.github.mikephil.charting.components;

public class YAxis extends XAxis {
    private float granularity = 1f;
    private float axisMinimum = 0f;

    public float getGranularity() { return granularity; }

    public void setGranularity(float granularity) { this.granularity = granularity; }

    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMinimum(float axisMinimum) { this.axisMinimum = axisMinimum; }
}
