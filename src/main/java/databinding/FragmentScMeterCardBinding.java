package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Card tab: the delete and add actions, the active card number and the list of the customer's
 * cards. Built by the fragment.
 */
public final class FragmentScMeterCardBinding {
  public final LinearLayout root;

  public final LinearLayout cfLlDelete;

  public final LinearLayout cvAdd;

  public final CardView llCardInformation;

  public final RecyclerView rvTransactionRechargeList;

  public final TextView tvAdd;

  public final TextView tvCardNoInit;

  public final TextView tvDelete;

  public FragmentScMeterCardBinding(LinearLayout root, LinearLayout cfLlDelete, LinearLayout cvAdd, CardView llCardInformation, RecyclerView rvTransactionRechargeList, TextView tvAdd, TextView tvCardNoInit, TextView tvDelete) {
    this.root = root;
    this.cfLlDelete = cfLlDelete;
    this.cvAdd = cvAdd;
    this.llCardInformation = llCardInformation;
    this.rvTransactionRechargeList = rvTransactionRechargeList;
    this.tvAdd = tvAdd;
    this.tvCardNoInit = tvCardNoInit;
    this.tvDelete = tvDelete;
  }
}
