/*
 * Spinner adapter over Channel items that supplies the same row layout for both the closed spinner
 * and its dropdown. Both getView and getDropDownView delegate to initView. initView inflates
 * spinner_item against the parent's context, checks that both child views exist and writes the
 * channel's name into the text view. A layout that lacks either child throws NullPointerException
 * naming the missing resource.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.salesHistory.Channel;

import java.util.List;

import androidx.viewbinding.ViewBindings;

public final class ChannelListForSalesHistoryAdapter extends ArrayAdapter<Channel> {
	public ChannelListForSalesHistoryAdapter(Context context, List<Channel> countryList) {
		// Resource id 0 is passed because rows are built in initView, never from a layout id given
		// to ArrayAdapter.
		super(context, 0, countryList);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(countryList, "countryList");
	}

	@Override
	public View getDropDownView(int i, View view, ViewGroup viewGroup) {
		Intrinsics.checkNotNullParameter(viewGroup, "parent");
		return initView(i, view, viewGroup);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		Intrinsics.checkNotNullParameter(viewGroup, "parent");
		return initView(i, view, viewGroup);
	}

	private View initView(int i, View view, ViewGroup viewGroup) {
		// Looks up the item at this position; checkNotNull below throws if the list holds a null
		// entry.
		Channel country = getItem(i);
		if (view == null) {
			LayoutInflater
				.from(getContext())
				.inflate(R.layout.spinner_item, viewGroup, false);
		}

		View inflate = LayoutInflater.from(viewGroup.getContext())
			.inflate(R.layout.spinner_item, viewGroup, false);
		// Tracks which ID was checked last, so the exception names the right one: it remains
		// countryImage if the image view is absent and becomes countryName if only the text view
		// is absent.
		int i2 = R.id.countryImage;
		ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.countryImage);
		if (imageView != null) {
			i2 = R.id.countryName;
			TextView countryName = (TextView) ViewBindings.findChildViewById(inflate, R.id.countryName);
			if (countryName != null) {
				// The root of spinner_item must be a ConstraintLayout, or this cast throws
				// ClassCastException.
				ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
				Intrinsics.checkNotNull(country);
				countryName.setText(country.getName());
				Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
				return constraintLayout;
			}
		}
		// Reached only when one of the two child views is missing from the inflated layout.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
			.getResourceName(i2)));
	}
}
