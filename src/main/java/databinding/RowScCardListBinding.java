package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One card of the customer: number, issue date, status and its delete button. Built by the adapter.
 */
public final class RowScCardListBinding {
  public final LinearLayout rootView;

  public final Button adapterDelete;

  public final LinearLayout llCardInformation;

  public final TextView statusTV;

  public final TextView tvCardNoInit;

  public final TextView tvIssueDate;

  public RowScCardListBinding(LinearLayout rootView, Button adapterDelete, LinearLayout llCardInformation, TextView statusTV, TextView tvCardNoInit, TextView tvIssueDate) {
    this.rootView = rootView;
    this.adapterDelete = adapterDelete;
    this.llCardInformation = llCardInformation;
    this.statusTV = statusTV;
    this.tvCardNoInit = tvCardNoInit;
    this.tvIssueDate = tvIssueDate;
  }
}
