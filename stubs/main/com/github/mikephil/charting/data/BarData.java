// Stand-in for the unserved MPAndroidChart library: the series a bar chart shows.
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet[] dataSets;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = dataSets;
    }
}
