/*
 * Shows errors from onlyRechargeErrorWithRefund in a dialog that also receives the error's
 * refund_support value. Each non-null error closes any open dialog first.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import android.app.Dialog
import com.fennovel.agent_pos.data.models.response.RechargeError

// dialouge is lateinit; it is only dismissed once it has been set
private fun AddGasFragment.dialougeIfInitialized(): Dialog? =
    try {
        dialouge
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

object OnlyRechargeErrorWithRefundHandler {

    fun observe(fragment: AddGasFragment) {
        fragment.viewModel.onlyRechargeErrorWithRefund.observe(fragment.viewLifecycleOwner) { errorBody ->
            handleOnlyRechargeErrorWithRefund(fragment, errorBody)
        }
    }

    private fun handleOnlyRechargeErrorWithRefund(fragment: AddGasFragment, errorBody: RechargeError?) {
        errorBody?.let {
            fragment.dialougeIfInitialized()?.dismiss()
            try {
                fragment.onlyRechargeErrorRechargeWithRefund(errorBody.code, errorBody.message!!, errorBody.refund_support)
                // The value is reset only after the dialog call returns. postValue applies null
                // later on the main thread, and the let skips that null. If the call throws, the
                // error stays set.
                fragment.viewModel.onlyRechargeErrorWithRefund.postValue(null)
            } catch (e: Exception) {
            }
        }
    }
}
