/*
 * Binds the recharge history tab layout to typed fields. bind looks up the six child views by id
 * in a fixed order, casting each to its expected type, and returns a binding rooted at the given
 * LinearLayout. The first id it cannot find ends the lookup and is reported in the thrown error.
 * The constructor only stores what it is given, so bind is the path that ensures no child field is
 * null.
 */
package com.fennovel.agent_pos.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;

import androidx.viewbinding.ViewBindings;

/**
 * Recharge history tab: the date range with its search icon, the sequence number, the total and
 * the list of recharges.
 */
public final class FragmentScTransRechargeHistoryBinding {
  public final LinearLayout root;

  public final EditText etEndTimeDate;

  public final EditText etStartTimeDate;

  public final ImageView ivSearch;

  public final RecyclerView rvTransactionRechargeList;

  public final TextView tvHistoryNo;

  public final TextView tvTotalAmount;

  public FragmentScTransRechargeHistoryBinding(LinearLayout root, EditText etEndTimeDate, EditText etStartTimeDate, ImageView ivSearch, RecyclerView rvTransactionRechargeList, TextView tvHistoryNo, TextView tvTotalAmount) {
    this.root = root;
    this.etEndTimeDate = etEndTimeDate;
    this.etStartTimeDate = etStartTimeDate;
    this.ivSearch = ivSearch;
    this.rvTransactionRechargeList = rvTransactionRechargeList;
    this.tvHistoryNo = tvHistoryNo;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * Looks up every view by id; a missing one fails with its resource name.
   */
  public static FragmentScTransRechargeHistoryBinding bind(View rootView) {
    // id tracks the lookup in progress, so the thrown message names the first missing view.
    int id;
    missingId: {
      // The end date is looked up before the start date, so a layout missing both reports
      // etEndTimeDate.
      id = R.id.etEndTimeDate;
      // If the view under this id is not an EditText, this cast throws ClassCastException instead
      // of reaching the missing-view error.
      EditText etEndTimeDate = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEndTimeDate == null) {
        break missingId;
      }

      id = R.id.etStartTimeDate;
      EditText etStartTimeDate = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etStartTimeDate == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // This id is written in snake case, unlike the others. The layout must declare exactly
      // rv_transaction_recharge_list, or the lookup fails.
      id = R.id.rv_transaction_recharge_list;
      RecyclerView rvTransactionRechargeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTransactionRechargeList == null) {
        break missingId;
      }

      id = R.id.tvHistoryNo;
      TextView tvHistoryNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryNo == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new FragmentScTransRechargeHistoryBinding((LinearLayout) rootView, etEndTimeDate, etStartTimeDate, ivSearch, rvTransactionRechargeList, tvHistoryNo, tvTotalAmount);
    }
    // getResourceName gives the package:type/name form, so a missing ivSearch is reported as
    // com.fennovel.agent_pos:id/ivSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
