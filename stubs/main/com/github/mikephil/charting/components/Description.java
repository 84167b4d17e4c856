// Stand-in for the unserved MPAndroidChart library: the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
