/*
 * Binds the fragment_sc_gas_daily layout, whose LinearLayout root holds two date fields, a search
 * icon, a list and two text totals. inflate has no parent or attach option and passes the inflated
 * root straight to bind. bind fetches the six children in a fixed order and either builds the
 * binding or throws at the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;

import androidx.viewbinding.ViewBindings;

/**
 * Daily consumption: the date range with its search icon, the totals and the list of days.
 */
public final class FragmentScGasDailyBinding {
  public final LinearLayout root;

  public final EditText etEndTimeDateD;

  public final EditText etStartTimeDateD;

  public final ImageView ivSearchD;

  public final RecyclerView rvGasDailyList;

  public final TextView tvDailyAverage;

  public final TextView tvTotalConsumtion;

  /**
   * Assigns the references without checks; the non-null guarantee comes only from bind.
   */
  public FragmentScGasDailyBinding(LinearLayout root, EditText etEndTimeDateD, EditText etStartTimeDateD, ImageView ivSearchD, RecyclerView rvGasDailyList, TextView tvDailyAverage, TextView tvTotalConsumtion) {
    this.root = root;
    this.etEndTimeDateD = etEndTimeDateD;
    this.etStartTimeDateD = etStartTimeDateD;
    this.ivSearchD = ivSearchD;
    this.rvGasDailyList = rvGasDailyList;
    this.tvDailyAverage = tvDailyAverage;
    this.tvTotalConsumtion = tvTotalConsumtion;
  }

  /**
   * Inflates fragment_sc_gas_daily without a parent.
   */
  public static FragmentScGasDailyBinding inflate(LayoutInflater inflater) {
    // Since no parent is given, the root's layout_ attributes produce no layout params, and
    // callers that need the view attached must add it themselves.
    return bind(inflater.inflate(R.layout.fragment_sc_gas_daily, null, false));
  }

  /**
   * Looks up every view by id; a missing one fails with its resource name.
   */
  public static FragmentScGasDailyBinding bind(View rootView) {
    // id tracks the lookup in progress, so the thrown message names the first missing view.
    int id;
    missingId: {
      id = R.id.etEndTimeDateD;
      // The explicit casts add nothing to the generic return type; a view of the wrong class under
      // this id still fails here with ClassCastException.
      EditText etEndTimeDateD = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEndTimeDateD == null) {
        break missingId;
      }

      id = R.id.etStartTimeDateD;
      EditText etStartTimeDateD = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etStartTimeDateD == null) {
        break missingId;
      }

      id = R.id.ivSearchD;
      ImageView ivSearchD = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchD == null) {
        break missingId;
      }

      id = R.id.rvGasDailyList;
      RecyclerView rvGasDailyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGasDailyList == null) {
        break missingId;
      }

      id = R.id.tvDailyAverage;
      TextView tvDailyAverage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyAverage == null) {
        break missingId;
      }

      id = R.id.tvTotalConsumtion;
      TextView tvTotalConsumtion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalConsumtion == null) {
        break missingId;
      }

      // All six lookups passed. The two EditTexts and the two TextViews must keep the
      // constructor's order, because a swap would compile but wire the wrong views.
      return new FragmentScGasDailyBinding((LinearLayout) rootView, etEndTimeDateD, etStartTimeDateD, ivSearchD, rvGasDailyList, tvDailyAverage, tvTotalConsumtion);
    }
    // The message shows the missing id as a package:id/name string; if the id is absent from the
    // resources, getResourceName throws first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
