/*
 * Shows a customer's recharge transactions in a list, lets the user pick a start and end date to
 * request and filter that history, and opens a money receipt for a tapped row. The
 * customer-details observer fills the list first. A search sets ConstValue.state to 1, sends the
 * request and re-observes rechargeHistoryMutableLive to keep only rows inside the chosen dates.
 * transactionList always mirrors what the adapter shows, so tap positions index the right row. A
 * row tap opens a confirmation dialog, then a receipt request, then MoneyReceiptActivity. The
 * responseCode observer closes the loading dialog and shows any error code.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.customer_details.Transaction
import com.fennovel.agent_pos.databinding.FragmentScTransRechargeHistoryBinding
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryViewModel
import com.fennovel.agent_pos.ui.search_customer.adapter.ItemClickListenere
import com.fennovel.agent_pos.ui.search_customer.adapter.TransactionRechargeRvAdapter
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class RechargeHistoryFragment : Fragment() {
    lateinit var binding: FragmentScTransRechargeHistoryBinding
    /**
     * Both view models are scoped to the host activity, so responses posted by other screens of
     * the same activity also reach these observers.
     */
    internal val viewModel: SearchCustomerViewModel by activityViewModels()
    internal val salesHistryViewModel: SalesHistoryViewModel by activityViewModels()
    /**
     * Kept so showOrderDialog can dismiss an earlier confirmation before opening a new one.
     */
    private var moneyReceiptDetails: AwesomeDialog? = null
    /**
     * onItemClick reads this by adapter position, so it must be replaced whenever
     * adapter.updateData receives a different list.
     */
    var transactionList: List<Transaction> = ArrayList()

    /**
     * Loading dialog created when a receipt is requested; any of the three response observers
     * below dismisses it.
     */
    var dialouge: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = layoutInflater.inflate(R.layout.fragment_sc_trans_recharge_history, null, false)
        binding = FragmentScTransRechargeHistoryBinding.bind(view)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One adapter instance is shared by all the observers below, which each swap its data.
        val adapter = TransactionRechargeRvAdapter(object : ItemClickListenere{
            override fun onItemClick(position: Int) {
                // Rows without a status_id ignore taps; the row id is passed on as a string for
                // the receipt request.
                if(transactionList[position].status_id!=null){
                    showOrderDialog(transactionList[position].id.toString(), transactionList[position].status_id!!)
                }
            }

        })
        lifecycleScope.launch {
            viewModel.customerDetailsResponseLive.observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    ConstValue.customerDetails = response
                    try {
                        // When transactions is null the !! throws and the empty catch skips the
                        // whole update, leaving the list as it was; the sequence label is set only
                        // for a non-empty list.
                        if (ConstValue.customerDetails?.data?.transactions!!.isNotEmpty()) {
                            binding.tvHistoryNo.text =
                                "Recharge Sequence No: " + ConstValue.customerDetails?.data?.history_no
                        }
                        binding.rvTransactionRechargeList.layoutManager = LinearLayoutManager(context)
                        binding.rvTransactionRechargeList.adapter = adapter
                        transactionList = ConstValue.customerDetails?.data?.transactions!!
                        adapter.updateData(ConstValue.customerDetails?.data?.transactions!!)
                    } catch (e: Exception) {
                    }
                }
            }
        }


        binding.etStartTimeDate.setOnClickListener {
            Log.e("clickAble", "onViewCreated: ")
            // The picker returns its selection as UTC-midnight milliseconds, so formatting in UTC
            // keeps the chosen calendar day on any device time zone; the yyyy-MM-dd text is what
            // the filter later parses.
            val datePicker = MaterialDatePicker.Builder.datePicker().build()
            datePicker.show(childFragmentManager, "DatePicker")
            datePicker.addOnPositiveButtonClickListener { selection ->
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                format.timeZone = TimeZone.getTimeZone("UTC")
                binding.etStartTimeDate.setText(format.format(Date(selection)))
            }
        }
        binding.etEndTimeDate.setOnClickListener {
            Log.e("clickAble", "onViewCreated: ")
            val datePicker = MaterialDatePicker.Builder.datePicker().build()
            datePicker.show(childFragmentManager, "DatePicker")
            datePicker.addOnPositiveButtonClickListener { selection ->
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                format.timeZone = TimeZone.getTimeZone("UTC")
                binding.etEndTimeDate.setText(format.format(Date(selection)))
            }
        }

        // Stores the receipt in the shared ConstValue.printerResponse before opening
        // MoneyReceiptActivity; posting null afterwards keeps a later re-observe from reopening it
        // on the same stale value.
        lifecycleScope.launchWhenCreated {
              salesHistryViewModel.moneyReceiptPaymentResponse.observe(viewLifecycleOwner) { response ->
                  if (response != null) {
                      dialouge?.dismiss()
                      ConstValue.printerResponse = response
                      try {
                          salesHistryViewModel.moneyReceiptPaymentResponse.postValue(null)
                          startActivity(Intent(requireActivity(), MoneyReceiptActivity::class.java))
                      } catch (e: Exception) {
                      }
                  }
              }
        }
        lifecycleScope.launchWhenCreated {
            // Owned by the activity, not the view, so this observer outlives view recreation and
            // is not removed by the search button's removeObservers call.
            viewModel.rechargeHistoryMutableLive.observe(requireActivity()) { response ->
                if (response != null) {
                    dialouge?.dismiss()
                    try {
                        // Only runs after a search has set state to 1. For amounts 150 and 50.5
                        // the label reads "Total Recharge Amount: 200.5 TK"; a non-numeric amount
                        // throws and the catch leaves the label and list unchanged.
                        if (response.data!!.transactions != null && ConstValue.state == 1) {
                            var totalAmount = 0.0
                            for (transaction in response.data!!.transactions!!) {
                                totalAmount += transaction.amount!!.toDouble()
                            }
                            binding.tvTotalAmount.text = "Total Recharge Amount: $totalAmount TK"
                            transactionList = response.data!!.transactions!!
                            adapter.updateData(response.data!!.transactions!!)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        binding.ivSearch.setOnClickListener {
            // validation only checks that both date fields are non-empty.
            if (validation()) {
                ConstValue.customerSearchData?.prepaid_code?.let { Log.i("pprepaidcode", it) }
                // Setting state to 1 enables both recharge-history observers to update the list.
                ConstValue.state = 1
                val sharedPreferences = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
                // Falls back to an empty token when no preferences or no saved token exist.
                val token = sharedPreferences?.getString("token", "") ?: ""
                // With no customer account id no request is sent, though the observer below is
                // still registered.
                ConstValue.customerSearchData?.customer_account_id?.let { accountId ->
                    viewModel.getHourLogRequest(
                        token, accountId, "", "", "", "",
                        binding.etStartTimeDate.text.toString(),
                        binding.etEndTimeDate.text.toString()
                    )
                }
                // Removes only view-owned observers, so repeated searches do not stack filters;
                // the activity-owned observer above stays and also runs on each response.
                viewModel.rechargeHistoryMutableLive.removeObservers(viewLifecycleOwner)
                viewModel.rechargeHistoryMutableLive.observe(viewLifecycleOwner) { response ->
                    if (response != null) {
                        dialouge?.dismiss()
                        try {
                            if (ConstValue.state == 1) {
                                val list = ArrayList<Transaction>()
                                val filteredList = ArrayList<Transaction>()
                                list.addAll(response.data!!.transactions!!)
                                // Keep only transactions paid within the selected start and end dates, both inclusive
                                for (transaction in list) {
                                    val paymentDate = transaction.payment_date
                                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                                    // parse reads only the leading yyyy-MM-dd, so a payment_date
                                    // with a time after it becomes that day's midnight; text that
                                    // does not start with a date throws and the catch skips the
                                    // update.
                                    val date = format.parse(paymentDate)!!
                                    val startDate = format.parse(binding.etStartTimeDate.text.toString())!!
                                    val endDate = format.parse(binding.etEndTimeDate.text.toString())!!
                                    // Traced cases: a payment strictly between the dates passes
                                    // both checks; one on the end day passes through the compareTo
                                    // test; one after the end day fails both and is skipped.
                                    if (date.after(startDate)) {
                                        if (date.before(endDate) || endDate.compareTo(date) == 0) {
                                            filteredList.add(transaction)
                                        }
                                        continue
                                    }
                                    // Reached for payments on or before the start day: a payment
                                    // on the start day is kept here, while an earlier one is
                                    // skipped unless it matches the end date.
                                    if (startDate.compareTo(date) != 0 && endDate.compareTo(date) != 0) {
                                        continue
                                    }
                                    filteredList.add(transaction)
                                }
                                // Row taps index the list on screen, so they read the filtered rows.
                                transactionList = filteredList
                                adapter.updateData(filteredList)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        lifecycleScope.launchWhenCreated {
              viewModel.responseCode.observe(viewLifecycleOwner) { code ->
                  if (code != null) {
                      // "0" and "200" count as success; any other code is shown as a toast and the
                      // view model data is cleared. Resetting to null afterwards keeps the same
                      // code from being shown again.
                      if (code != "0" && code != "200") {
                          dialouge?.dismiss()
                          Toast.makeText(requireContext(), code, Toast.LENGTH_SHORT).show()
                          viewModel.dataClear()
                      } else {
                          dialouge?.dismiss()
                      }
                      viewModel.responseCode.postValue(null)
                  }
              }
        }
    }
    private fun showOrderDialog(paymentId: String, statusId: String) {
        // Closes any earlier confirmation so only one is on screen.
        if(moneyReceiptDetails != null){
            moneyReceiptDetails!!.dismiss()
        }
        moneyReceiptDetails = AwesomeDialog(
            context,
            AwesomeDialog.ButtonLayout.HORIZONTAL
        )
        moneyReceiptDetails!!
            .setNegativeButton("No", null)
            .setPositiveButton("Yes") {
                // Money receipt is only available for status 130
                if (statusId == "130") {
                    // The loading animation shows until the receipt or an error code arrives and
                    // one of the observers dismisses it.
                    dialouge = ConstValue.animation(context!!, 0)
                    salesHistryViewModel.getMoneyReceipt(paymentId)
                } else {
                    Toast.makeText(
                        requireContext(),
                        "" + getString(R.string.you_are_in_authorized_you_can_not_show_money_receipt),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .setTitle(getString(R.string.money_receipt))
            .setMessage(getString(R.string.do_you_want_to_show_money_receipt))
            .setCancelable(false)
            .show()

    }

    private fun validation(): Boolean {
        // The fields are only filled through the date pickers, so an empty check is enough to
        // ensure both dates can be parsed by the filter.
        if(binding.etStartTimeDate.text.toString().length == 0) {
            Toast.makeText(context,"Please enter your start time",Toast.LENGTH_SHORT).show()
            return false;
        } else if(binding.etEndTimeDate.text.toString().length == 0) {
            Toast.makeText(context,"Please enter your end time",Toast.LENGTH_SHORT).show()
            return false;
        }
        return true;
    }


}
