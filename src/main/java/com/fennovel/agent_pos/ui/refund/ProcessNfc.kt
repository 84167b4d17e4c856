/*
 * Handles a scanned NFC tag on the refund screen: doItAsync reads the card into feliCa, foreground
 * dispatch stops, and the screen shows the card data and the combined gas total. After a good
 * read, feliCa is shared with the activity's InspectViewModel and refund card details go into
 * MainActivity fields. When online, a 50-second timer starts, a loading animation appears and a
 * RefundRequest goes to viewModel. Status "05" cards first get a pending-write record saved
 * locally and use getRefund_initial; any other status uses getRefundCapture.
 */
package com.fennovel.agent_pos.ui.refund

import android.nfc.Tag
import androidx.lifecycle.ViewModelProvider
import com.fennovel.agent_pos.data.models.LogDataSend
import com.fennovel.agent_pos.data.models.databaseModel.RechargePendingTableModel
import com.fennovel.agent_pos.data.models.request.RefundRequest
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.gasRecharge.AddGasFragment
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.viewModel.InspectViewModel
import java.text.DecimalFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun RefundFragment.processNfcTag(tag: Tag?) {
        // A null tag means nothing was read, so the read dialog closes and the user is asked to
        // scan again.
        if (tag == null) {
            nfcDialog?.dismiss()
            showDialogError("NFC card read not complete. PLease try again", false)
            return
        }

        // Foreground dispatch stops whatever the read result was.
        val readSuccess = doItAsync(feliCa, tag)
        (activity as MainActivity?)?.stopForegroundDispatch()

        when (readSuccess) {
            true -> {
                nfcDialog?.dismiss()
                refundBinding.tvPrepaidCode.text = feliCa.strCustomerId
                refundBinding.tvCardNo.text = feliCa.cardIDm
                refundBinding.tvRefundO.text = feliCa.refund1.toString()
                // creditToWrite is the balance plus the refund; credit 12 and refund1 3 give 15,
                // which later becomes gas_vol in the pending record.
                creditToWrite = feliCa.credit + feliCa.refund1
                refundBinding.tvExistingGasVolume.text = feliCa.credit.toString()
                val sum = feliCa.credit + feliCa.refund1
                // The pattern keeps at most three decimals and drops trailing zeros, so 15.0 shows
                // as 15 and 15.25 as 15.25.
                val formatter = DecimalFormat("###.###")
                refundBinding.tvTotalGas.text = formatter.format(sum).toString()
                // The card read is shared through the activity's InspectViewModel, which
                // carReadDataSet observes.
                ViewModelProvider(requireActivity()).get(InspectViewModel::class.java).setFeliCa(feliCa)

                when {
                    // Case-sensitive match on the card status.
                    feliCa.cardStatus.equals("05", false) -> {
                        val cardGroup = feliCa.cardGroup.toString()
                        val cardstatus = feliCa.cardStatus!!
                        val history = feliCa.historyNO.toString()
                        val balance = feliCa.credit.toString()
                        val customerId = feliCa.strCustomerId.toString()
                        val strCardId = feliCa.strCardId
                        val refundValue = RefundRequest(
                            cardGroup,
                            cardstatus,
                            history,
                            balance,
                            customerId,
                            strCardId
                        )

                        val date = Calendar.getInstance().time
                        // Built from posId and the current time in epoch milliseconds, and used as
                        // the record's app_table_id.
                        unique_idd = MainActivity.posId + date.time
                        MainActivity.refund_card_no = feliCa.cardIDm.toString()
                        MainActivity.refund_prepaid_code = feliCa.strCustomerId.toString()
                        // this.history is the fragment's own history property, not the local
                        // history string declared above.
                        MainActivity.refund_is_increased = this.history.toString()


                        // The record starts with write_status and status both "not_write" and id
                        // 0; AddGasFragment.androidId must be non-null here or androidId!! throws.
                        val write_data = RechargePendingTableModel(
                            0,
                            card_no = feliCa.cardIDm.toString(),
                            prepaid_code = feliCa.strCustomerId.toString(),
                            transaction_id = "",
                            gas_vol = creditToWrite.toString(),
                            payment_amount = "",
                            mobile_time = mobileTime(),
                            uu_id = AddGasFragment.androidId!!,
                            history_no = feliCa.historyNO.toString(),
                            write_status = "not_write",
                            status = "not_write",
                            pos_id = MainActivity.posId,
                            app_table_id = unique_idd,
                            is_increased = this.history.toString(),
                            data_type = "275"
                        )



                        // The upsert runs on an IO coroutine of its own, so the request below does
                        // not wait for it.
                        CoroutineScope(Dispatchers.IO).launch {
                            saveRechargePending(write_data)
                        }


                        if (ConstValue.isOnline(requireContext())) {
                            // The timer starts before the request, and the animation is kept in
                            // dialouge, which the error handlers dismiss.
                            val timeout: Long = 50000 // 50 seconds in milliseconds
                            startTimer(timeout)
                            dialouge = ConstValue.animation(requireContext(), 0)
                            viewModel.getRefund_initial(refundValue)
                        } else {
                            // Offline, this branch only navigates back, while the other branch
                            // calls noInternetDialog.
                            requireActivity().onBackPressed()
                        }
                    }
                    else -> {
                        // Builds the same request as the "05" branch but saves no pending record.
                        val cardGroup = feliCa.cardGroup.toString()
                        val cardstatus = feliCa.cardStatus!!
                        val history = feliCa.historyNO.toString()
                        val balance = feliCa.credit.toString()
                        val customerId = feliCa.strCustomerId.toString()
                        val strCardId = feliCa.strCardId
                        val refundValue = RefundRequest(
                            cardGroup,
                            cardstatus,
                            history,
                            balance,
                            customerId,
                            strCardId
                        )

                        val date = Calendar.getInstance().time
                        unique_idd = MainActivity.posId + date.time


                        MainActivity.refund_card_no = feliCa.cardIDm.toString()
                        MainActivity.refund_prepaid_code = feliCa.strCustomerId.toString()
                        MainActivity.refund_is_increased = this.history.toString()



                        if (ConstValue.isOnline(requireContext())) {
                            val timeout: Long = 50000 // 50 seconds in milliseconds
                            startTimer(timeout)
                            dialouge = ConstValue.animation(requireContext(), 0)
                            viewModel.getRefundCapture(refundValue)

                        } else {
                            noInternetDialog()
                        }
                    }
                }


                // Sent whatever the card status, after the request has started; strCustomerId must
                // be non-null for the !! to pass.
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

                viewModelAddGas.logDataSend(logData)

            }
            else -> {
                // A failed read gets the same message as a missing tag.
                nfcDialog?.dismiss()
                showDialogError("NFC card read not complete. PLease try again", false)
            }
        }
    }
