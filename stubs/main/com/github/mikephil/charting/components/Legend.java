// Stand-in for the unserved MPAndroidChart library: the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
