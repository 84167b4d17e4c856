/*
 * Shows a customer's hourly gas consumption in a list and lets the user pick a start and end date
 * to ask for fresh data. The list is first filled from ConstValue.customerDetails, then filled
 * again whenever the shared SearchCustomerViewModel emits a customer details response while
 * ConstValue.state is 3. A search sets that state, shows a loading dialog and sends the request.
 * The response collector or the response code observer then dismisses the dialog.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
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
import com.fennovel.agent_pos.ui.search_customer.adapter.GasHourlyRvAdapter
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.flow.collectLatest

import databinding.FragmentScGasHourlyBinding

class HourlyConsumptionFragment : Fragment() {
    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentScGasHourlyBinding
    /**
     * Holds the loading dialog from the latest search. It stays null until the first search.
     */
    private var dialouge: Dialog? = null

    /**
     * activityViewModels hands back the host activity's instance, so responses to requests sent
     * through that same instance also reach the observers below.
     */
    private val viewModel: SearchCustomerViewModel by activityViewModels()

    // ================= [ Date Pickers ] =================

    private fun openStartDatePicker(view: View) {
        Log.e("clickAble", "onViewCreated: ")
        // Built with no date constraints, so any day can be picked, including one before the
        // chosen start date.
        val datePicker = MaterialDatePicker.Builder.datePicker().build()
        datePicker.show(childFragmentManager, "DatePicker")
        datePicker.addOnPositiveButtonClickListener { onStartDateSelected(it) }
    }

    /**
     * The picker reports UTC-midnight milliseconds, and formatting in UTC keeps the picked day.
     * For example, 0L becomes "1970-01-01", where a zone west of UTC would show the day before.
     */
    private fun onStartDateSelected(selection: Long) {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val selectedDate = sdf.format(Date(selection))
        binding.etStartTimeDate.setText(selectedDate)
    }

    private fun openEndDatePicker(view: View) {
        Log.e("clickAble", "onViewCreated: ")
        val datePicker = MaterialDatePicker.Builder.datePicker().build()
        datePicker.show(childFragmentManager, "DatePicker")
        datePicker.addOnPositiveButtonClickListener {
            onEndDateSelected(it)
        }
    }

    private fun onEndDateSelected(selection: Long) {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val selectedDate = sdf.format(Date(selection))
        binding.etEndTimeDate.setText(selectedDate)
    }

    // ================= [ API & Actions ] =================

    private fun onSearchClicked(v: View) {
        if (validation()) {
            // Marks the next response as an hourly search. The collector refreshes the list only
            // while state is 3.
            ConstValue.state = 3
            // The returned dialog is kept so that either observer can dismiss it.
            dialouge = ConstValue.animation(requireContext(), 0)
            val sharedPref: SharedPreferences? = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
            val token = sharedPref?.getString("token", "")
            // customerSearchData must be non-null here or !! throws. Only the id and the two
            // yyyy-MM-dd date strings are sent; the other arguments are empty strings.
            viewModel.getCustomerDetailsRequest(ConstValue.customerSearchData!!.id.toString(), "", "", binding.etStartTimeDate.text.toString(), binding.etEndTimeDate.text.toString(), "", "")
        }
    }

    /**
     * Checks only that each field is non-empty, showing a toast for the first one that is empty.
     */
    private fun validation(): Boolean {
        when {
            binding.etStartTimeDate.text.toString().isEmpty() -> {
                Toast.makeText(context, "Please enter your start time", Toast.LENGTH_SHORT).show()
                return false
            }

            binding.etEndTimeDate.text.toString().isEmpty() -> {
                Toast.makeText(context, "Please enter your end time", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    // ================= [ Lifecycle & Observers ] =================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so attaching the view is left to the fragment framework.
        binding = FragmentScGasHourlyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // 1. Setup RecyclerView
        val adapter = GasHourlyRvAdapter()
        val recyclerView = binding.rvGasHourlyList

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // data must be non-null when the view is created or !! throws. A null hourly_data leaves
        // the list empty.
        val customerDetails = ConstValue.customerDetails.data!!
        val hourlyData = customerDetails.hourly_data
        if (hourlyData != null) {
            adapter.updateData(hourlyData)
        }

        // ================= OnClick Listeners =================

        binding.etStartTimeDate.setOnClickListener { openStartDatePicker(it) }
        binding.etEndTimeDate.setOnClickListener { openEndDatePicker(it) }
        binding.ivSearch.setOnClickListener { onSearchClicked(it) }

        // ================= Observers =================

        // Observing customer details
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels handling of an older emission when a newer one arrives. Null
            // responses are skipped.
            viewModel.customerDetailsResponse.collectLatest { response ->
                if (response != null) {
                    if (dialouge != null) {
                        dialouge!!.dismiss()
                    }
                    // The list is refreshed only when daily_data is present, even though
                    // hourly_data is what gets shown. A null data throws here.
                    if (response.data!!.daily_data != null && ConstValue.state == 3) {
                        val customerDetails = response.data
                        val hourlyData = customerDetails.hourly_data
                        if (hourlyData != null) {
                            adapter.updateData(hourlyData)
                        }
                    }

                }
            }
        }

        // Observing Standard LiveData
        lifecycleScope.launchWhenCreated {
            // Any code other than "0" or "200", such as "404", counts as a failure: the dialog is
            // dismissed and the ViewModel data is cleared.
            viewModel.responseCode.observe(viewLifecycleOwner) { code ->
                if (code != "0" && code != "200") {
                    if (dialouge != null) {
                        dialouge!!.dismiss()
                    }
                    viewModel.dataClear()
                }
            }
        }
    }
}
