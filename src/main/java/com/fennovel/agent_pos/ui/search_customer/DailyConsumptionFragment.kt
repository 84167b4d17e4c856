/*
 * Shows a customer's daily gas consumption in a list, first from the details already held in
 * ConstValue and then from date-range searches. onViewCreated fills the adapter and the totals
 * from that shared data, wires both date fields to pickers and the search icon to onSearchClicked,
 * and subscribes to the activity-scoped view model. A search checks both dates, opens a progress
 * dialog and requests details, and a later customerDetailsResponse emission refreshes the list. A
 * response code other than "0" or "200" closes the dialog and clears the view model's data.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentScGasDailyBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.fennovel.agent_pos.ui.search_customer.adapter.GasDailyRvAdapter
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.flow.collectLatest

class DailyConsumptionFragment : Fragment() {
    /**
     * activityViewModels gives every fragment in the same activity one shared instance, so they
     * all see the same response flows.
     */
    private val viewModel: SearchCustomerViewModel by activityViewModels()
    lateinit var binding : FragmentScGasDailyBinding
    /**
     * Assigned only in onSearchClicked, so every dismiss first checks isInitialized.
     */
    private lateinit var dialouge : Dialog


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScGasDailyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val gasDailyRvAdapter = GasDailyRvAdapter()
        binding.rvGasDailyList.layoutManager = LinearLayoutManager(context)
        binding.rvGasDailyList.adapter = gasDailyRvAdapter

        // first dailyData initial values ..
        if (ConstValue.customerDetails.data != null) {
            if (ConstValue.customerDetails.data!!.daily_data != null) {
                gasDailyRvAdapter.updateData(ConstValue.customerDetails.data!!.daily_data!!)
            }
        }

        if (ConstValue.customerDetails.data?.daily_data != null) {
            // Example: deltas "0.5", "abc" and "1.5" give a total of 2.0 and an average of 2.0 / 3
            // ≈ 0.667. The labels keep the last iteration's values, and these totals are not
            // recomputed after a search.
            var totalConsumption = 0.0
            for (i in ConstValue.customerDetails.data!!.daily_data!!) {
                // meter_delta is decimal text such as "0.5"; a blank or non-numeric value counts
                // as 0.
                totalConsumption += i.meter_delta?.toDoubleOrNull() ?: 0.0
                binding.tvTotalConsumtion.text = "Total Consumption(m3): ${totalConsumption}"
                // Division inside the loop, so size is at least 1.
                binding.tvDailyAverage.text =
                        "Daily Average(m3): ${totalConsumption / ConstValue.customerDetails.data!!.daily_data!!.size}"
            }
            gasDailyRvAdapter.updateData(ConstValue.customerDetails.data!!.daily_data!!)
        }

        binding.etStartTimeDateD.setOnClickListener { showStartDatePicker(it) }

        binding.ivSearchD.setOnClickListener { onSearchClicked(it) }

        binding.etEndTimeDateD.setOnClickListener { showEndDatePicker(it) }

        // collectLatest drops work on an older emission when a newer one arrives, and null
        // emissions are skipped.
        lifecycleScope.launchWhenCreated {
            viewModel.customerDetailsResponse.collectLatest{
                if (it != null) {
                    if (::dialouge.isInitialized) dialouge.dismiss()
                    if (it.data?.daily_data != null) {
                        for (i in it.data!!.daily_data!!) {
                            java.lang.Double.parseDouble(i.meter_delta)
                        }
                        gasDailyRvAdapter.updateData(it.data!!.daily_data!!)
                    }
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.responseCode.observe(viewLifecycleOwner,Observer {
                if (it!=null){
                    if (it!="0"&&it!="200"){
                        if (::dialouge.isInitialized) dialouge.dismiss()
                        viewModel.dataClear()
                        // LiveData sends its last value again when an observer reattaches, so
                        // resetting to null makes the null check ignore it and the same error is
                        // not handled twice.
                        viewModel.responseCode.postValue(null)
                    }
                }
            })
        }
    }

    private fun showEndDatePicker(view: View?) {
        Log.e("clickAble", "onViewCreated: ")
        val builder = MaterialDatePicker.Builder.datePicker().build()
        builder.show(childFragmentManager, "DatePicker")
        builder.addOnPositiveButtonClickListener { timeInMillis ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            // The picker returns its selection as UTC midnight in milliseconds, and formatting in
            // UTC keeps that calendar day; a zone west of UTC would print the day before.
            format.timeZone = TimeZone.getTimeZone("UTC")
            val formattedDate = format.format(Date(timeInMillis))
            binding.etEndTimeDateD.setText(formattedDate)
        }
    }
    private fun validation(): Boolean {
        // Start is checked before end, so at most one toast shows, and the format and order of the
        // dates are not compared.
        if (binding.etStartTimeDateD.text.toString().isEmpty()){
            Toast.makeText(context, "Please enter your start time", Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.etEndTimeDateD.text.toString().isEmpty()){
            Toast.makeText(context, "Please enter your end time", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun onSearchClicked(view: View?) {
        if (validation()){
            ConstValue.state = 2
            // Kept in dialouge so the response handlers set up in onViewCreated can dismiss it.
            dialouge = ConstValue.animation(requireContext(), 0)
            val sharedPreferences = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
            sharedPreferences?.getString("token", "")
            // Needs ConstValue.customerSearchData to be set; its id and the two yyyy-MM-dd strings
            // are sent along with four empty arguments.
            viewModel.getCustomerDetailsRequest(
                ConstValue.customerSearchData!!.id.toString(),
                binding.etStartTimeDateD.text.toString(), binding.etEndTimeDateD.text.toString(),
                "","","",""
            )
        }



    }


    private fun showStartDatePicker(view: View?) {
        Log.e("clickAble", "onViewCreated: ")
        val builder = MaterialDatePicker.Builder.datePicker().build()
        builder.show(childFragmentManager, "DatePicker")
        builder.addOnPositiveButtonClickListener { timeInMillis ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            // Uses the same UTC formatting as the end picker, so both fields hold the day that was
            // picked.
            format.timeZone = TimeZone.getTimeZone("UTC")
            val formattedDate = format.format(Date(timeInMillis))
            binding.etStartTimeDateD.setText(formattedDate)
        }
    }

}
