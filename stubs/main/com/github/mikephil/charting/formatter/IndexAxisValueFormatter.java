// Stand-in for the unserved MPAndroidChart library: gives each axis value its label (none unless a subclass says).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class IndexAxisValueFormatter {
    public String getAxisLabel(float value, AxisBase axis) {
        return "";
    }
}
