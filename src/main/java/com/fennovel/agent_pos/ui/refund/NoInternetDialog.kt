/*
 * Shows a dialog that cannot be cancelled, reporting no internet connection; its OK button closes
 * the dialog and sends the activity back.
 */
package com.fennovel.agent_pos.ui.refund

import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import androidx.core.content.ContextCompat

internal fun RefundFragment.showNoInternetDialog() {
        val dialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
        // Stored in nfcSuccessDialog, replacing whatever dialog that field held; the chain below
        // configures it before show is called.
        nfcSuccessDialog = dialog
        nfcSuccessDialog!!.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle(getString(R.string.no_internet_connection))
            .setTitleColor(ContextCompat.getColor(requireActivity(), R.color.red))
            .setMessage(getString(R.string.connect_to_internet))
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                try {
                    dialog.dismiss()
                    // Back navigation runs right after dismissal, and any exception from either
                    // call is ignored.
                    requireActivity().onBackPressed()
                } catch (_: Exception) {
                }
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireActivity(), R.color.green))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        nfcSuccessDialog?.show()
    }
