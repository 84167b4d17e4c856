/*
 * Only holds the views passed to its constructor and looks nothing up, so the caller finds every
 * view itself. Nothing checks the arguments: a field is null whenever null is passed for it, and
 * nothing here ties rootView to rootLayout.
 */
package databinding;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;

/**
 * Sales history screen: the date fields, the channel spinner, search, the list with its loader
 * and the two totals. rootView and rootLayout are the same RelativeLayout.
 */
public final class FragmentSalesHistoryBinding {
  public final RelativeLayout rootView;

  public final EditText etEndTimeDate;

  public final EditText etStartTimeDate;

  public final AppCompatImageView iVSearch;

  public final SmartMaterialSpinner mySpinner;

  public final RelativeLayout rootLayout;

  /**
   * Nothing here sets an adapter or a layout manager; the list is handed over as it is.
   */
  public final RecyclerView rvSalesHistory;

  /**
   * A ProgressBar despite the tv prefix, so it takes visibility or progress, not text.
   */
  public final ProgressBar tvProgressBar;

  public final TextView tvTotalAmountHistory;

  public final TextView tvTotalNumberTransaction;

  public FragmentSalesHistoryBinding(RelativeLayout rootView, EditText etEndTimeDate,
      EditText etStartTimeDate, AppCompatImageView iVSearch, SmartMaterialSpinner mySpinner,
      RelativeLayout rootLayout, RecyclerView rvSalesHistory, ProgressBar tvProgressBar,
      TextView tvTotalAmountHistory, TextView tvTotalNumberTransaction) {
    this.rootView = rootView;
    this.etEndTimeDate = etEndTimeDate;
    this.etStartTimeDate = etStartTimeDate;
    this.iVSearch = iVSearch;
    this.mySpinner = mySpinner;
    this.rootLayout = rootLayout;
    this.rvSalesHistory = rvSalesHistory;
    this.tvProgressBar = tvProgressBar;
    this.tvTotalAmountHistory = tvTotalAmountHistory;
    this.tvTotalNumberTransaction = tvTotalNumberTransaction;
  }
}
