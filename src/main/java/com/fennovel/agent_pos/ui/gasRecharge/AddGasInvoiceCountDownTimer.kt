/*
 * When the countdown ends, this resets the gas recharge screen and opens MoneyReceiptActivity. It
 * clears the view-model data, hides the manual amount field, empties the shared selectAmount,
 * copies payment_id into ConstValue.paymentId, dismisses any open dialogs and the keyboard, and
 * then starts the receipt activity.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import android.content.Intent
import android.os.CountDownTimer
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.gone

class AddGasInvoiceCountDownTimer(
    millisInFuture: Long,
    private val addGasFragment: AddGasFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        addGasFragment.viewModel.viewModelDataClear()
        addGasFragment.addGasBinding?.etManualAmount?.gone()
        AddGasFragment.selectAmount = ""
        ConstValue.paymentId = AddGasFragment.payment_id
        // Any exception from dismissing nfcDialog is swallowed, so the remaining cleanup and the
        // navigation still run.
        try {
            addGasFragment.nfcDialog.dismiss()
        } catch (e: Exception) {
        }

        if (addGasFragment.dialouge != null) {
            addGasFragment.dialouge!!.dismiss()
        }

        if (addGasFragment.nfcSuccessDialog != null) {
            addGasFragment.nfcSuccessDialog!!.dismiss()
        }
        addGasFragment.hideKeyboard()
        addGasFragment.startActivity(Intent(addGasFragment.requireActivity(), MoneyReceiptActivity::class.java))
    }
}
