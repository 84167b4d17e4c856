/*
 * Holds typed references to the meter tab's views so callers reach them without repeated lookups.
 * bind searches the root's children once, in a fixed order, and hands the results to the
 * constructor. The constructor stores them in final fields, which never change afterwards.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;

import androidx.viewbinding.ViewBindings;

/**
 * Meter tab: the active meter's fields above the list of the customer's meters.
 */
public final class FragmentScMeterInfoBinding {
  public final LinearLayout root;

  public final RecyclerView rvMeterList;

  public final TextView tvActiveMeter;

  public final TextView tvCommissionDate;

  public final TextView tvMeterInstallDate;

  public final TextView tvMeterSerialNumber;

  public final TextView tvPendingInvoice;

  /**
   * The constructor stores its arguments as given, without null checks. bind is the path that has
   * already checked each view is non-null before calling it.
   */
  public FragmentScMeterInfoBinding(LinearLayout root, RecyclerView rvMeterList, TextView tvActiveMeter, TextView tvCommissionDate, TextView tvMeterInstallDate, TextView tvMeterSerialNumber, TextView tvPendingInvoice) {
    this.root = root;
    this.rvMeterList = rvMeterList;
    this.tvActiveMeter = tvActiveMeter;
    this.tvCommissionDate = tvCommissionDate;
    this.tvMeterInstallDate = tvMeterInstallDate;
    this.tvMeterSerialNumber = tvMeterSerialNumber;
    this.tvPendingInvoice = tvPendingInvoice;
  }

  /**
   * Looks up every view by id; a missing one fails with its resource name.
   */
  public static FragmentScMeterInfoBinding bind(View rootView) {
    // id tracks the lookup in progress, so the thrown message names the first missing view.
    int id;
    // The labelled block lets each failed lookup jump past the return to the error path. Only a
    // full set of found views ever reaches the constructor.
    missingId: {
      id = R.id.rvMeterList;
      RecyclerView rvMeterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMeterList == null) {
        break missingId;
      }

      id = R.id.tvActiveMeter;
      TextView tvActiveMeter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActiveMeter == null) {
        break missingId;
      }

      id = R.id.tvCommissionDate;
      TextView tvCommissionDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionDate == null) {
        break missingId;
      }

      id = R.id.tvMeterInstallDate;
      TextView tvMeterInstallDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeterInstallDate == null) {
        break missingId;
      }

      id = R.id.tvMeterSerialNumber;
      TextView tvMeterSerialNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeterSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvPendingInvoice;
      TextView tvPendingInvoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPendingInvoice == null) {
        break missingId;
      }

      // The root is cast, not searched for, so rootView itself must be a LinearLayout. Any other
      // root type throws ClassCastException here, and only after all six child lookups have
      // succeeded.
      return new FragmentScMeterInfoBinding((LinearLayout) rootView, rvMeterList, tvActiveMeter, tvCommissionDate, tvMeterInstallDate, tvMeterSerialNumber, tvPendingInvoice);
    }
    // This is reached only through a break, so id still holds the lookup that returned null. For
    // example, a layout without tvCommissionDate stops after the third lookup and reports that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
