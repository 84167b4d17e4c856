/*
 * Subscribes to the view model's customer details. For each non-null update it closes the progress
 * dialog, copies prepaid_code, gas_price and emg_value onto the fragment, stores the response in
 * ConstValue.customerDetails, and then calls cardDataSet.
 */
package com.fennovel.agent_pos.ui.search_customer

import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse
import com.fennovel.agent_pos.utils.ConstValue
import kotlinx.coroutines.CoroutineScope

class CustomerDetailsHandler(private val fragment: InformationFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The observer is bound to the fragment's view lifecycle, so it stops receiving
        // updates when the fragment's view is destroyed.
        fragment.viewModel.customerDetailsResponseLive.observe(fragment.viewLifecycleOwner) { response: CustomerDetailsResponse? ->
            response?.let {
                fragment.dialouge?.dismiss()

                // Requires data to be non-null, because the !! throws otherwise.
                if (it.data!!.prepaid_code != null) {
                    try {
                        fragment.writePrepaidCode = (
                            it.data!!.prepaid_code!!
                        )
                    } catch (ex:Exception)
                    {

                    }
                }
                // A null gas_price or emg_value leaves the fragment's previous value unchanged.
                it.data!!.gas_price?.let { it1 -> fragment.write_gas_price = it1 }
                it.data!!.emg_value?.let { it1 -> fragment.write_emg_value = it1 }

                ConstValue.customerDetails  = it

                // Runs last, so it sees the fields and the ConstValue.customerDetails value set
                // above.
                fragment.cardDataSet()
            }
        }
    }
}
