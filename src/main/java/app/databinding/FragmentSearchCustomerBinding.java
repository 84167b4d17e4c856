/*
 * Holds the views of the customer search form in public final fields, so callers reach them
 * without repeated lookups. The constructor is the only way in: it copies each argument into the
 * field of the same name and checks nothing. Whatever the caller passes, null included, is what
 * the fields hold for the object's life. The class does no inflating or view lookup of its own.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Customer search form: prepaid code and meter number inputs with their check icons and error
 * labels, the search, card and clear buttons, and the result list. Built by the fragment.
 */
public final class FragmentSearchCustomerBinding {
  public final LinearLayout root;

  public final MaterialButton btnSearch;

  public final AppCompatEditText etCardNo;

  public final AppCompatEditText etCustomerCode;

  public final AppCompatEditText etMeterSerialNo;

  public final AppCompatEditText etPrepaidCode;

  public final AppCompatImageView ivMeter;

  public final AppCompatImageView ivPrepaid;

  public final LinearLayoutCompat llMeterNo;

  public final LinearLayoutCompat llPrepaid;

  public final AppCompatTextView meterNumberErrorTV;

  public final AppCompatTextView prepaidCodeErrorTV;

  public final RecyclerView rvAccountList;

  /**
   * Typed as MaterialButton, as is tvClear below, so both take button calls and styling, not only
   * text view calls.
   */
  public final MaterialButton tvCard;

  public final MaterialButton tvClear;

  public final TextView tvNoDataFound;

  /**
   * Parameters follow the field order exactly. Four parameters are AppCompatEditText and three are
   * MaterialButton, so swapping two of the same type compiles and silently wires the wrong view.
   */
  public FragmentSearchCustomerBinding(LinearLayout root, MaterialButton btnSearch, AppCompatEditText etCardNo, AppCompatEditText etCustomerCode, AppCompatEditText etMeterSerialNo, AppCompatEditText etPrepaidCode, AppCompatImageView ivMeter, AppCompatImageView ivPrepaid, LinearLayoutCompat llMeterNo, LinearLayoutCompat llPrepaid, AppCompatTextView meterNumberErrorTV, AppCompatTextView prepaidCodeErrorTV, RecyclerView rvAccountList, MaterialButton tvCard, MaterialButton tvClear, TextView tvNoDataFound) {
    this.root = root;
    this.btnSearch = btnSearch;
    this.etCardNo = etCardNo;
    this.etCustomerCode = etCustomerCode;
    this.etMeterSerialNo = etMeterSerialNo;
    this.etPrepaidCode = etPrepaidCode;
    this.ivMeter = ivMeter;
    this.ivPrepaid = ivPrepaid;
    this.llMeterNo = llMeterNo;
    this.llPrepaid = llPrepaid;
    this.meterNumberErrorTV = meterNumberErrorTV;
    this.prepaidCodeErrorTV = prepaidCodeErrorTV;
    this.rvAccountList = rvAccountList;
    this.tvCard = tvCard;
    this.tvClear = tvClear;
    this.tvNoDataFound = tvNoDataFound;
  }
}
