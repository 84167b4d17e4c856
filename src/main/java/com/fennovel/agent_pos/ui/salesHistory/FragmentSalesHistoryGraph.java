/*
 * Shows a bar chart of sales data on a screen that hides the activity's menu icon and shows its
 * back button. onCreateView inflates the layout and stores a binding. onViewCreated fills
 * scoreList with five fixed entries, styles the chart, and turns each entry into a bar whose x
 * value is its index and whose height is its sales counter. The x axis labels come from
 * MyAxisFormatter, which reads the same scoreList to show each entry's total amount. Back clicks
 * call the activity's onBackPressed.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import app.databinding.BarChartBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.SalesData;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.viewbinding.ViewBindings;

public final class FragmentSalesHistoryGraph extends Fragment {
	/**
	 * Set in onCreateView; getBinding throws UninitializedPropertyAccessException if read before
	 * that.
	 */
	public BarChartBinding binding;

	public ImageView ivBackButton;

	public ImageView ivMenu;

	/**
	 * Shared state: it is filled in onViewCreated and read later by MyAxisFormatter each time axis
	 * labels are drawn.
	 */
	private ArrayList<SalesData> scoreList = new ArrayList();

	public FragmentSalesHistoryGraph() {
	}

	public final BarChartBinding getBinding() {
		BarChartBinding value = this.binding;
		if (value != null) {
			return value;
		} else Intrinsics.throwUninitializedPropertyAccessException("binding");
			// Not reached in practice, because the preceding call always throws.
			return null;
	}

	public final void setBinding(BarChartBinding barChartBinding) {
		Intrinsics.checkNotNullParameter(barChartBinding, "<set-?>");
		this.binding = barChartBinding;
	}

	public final ImageView getIvBackButton() {
		ImageView value = this.ivBackButton;
		if (value != null) {
			return value;
		} else Intrinsics.throwUninitializedPropertyAccessException("ivBackButton");
			return null;
	}

	public final void setIvBackButton(ImageView imageView) {
		Intrinsics.checkNotNullParameter(imageView, "<set-?>");
		this.ivBackButton = imageView;
	}

	public final ImageView getIvMenu() {
		ImageView value = this.ivMenu;
		if (value != null) {
			return value;
		} else Intrinsics.throwUninitializedPropertyAccessException("ivMenu");
			return null;
	}

	public final void setIvMenu(ImageView imageView) {
		Intrinsics.checkNotNullParameter(imageView, "<set-?>");
		this.ivMenu = imageView;
	}

	/**
	 * Replaces the contents of scoreList with five fixed entries and returns that same list instance.
	 */
	private final ArrayList<SalesData> getScoreList() {
		this.scoreList.clear();
		this.scoreList.add(new SalesData(5, 56));
		this.scoreList.add(new SalesData(6, 75));
		this.scoreList.add(new SalesData(8, 85));
		this.scoreList.add(new SalesData(5, 45));
		this.scoreList.add(new SalesData(10, 63));
		return this.scoreList;
	}

	@Override
	public View onCreateView(
		LayoutInflater layoutInflater,
		ViewGroup viewGroup,
		Bundle bundle
	) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
		// Inflated with no parent, so the root's layout params are not resolved against the
		// container; the fragment framework attaches the returned root itself.
		View inflate = getLayoutInflater().inflate(R.layout.fragment_sales_history_graph, null, false);
		int i = R.id.barChart;
		BarChart barChart = (BarChart) ViewBindings.findChildViewById(inflate, R.id.barChart);
		if (barChart != null) {
			setBinding(new BarChartBinding((LinearLayoutCompat) inflate, barChart));
			return getBinding().root;
		}
		// Thrown when the layout has no barChart child, with that ID's resource name in the
		// message.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
			.getResourceName(i)));
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		// Looks the icons up on the activity, not on this fragment's view; a missing ID fails the
		// not-null check with NullPointerException.
		View viewFindViewById = requireActivity().findViewById(R.id.ivMenu);
		Intrinsics.checkNotNullExpressionValue(viewFindViewById, "requireActivity().findViewById(R.id.ivMenu)");
		setIvMenu((ImageView) viewFindViewById);
		// Hides the activity's menu icon on this screen.
		getIvMenu().setVisibility(View.GONE);
		View viewFindViewById2 = requireActivity().findViewById(R.id.ivBackButton);
		Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "requireActivity().findViewById(R.id.ivBackButton)");
		setIvBackButton((ImageView) viewFindViewById2);
		// Shows the back button while this fragment is active.
		getIvBackButton().setVisibility(View.VISIBLE);
		getIvBackButton().setOnClickListener(v -> onBackButtonClick(this, v));
		// getScoreList refills and returns the same list instance, so this assignment keeps the
		// object that the formatter reads.
		this.scoreList = getScoreList();
		initBarChart();
		ArrayList arrayList = new ArrayList();
		int size = this.scoreList.size();
		// Index i becomes the bar's x value, so the five entries sit at x 0 to 4; heights come
		// from getSalesCounter, for example 5, 6, 8, 5 and 10.
		for (int i = 0; i < size; i++) {
			Object obj = this.scoreList.get(i);
			Intrinsics.checkNotNullExpressionValue(obj, "scoreList[i]");
			SalesData salesData = (SalesData) obj;
			arrayList.add(new BarEntry((float) i, (float) salesData.getSalesCounter()));
		}

		// The empty label matters little, because initBarChart disables the legend.
		BarDataSet barDataSet = new BarDataSet(arrayList, "");
		int[] iArr = ColorTemplate.COLORFUL_COLORS;
		// Passes a copy of the shared template array, so edits made through the data set cannot
		// alter ColorTemplate.COLORFUL_COLORS.
		barDataSet.setColors(Arrays.copyOf(iArr, iArr.length));
		BarData barData = new BarData(barDataSet);
		getBinding().barChart.setData(barData);
		// Forces a redraw so the new data shows at once.
		getBinding().barChart.invalidate();
	}

	private final void initBarChart() {
		getBinding().barChart.getAxisLeft().setDrawGridLines(false);
		XAxis xAxis = getBinding().barChart.getXAxis();
		Intrinsics.checkNotNullExpressionValue(xAxis, "binding.barChart.xAxis");
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		getBinding().barChart.getAxisRight().setEnabled(false);
		getBinding().barChart.getLegend().setEnabled(false);
		getBinding().barChart.getDescription().setEnabled(false);
		// Animates the bars growing vertically over 3000 milliseconds.
		getBinding().barChart.animateY(3000);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
		xAxis.setValueFormatter(new FragmentSalesHistoryGraph.MyAxisFormatter());
		xAxis.setDrawLabels(true);
		// A granularity of 1 keeps labels at whole-number x values, which match the integer bar
		// indices used by the formatter.
		xAxis.setGranularity(1.0f);
		xAxis.setLabelRotationAngle(90.0f);
	}

	public static void onBackButtonClick(FragmentSalesHistoryGraph graph, View view) {
		handleBackPressed(graph, view);
	}

	/**
	 * Takes the fragment explicitly because it is static; this null check throws if the lambda
	 * passed no fragment.
	 */
	private static final void handleBackPressed(FragmentSalesHistoryGraph this$0, View view) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.requireActivity().onBackPressed();
	}

	/**
	 * Inner, not static, so it reads the enclosing fragment's current scoreList when each label is
	 * requested.
	 */
	public final class MyAxisFormatter extends IndexAxisValueFormatter {
		@Override
		public String getAxisLabel(
			float f,
			AxisBase axisBase
		) {
			// Truncates the axis value to an index. For example, 2.0 selects the third entry, and
			// any index of 5 or more gets an empty label.
			int i = (int) f;
			Log.d("Check", "getAxisLabel: index " + i);
			// A negative axis value gives a negative index that passes this check, and get then
			// throws IndexOutOfBoundsException.
			return i < scoreList.size() ? String.valueOf(((SalesData) scoreList.get(i)).getTotalAmount()) : "";
		}
	}
}
