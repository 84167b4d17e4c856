/*
 * Turns each device response from the login view model into a modal success or error dialog on
 * LoginActivity, replacing any dialog already shown. Null values are skipped, and after each
 * handled response the view model's flow is set back to null. In both dialogs the OK button
 * restarts the activity's fragment and then dismisses the dialog.
 */
package com.fennovel.agent_pos.ui.login

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.response.login.DeviceResponse
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import kotlinx.coroutines.flow.FlowCollector

// LoginActivity's lateinit properties can't be checked with isInitialized from outside the class,
// so an unset one reads as null here
internal inline fun <T : Any> lateinitOrNull(read: () -> T): T? =
    try {
        // Reading an unset lateinit property throws, so the catch below turns that case into null
        // instead of a crash.
        read()
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

internal class DeviceResponseCollector(
    private val activity: LoginActivity,
) : FlowCollector<DeviceResponse?> {

    override suspend fun emit(value: DeviceResponse?) {
        // Null marks that there is nothing to handle, including the null this collector emits at
        // the end.
        val response = value ?: return

        if (response.success) {
            // Closes the pending dialog and any earlier result dialog before a new one replaces
            // the reference, so neither is left open behind it.
            lateinitOrNull { activity.dialouge }?.dismiss()
            lateinitOrNull { activity.nfcSuccessDialog }?.dismiss()
            activity.nfcSuccessDialog = AwesomeDialog(activity, AwesomeDialog.ButtonLayout.HORIZONTAL)
            // Not cancelable, so only the OK button can close it, and that button also restarts
            // the fragment.
            activity.nfcSuccessDialog.setCancelable(false)
                .setIcon(R.drawable.ic_baseline_check_circle_70)
                .setTitle("Success")
                .setTitleColor(ContextCompat.getColor(activity, R.color.green))
                .setMessage(response.message)
                .setPositiveButtonColor(activity.resources.getColor(R.color.white))
                .setNeutralButton("OK") { onNfcSuccessOkClick(it) }
                .setNeutralButtonColor(ContextCompat.getColor(activity, R.color.green))
                .setNeutralButtonTextColor(ContextCompat.getColor(activity, R.color.white))
            activity.nfcSuccessDialog.show()
            val sharedPreferences = activity.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
            sharedPreferences.edit()

        } else {
            lateinitOrNull { activity.dialouge }?.dismiss()
            lateinitOrNull { activity.nfcSuccessDialog }?.dismiss()
            activity.nfcSuccessDialog = AwesomeDialog(activity, AwesomeDialog.ButtonLayout.HORIZONTAL)
            activity.nfcSuccessDialog.setCancelable(false)
                .setIcon(R.drawable.ic_baseline_cancel_70)
                .setTitle("Error")
                .setTitleColor(ContextCompat.getColor(activity, R.color.red))
                .setMessage(response.message)
                .setPositiveButtonColor(activity.resources.getColor(R.color.white))
                .setNeutralButton("OK") { onNfcSuccessDismissClick(it) }
                .setNeutralButtonColor(ContextCompat.getColor(activity, R.color.green))
                .setNeutralButtonTextColor(ContextCompat.getColor(activity, R.color.white))
            activity.nfcSuccessDialog.show()
        }

        // Resets the view model's flow to null so the handled response is cleared; that null comes
        // back here and is ignored.
        activity.viewModel._deviceResponse.emit(null)
    }

    private fun onNfcSuccessOkClick(it: View) {
        activity.restartFragment()
        activity.nfcSuccessDialog.dismiss()
    }

    private fun onNfcSuccessDismissClick(it: View) {
        activity.restartFragment()
        activity.nfcSuccessDialog.dismiss()
    }
}
