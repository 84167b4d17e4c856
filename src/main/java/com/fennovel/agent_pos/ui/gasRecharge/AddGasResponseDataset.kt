/*
 * An extension on AddGasFragment that takes the server's recharge response, sends the card's log
 * data, opens the pending-invoice screen when invoices are due, and then checks each response
 * field in turn. Valid values go into fragment fields or AddGasFragment companion fields and onto
 * the screen, while missing or bad ones are reported through rechargeValidationError or
 * showDialogErrorDashboard. The minimum recharge is derived from gas price, emergency value, due
 * amount and payment_charge before the select_amount block compares the first offered amount
 * against it, so that order must be kept.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.LogDataSend
import com.fennovel.agent_pos.data.models.response.recharge.Channel
import com.fennovel.agent_pos.data.models.response.recharge.RechargeGasResponse
import com.fennovel.agent_pos.ui.PendingInvoiceActivty
import com.fennovel.agent_pos.ui.gasRecharge.adapter.ChanelAdapter
import com.fennovel.agent_pos.utils.ConstValue

/**
 * Fills the recharge screen from the server's recharge response and reports
 * every missing or invalid field.
 */
fun AddGasFragment.handleRechargeResponse(response: RechargeGasResponse?){
    // A null response returns before any state is reset or any dialog is dismissed.
    if (response == null) return
    viewModel.resetDataState()
    // dialouge is lateinit and may not have been shown yet
    try {
        dialouge.dismiss()
    } catch (ex: UninitializedPropertyAccessException) {
    }

    // If the card has no customer id, the !! throws and the exception is swallowed, so no log is
    // sent and processing continues.
    try {
        val logData = LogDataSend(
            feliCa.cardGroup.toString(),
            feliCa.strCustomerId!!,
            feliCa.strCardId,
            ConstValue.dailyLog,
            ConstValue.hourLog,
            ConstValue.errorHistory,
            ConstValue.cardHistory,
            ConstValue.serviceLog
        )
        viewModel.logDataSend(logData)
    } catch (ex: java.lang.Exception) {

    }


    // response.data must be non-null; the !! throws here and nothing in this function catches it.
    if (response.data!!.pending_invoices!=null && !response.data!!.pending_invoices.isNullOrEmpty()){
        try {
            // The invoices and due amount are handed to PendingInvoiceActivty through ConstValue;
            // a null total_due_amount throws, and the catch then skips starting the activity.
            // Processing of the response continues either way.
            ConstValue.pending = response.data.pending_invoices!!
            ConstValue.totalDueAmount = response.data.total_due_amount!!
            hideKeyboard()
            startActivity(Intent(context, PendingInvoiceActivty::class.java))
        }catch (e:java.lang.Exception){

        }
    }

    try {
        // A null sequence_no becomes the string "null", which is not empty, so it still reaches
        // the numeric check below.
        AddGasFragment.historyNo = response.data.sequence_no.toString()
    } catch (ex: Exception) {
    }
    try {
        if (AddGasFragment.historyNo.length > 0) {
            if (isNumeric(AddGasFragment.historyNo)) {
                AddGasFragment.historyNoToWriteCard = 0
                // The card is written with the next sequence number, for example "41" gives 42; a
                // value that toInt() cannot parse throws and is reported by the catch below.
                AddGasFragment.historyNoToWriteCard = response.data.sequence_no!!.toInt() + 1
                recharge_secuence_no = AddGasFragment.historyNo
            } else {
                rechargeValidationError(
                    202,
                    requireActivity().getString(R.string.recharge_sequence_no_not_found),
                    true
                )
            }
        } else {
            rechargeValidationError(
                202,
                requireActivity().getString(R.string.recharge_sequence_no_not_found),
                true
            )
        }
    } catch (ex: Exception) {
        rechargeValidationError(
            202,
            requireActivity().getString(R.string.recharge_sequence_no_not_found),
            true
        )
    }




    // The layout manager is set on every call, before the adapter is attached.
    addGasBinding?.channelRecyclerView?.layoutManager =
        LinearLayoutManager(context)
    val channelsList = ArrayList<Channel>()

    try {
        if (response.data.channels!=null){
            if (response.data.channels.size > 0) {
                channelsList.addAll(response.data.channels)
                if (response.data.channels.size > 0) {
                    // The first channel becomes the default selection until the user picks another
                    // in ChanelAdapter.
                    AddGasFragment.channel_id = response.data.channels.get(0).id.toString()
                    AddGasFragment.selectedChannel = response.data.channels.get(0)
                }
                addGasBinding?.channelRecyclerView?.adapter = ChanelAdapter(
                    response.data.channels,
                    this
                )
            } else {
                // pos_type_id here still holds whatever it had before this call, because this
                // response's value is stored further down; a non-numeric value throws and the
                // empty catch swallows it. Type 117 is not reported for an empty channel list.
                if (pos_type_id.toInt()!= 117){
                    rechargeValidationError(
                        202,
                        requireActivity().getString(R.string.payment_channel_not_found),
                        true
                    )
                }
            }
        }else{
            // A null channel list is reported with code 207, distinct from the 202 for an empty
            // list.
            rechargeValidationError(
                207,
                requireActivity().getString(R.string.channel_not_found),
                true
            )
        }
    }catch (e:java.lang.Exception){

    }

    if (response.data.prepaid_code != null) {
        // The prepaid code must be at least 6 characters to be accepted and shown.
        if (response.data.prepaid_code.length > 5) {
            prepaid_code = response.data.prepaid_code
            addGasBinding?.tvPrepaidCode?.text = response.data.prepaid_code
        } else {
            rechargeValidationError(
                202,
                requireActivity().getString(R.string.prepaid_code_not_valid),
                true
            )
        }
    } else {

        rechargeValidationError(
            202,
            requireActivity().getString(R.string.prepaid_code_not_found),
            true
        )
    }
    if (response.data.meter_serial_no != null) {
        addGasBinding?.tvMeterSerialNo?.text = response.data.meter_serial_no
    } else {

        rechargeValidationError(
            209,
            requireActivity().getString(R.string.meter_serial_no_not_found),
            true
        )
    }
    // The card number needs at least 6 characters as well, but it is only stored, not displayed.
    if (response.data.card_no != null) {
        if (response.data.card_no.length > 5) {
            card_no = response.data.card_no
        } else {
            rechargeValidationError(
                202,
                requireActivity().getString(R.string.card_no_not_valid),
                true
            )
        }
    } else {
        rechargeValidationError(
            202,
            requireActivity().getString(R.string.card_no_not_found),
            true
        )
    }
    // Resetting to 0.0 means that when gas price or due amount is missing or not numeric, no
    // minimum from an earlier response survives, and the later select_amount comparison never
    // flags an amount as too low.
    AddGasFragment.minRecharge = 0.0
    if (response.data.emg_value != null) {
        if (isNumeric(response.data.emg_value)) {
            emergencyValue = response.data.emg_value.toDouble()
            if (response.data.gas_price != null && isNumeric(response.data.gas_price)
                && response.data.total_due_amount != null && isNumeric(response.data.total_due_amount)) {
                AddGasFragment.minRecharge = 0.0
                // Example: gas_price "100", emg_value "2", total_due_amount "50" and
                // payment_charge 10 give 100 × 2 + 50 + 10 = 260.
                AddGasFragment.minRecharge =
                    ((response.data.gas_price.toDouble() * emergencyValue) + response.data.total_due_amount!!.toDouble())+payment_charge
                addGasBinding!!.tvMinRecharge.text =
                    "${roundOffDecimal(AddGasFragment.minRecharge)}" + "Tk"

            }
        } else {
            rechargeValidationError(
                202,
                requireActivity().getString(R.string.emergency_value),
                true
            )
        }
    } else {
        rechargeValidationError(
            202,
            requireActivity().getString(R.string.emergency_value),
            true
        )
    }
    // A sequence number with a decimal point gets its own error, in addition to any raised by the
    // parse above.
    if (response.data.sequence_no?.contains(".") == true) {
        rechargeValidationError(
            202,
            requireActivity().getString(R.string.invalid_sequence_number),
            true
        )
    }
    // A failed check clears isRecharge, and later checks do not set it back.
    if (response.data.recharge_id == null) {
        isRecharge = false
        showDialogErrorDashboard("101", "Recharge id Null", true)
    } else {
        // Unlike the checks below, this branch tells a null id apart from a blank one in its
        // message.
        if (response.data.recharge_id.toString().isBlank()) {
            isRecharge = false
            showDialogErrorDashboard("101", "Recharge id not found", true)
        } else {
            isRecharge = true
            AddGasFragment.recharge_id = response.data.recharge_id.toString()
        }
    }
    // toString() on a null id yields "null", which is not blank, so null is checked first.
    if (response.data.customer_account_id == null || response.data.customer_account_id.toString().isBlank()) {
        isRecharge = false
        showDialogErrorDashboard("101", "Customer account id not found", true)
    } else {
        customer_account_id = response.data.customer_account_id.toString()
    }
    if (response.data.meter_id == null || response.data.meter_id.toString().isBlank()) {
        isRecharge = false
        showDialogErrorDashboard("101", "Meter id not found", true)
    } else {
        AddGasFragment.meter_id = response.data.meter_id.toString()
    }
    if (response.data.card_id == null || response.data.card_id.toString().isBlank()) {
        isRecharge = false
        showDialogErrorDashboard("101", "Card id not found", true)
    } else {
        AddGasFragment.card_id = response.data.card_id.toString()
    }
    if (response.data.pos_id == null || response.data.pos_id.toString().isBlank()) {
        isRecharge = false
        showDialogErrorDashboard("101", "Pos id not found", true)
    } else {
        AddGasFragment.pos_id = response.data.pos_id.toString()
    }
    if (response.data.pos_type_id == null || response.data.pos_type_id.toString().isBlank()) {
        isRecharge = false
        showDialogErrorDashboard("101", "Pos type id not found", true)
    } else {
        // This is the value later calls see; the channel check above in this call has already used
        // the previous one.
        pos_type_id = response.data.pos_type_id.toString()
    }
    // gas_price is stored only here, after minRecharge has already read the raw string from the
    // response.
    if (response.data.gas_price != null) {
        if (isNumeric(response.data.gas_price)) {
            gas_price = response.data.gas_price.toDouble()
        } else {
            rechargeValidationError(
                202,
                requireActivity().getString(R.string.gas_price_value),
                true
            )
        }

    } else {
        rechargeValidationError(
            202,
            requireActivity().getString(R.string.gas_price_value),
            true
        )
    }

    if (response.data.select_amount != null) {
        // Due amount is validated only when select_amount is present. A missing total_due_amount
        // is reported as not valid.
        if (response.data.total_due_amount != null && isNumeric(response.data.total_due_amount)) {
            try {
                dueAmount = response.data.total_due_amount!!.toDouble()
                dueAmountRaw = response.data.total_due_amount.toDouble()
                addGasBinding?.tvDueAmount?.text = response.data.total_due_amount + "Tk"
                // The cast does not copy, so "Manual" is appended to the response's own list; a
                // list that is not an ArrayList throws and the catch skips the whole amount setup.
                amountList = response.data.select_amount as ArrayList<String>
                amountList.add("Manual")
                AddGasFragment.selectAmount = response.data.select_amount.get(0)
                // The recharge amount is what is left after dues and charge, for example 300 − (50
                // + 10) = 240 with the numbers above.
                rechargeAmount = (response.data.select_amount.get(0).toDouble() - (dueAmount+payment_charge))
                // A shortfall is shown as zero rather than as a negative amount.
                if (rechargeAmount >= 0.0) {
                    addGasBinding?.tvRechargeAmount?.text = "${roundOffDecimal(rechargeAmount)}" + "Tk"
                } else {
                    addGasBinding!!.tvRechargeAmount.text = "0.00 Tk"
                }
                addGasBinding?.tvSelectedAmount?.text = "${response.data.select_amount.get(0)}" + " Tk"
                addGasBinding?.tvSelectedAmountSummary?.text = "${response.data.select_amount.get(0)}" + "Tk"
                selectedAmountraw = response.data.select_amount.get(0)
                volumeCalculation(selectedAmountraw)
                // With the minimum of 260 above, a first amount of 200 is marked red; an amount
                // equal to the minimum is not.
                if (response.data.select_amount.get(0).toDouble() < AddGasFragment.minRecharge) {
                    addGasBinding?.selectedAmountLayout?.background =
                        requireContext().resources.getDrawable(R.drawable.border_red_round_shape_circle)
                    addGasBinding?.selectedAmountSummaryLayout?.background =
                        requireContext().resources.getDrawable(R.drawable.border_red_round_shape_circle)
                    addGasBinding?.rechargeAmountLayout?.background =
                        requireContext().resources.getDrawable(R.drawable.border_red_round_shape_circle)
                    addGasBinding?.tvSelectedAmount?.setTextColor(requireContext().getColor(R.color.red))
                    addGasBinding?.tvSelectedAmountSummary?.setTextColor(requireContext().getColor(R.color.red))
                    addGasBinding?.tvRechargeAmount?.setTextColor(requireContext().getColor(R.color.red))
                    // POS type 117 sees the red marking but keeps the recharge button enabled.
                    if(pos_type_id.toInt()!= 117){
                        addGasBinding!!.btnRecharge.isEnabled = false
                        addGasBinding!!.btnRecharge.setBackgroundColor(requireContext().getColor(R.color.color_grey))
                        addGasBinding?.btnRecharge?.background =
                            requireContext().resources.getDrawable(R.drawable.btn_border_grey)
                    }
                }
            } catch (ex: java.lang.Exception) {
            }
        } else {
            // This covers a due amount that is missing or not numeric, both reported with code
            // 209.
            rechargeValidationError(
                209,
                requireActivity().getString(R.string.due_amount_not_valid),
                true
            )
        }
    } else {
        // Without select_amount no due amount, recharge amount or volume is shown.
        rechargeValidationError(
            208,
            requireActivity().getString(R.string.select_amount_not_found),
            true
        )
    }
}
