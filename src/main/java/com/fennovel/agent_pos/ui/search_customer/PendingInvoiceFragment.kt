/*
 * Shows a customer's pending invoices and their summed balance, rebuilt whenever the
 * activity-scoped view model publishes customer details. onCreateView inflates the layout.
 * onViewCreated registers an observer that is bound to the view lifecycle. Each non-null response
 * is stored in ConstValue.customerDetails, and then the total label and the invoice list are
 * refilled from it.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentScTransPendingInvoiceBinding
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse
import com.fennovel.agent_pos.ui.search_customer.adapter.TransactionPendingInvoiceAdapter
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel

class PendingInvoiceFragment : Fragment() {

    /**
     * Set in onCreateView and read by the observer, so it is valid only while the view exists.
     */
    lateinit var binding: FragmentScTransPendingInvoiceBinding
    private val viewModel by activityViewModels<SearchCustomerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScTransPendingInvoiceBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_sc_trans_pending_invoice, null,
                false
            )
        )


        return binding.root
    }





    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listening to every changes in viewModel
        lifecycleScope.launchWhenCreated {
            // The view model is shared with the activity's other fragments, so this page receives
            // the same details they do.
            viewModel.customerDetailsResponseLive.observe(viewLifecycleOwner, ::onCustomerDetailsReceived)
        }



    }

    /**
     * A null response is ignored, so the last total and list stay on screen.
     */
    private fun onCustomerDetailsReceived(customerDetailsResponse: CustomerDetailsResponse?) {
        customerDetailsResponse?.let {
            ConstValue.customerDetails = it


            // Worked example: balances "100.5" and "50" give 150.5, shown as "Total Due Amount:
            // 150.5TK".
            var totalDue: Double = 0.0
            try {

                // A missing invoice list counts as none; a null or non-numeric balance throws, and
                // the catch clears the total and the list.
                for(invoice in ConstValue.customerDetails?.data?.pending_invoices.orEmpty()){
                    totalDue = totalDue + invoice.balance!!.toDouble()
                }

                binding.tvTotalPendingInvoice.text = "Total Due Amount: $totalDue"+"TK"


                // A new adapter is built on every delivery and replaces the previous one.
                val adapter = TransactionPendingInvoiceAdapter()

                binding.rvTransactionPendingList.layoutManager = LinearLayoutManager(context)
                binding.rvTransactionPendingList.adapter = adapter

                // If data is null, the loop above sums nothing, but this line throws, and the
                // catch then blanks the label.
                adapter.updateList(ConstValue.customerDetails.data!!.pending_invoices.orEmpty())

            }catch (e: Exception){
                binding.tvTotalPendingInvoice.text = ""
                binding.rvTransactionPendingList.adapter = null
            }



        }

    }

}
