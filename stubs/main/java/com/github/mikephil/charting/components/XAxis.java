// Stand-in for MPAndroidChart's XAxis (the library is not served); the stand-in draws no axes.
package com.github.mikephil.charting.components;

public class XAxis {
    public void setDrawLabels(boolean enabled) { }

    public void setDrawGridLines(boolean enabled) { }
}
