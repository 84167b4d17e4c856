/*
 * Keeps typed references to the fourteen child views of the fragment_add_gas layout plus its
 * LinearLayoutCompat root. The only inflate takes a parent and an attach flag, builds the tree,
 * optionally adds it to the parent and hands the root to bind. bind resolves the ids in
 * declaration order and stops at the first one that is missing, reporting it by resource name.
 * Three of the bound views are LinearLayoutCompat containers, which callers can address as a whole
 * as well as through the text views inside them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

/**
 * The recharge screen (fragment_add_gas): the card's customer, the minimum and due amounts, the
 * chosen amount (from the list or typed), the payment channels, the recharge and gas volume, and
 * the recharge button.
 */
public final class FragmentAddGasBinding {
  /**
   * Set from the view bind receives; that view must be a LinearLayoutCompat or the cast in bind
   * throws ClassCastException.
   */
  public final LinearLayoutCompat root;

  public final AppCompatTextView tvPrepaidCode;

  public final AppCompatTextView tvMeterSerialNo;

  public final AppCompatTextView tvMinRecharge;

  public final AppCompatTextView tvDueAmount;

  public final LinearLayoutCompat selectedAmountLayout;

  public final AppCompatTextView tvSelectedAmount;

  public final AppCompatEditText etManualAmount;

  public final RecyclerView channelRecyclerView;

  public final LinearLayoutCompat selectedAmountSummaryLayout;

  public final AppCompatTextView tvSelectedAmountSummary;

  public final LinearLayoutCompat rechargeAmountLayout;

  public final AppCompatTextView tvRechargeAmount;

  public final AppCompatTextView tvGasVolume;

  public final AppCompatButton btnRecharge;

  /**
   * Assigns the references unchecked and in parameter order; only bind checks that each view was
   * found.
   */
  public FragmentAddGasBinding(LinearLayoutCompat root,
      AppCompatTextView tvPrepaidCode,
      AppCompatTextView tvMeterSerialNo,
      AppCompatTextView tvMinRecharge,
      AppCompatTextView tvDueAmount,
      LinearLayoutCompat selectedAmountLayout,
      AppCompatTextView tvSelectedAmount,
      AppCompatEditText etManualAmount,
      RecyclerView channelRecyclerView,
      LinearLayoutCompat selectedAmountSummaryLayout,
      AppCompatTextView tvSelectedAmountSummary,
      LinearLayoutCompat rechargeAmountLayout,
      AppCompatTextView tvRechargeAmount,
      AppCompatTextView tvGasVolume,
      AppCompatButton btnRecharge) {
    this.root = root;
    this.tvPrepaidCode = tvPrepaidCode;
    this.tvMeterSerialNo = tvMeterSerialNo;
    this.tvMinRecharge = tvMinRecharge;
    this.tvDueAmount = tvDueAmount;
    this.selectedAmountLayout = selectedAmountLayout;
    this.tvSelectedAmount = tvSelectedAmount;
    this.etManualAmount = etManualAmount;
    this.channelRecyclerView = channelRecyclerView;
    this.selectedAmountSummaryLayout = selectedAmountSummaryLayout;
    this.tvSelectedAmountSummary = tvSelectedAmountSummary;
    this.rechargeAmountLayout = rechargeAmountLayout;
    this.tvRechargeAmount = tvRechargeAmount;
    this.tvGasVolume = tvGasVolume;
    this.btnRecharge = btnRecharge;
  }

  /**
   * There is no parent-less overload, so callers always state the parent and whether to attach.
   */
  public static FragmentAddGasBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is still given to the inflater even though attach is false, so the root gets
    // layout params suited to that parent whether or not it is added.
    View root = inflater.inflate(R.layout.fragment_add_gas, parent, false);
    if (attachToParent) {
      // Adding by hand keeps root as the inflated layout rather than the parent; a null parent
      // with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID must be present; the thrown message names the first missing view.
   */
  public static FragmentAddGasBinding bind(View rootView) {
    // Holds the id being looked up, so the error path below knows which one failed.
    int id;
    // Any break leaves this block early and skips the constructor call, so a partly bound instance
    // is never created.
    missingId: {
      id = R.id.tvPrepaidCode;
      AppCompatTextView tvPrepaidCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepaidCode == null) {
        break missingId;
      }

      id = R.id.tvMeterSerialNo;
      AppCompatTextView tvMeterSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterSerialNo == null) {
        break missingId;
      }

      id = R.id.tvMinRecharge;
      AppCompatTextView tvMinRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvMinRecharge == null) {
        break missingId;
      }

      id = R.id.tvDueAmount;
      AppCompatTextView tvDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDueAmount == null) {
        break missingId;
      }

      id = R.id.selectedAmountLayout;
      LinearLayoutCompat selectedAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedAmountLayout == null) {
        break missingId;
      }

      id = R.id.tvSelectedAmount;
      AppCompatTextView tvSelectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAmount == null) {
        break missingId;
      }

      // The lookup's declared type drives the generic cast; if this id named a view of another
      // class, the mismatch would only surface as a ClassCastException at this assignment.
      id = R.id.etManualAmount;
      AppCompatEditText etManualAmount = ViewBindings.findChildViewById(rootView, id);
      if (etManualAmount == null) {
        break missingId;
      }

      id = R.id.channelRecyclerView;
      RecyclerView channelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectedAmountSummaryLayout;
      LinearLayoutCompat selectedAmountSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedAmountSummaryLayout == null) {
        break missingId;
      }

      id = R.id.tvSelectedAmountSummary;
      AppCompatTextView tvSelectedAmountSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAmountSummary == null) {
        break missingId;
      }

      id = R.id.rechargeAmountLayout;
      LinearLayoutCompat rechargeAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmountLayout == null) {
        break missingId;
      }

      id = R.id.tvRechargeAmount;
      AppCompatTextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tvGasVolume;
      AppCompatTextView tvGasVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvGasVolume == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      AppCompatButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      // All fourteen lookups passed. Nine of the arguments share the type AppCompatTextView, so
      // their order must match the constructor exactly; a swap still compiles but wires the wrong
      // views.
      return new FragmentAddGasBinding((LinearLayoutCompat) rootView, tvPrepaidCode, tvMeterSerialNo, tvMinRecharge, tvDueAmount, selectedAmountLayout, tvSelectedAmount, etManualAmount, channelRecyclerView, selectedAmountSummaryLayout, tvSelectedAmountSummary, rechargeAmountLayout, tvRechargeAmount, tvGasVolume, btnRecharge);
    }
    // Turns the numeric id into a readable package:id/name string for the exception message; an id
    // unknown to the resources makes this call throw its own exception first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
