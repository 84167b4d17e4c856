/*
 * Holds the views of the customer information page in final fields set once by the constructor:
 * eight text views for the customer's details, a tab strip and a view pager. The constructor
 * stores its arguments as given, with no checks. Nothing in this class links the tab strip to the
 * pager, so any such linking happens outside it.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Customer information header (codes, name, meter, address, mobile, status, commissioning date)
 * above the tab strip and its pager. Built by the fragment.
 */
public final class FragmentSearchInformationBinding {
  public final LinearLayout root;

  public final TabLayout tabLayoutInformation;

  public final TextView tvAddress;

  public final TextView tvCommissionDateDetails;

  public final TextView tvCustomerCodeDetails;

  public final TextView tvCustomerName;

  public final TextView tvMeterNo;

  public final TextView tvMobileNumber;

  public final TextView tvPrepaidCodeDetails;

  public final TextView tvStatus;

  public final ViewPager viewpagerInformation;

  /**
   * Between the tab strip and the pager come eight TextView parameters. A mix-up among them
   * compiles and shows a detail in the wrong place, so keep them in the field order.
   */
  public FragmentSearchInformationBinding(LinearLayout root, TabLayout tabLayoutInformation, TextView tvAddress, TextView tvCommissionDateDetails, TextView tvCustomerCodeDetails, TextView tvCustomerName, TextView tvMeterNo, TextView tvMobileNumber, TextView tvPrepaidCodeDetails, TextView tvStatus, ViewPager viewpagerInformation) {
    this.root = root;
    this.tabLayoutInformation = tabLayoutInformation;
    this.tvAddress = tvAddress;
    this.tvCommissionDateDetails = tvCommissionDateDetails;
    this.tvCustomerCodeDetails = tvCustomerCodeDetails;
    this.tvCustomerName = tvCustomerName;
    this.tvMeterNo = tvMeterNo;
    this.tvMobileNumber = tvMobileNumber;
    this.tvPrepaidCodeDetails = tvPrepaidCodeDetails;
    this.tvStatus = tvStatus;
    this.viewpagerInformation = viewpagerInformation;
  }
}
