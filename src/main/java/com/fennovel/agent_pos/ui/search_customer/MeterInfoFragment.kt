package com.fennovel.agent_pos.ui.search_customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentScMeterInfoBinding
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse
import com.fennovel.agent_pos.ui.search_customer.adapter.MeterRvAdapter
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel

/**
 * Shows the meter details held in ConstValue.customerDetails, and refills the meter list whenever
 * the shared activity view model publishes new customer details.
 */
class MeterInfoFragment : Fragment() {

    lateinit var binding: FragmentScMeterInfoBinding
    private val viewModel by activityViewModels<SearchCustomerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScMeterInfoBinding.bind(
            layoutInflater.inflate(R.layout.fragment_sc_meter_info, null,
                false)
        )



        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        showMeterDetails()

        // Listening to every changes in viewModel
        lifecycleScope.launchWhenCreated {
            // The view is the lifecycle owner, so delivery follows this fragment's view lifecycle.
            viewModel.customerDetailsResponseLive.observe(viewLifecycleOwner, ::onCustomerDetailsReceived)

        }


    }

    /**
     * Fills the fields from ConstValue.customerDetails: at view creation and again when new
     * details arrive (the first details arrive after this page's view exists).
     */
    private fun showMeterDetails() {
        // A null field or an empty meters list throws, which skips every later field so it keeps
        // its layout text; the observer is still registered.
        try {
            binding.tvMeterSerialNumber.text = ConstValue.customerDetails.data!!.meter_serial_no


            // A null list and an empty list both give "False"; at least one pending invoice gives
            // "True".
            if(!ConstValue.customerDetails.data!!.pending_invoices.isNullOrEmpty()){
                binding.tvPendingInvoice.text = "True"
            }
            else{
                binding.tvPendingInvoice.text = "False"
            }

            // Only the first meter decides the active flag, and only the value "1" counts as
            // active.
            val active = ConstValue.customerDetails.data!!.meters[0].active!!

            if (active == "1") {
                binding.tvActiveMeter.text = "True"
            } else {
                binding.tvActiveMeter.text = "False"
            }


            binding.tvMeterInstallDate.text = ConstValue.customerDetails.data!!.installation_date!!
            binding.tvCommissionDate.text = ConstValue.customerDetails.data!!.commissioning_date!!


        } catch (e: Exception){
        }
    }

    private fun onCustomerDetailsReceived(customerDetailsResponse: CustomerDetailsResponse?) {
        customerDetailsResponse?.let {
            // Replaces the shared copy that PendingInvoiceFragment also reads and writes.
            ConstValue.customerDetails = it
            showMeterDetails()

            val meterRvAdapter = MeterRvAdapter()


            try {
                binding.rvMeterList.layoutManager = LinearLayoutManager(context)
                binding.rvMeterList.adapter = meterRvAdapter

                meterRvAdapter.updateData(customerDetailsResponse.data!!.meters)
            } catch (e: Exception) {
            }



        }

    }

}
