/*
 * Holds a linear-layout root and the bar chart inside it, both set once by the constructor and
 * then read directly.
 */
package app.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.github.mikephil.charting.charts.BarChart;

public final class BarChartBinding {
  public final LinearLayoutCompat root;

  public final BarChart barChart;

  public BarChartBinding(LinearLayoutCompat root, BarChart barChart) {
    this.root = root;
    this.barChart = barChart;
  }
}
