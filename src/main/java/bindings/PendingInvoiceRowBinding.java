package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One pending invoice: its date, notes and balance. Built by the adapter.
 */
public final class PendingInvoiceRowBinding {
  public final LinearLayout rootView;

  public final TextView dateTimeText;

  public final TextView statusText;

  public final TextView amountText;

  public PendingInvoiceRowBinding(LinearLayout rootView, TextView dateTimeText, TextView statusText, TextView amountText) {
    this.rootView = rootView;
    this.dateTimeText = dateTimeText;
    this.statusText = statusText;
    this.amountText = amountText;
  }
}
