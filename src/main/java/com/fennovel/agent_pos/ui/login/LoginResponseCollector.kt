/*
 * Handles each non-null login response emitted by the login activity's view model. On success it
 * writes session data to the "HitPOS" shared preferences, then opens ChangePasswordActivity when
 * is_reset_password is 1, or MainActivity otherwise, and finishes the login screen. On failure it
 * splits a three-character code off the message text and shows an error dialog, or, for code 501,
 * a Yes/No prompt to change the device. Text it cannot parse is shown whole. The progress dialog
 * (dialouge) and error dialog (nfcSuccessDialog) are fields of the activity, shared with the
 * dialog button lambdas. Every handled response ends by emitting null back into _loginResponse.
 */
package com.fennovel.agent_pos.ui.login

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.content.ContextCompat

import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.response.login.LoginResponse
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.changePassword.ChangePasswordActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog

import kotlinx.coroutines.flow.FlowCollector

class LoginResponseCollector(private val activity: LoginActivity) : FlowCollector<LoginResponse?> {
    /**
     * Null values are skipped entirely, which turns the null emitted at the end into a plain reset
     * rather than another pass through these branches.
     */
    override suspend fun emit(value: LoginResponse?) {
        if (value != null) {
            lateinitOrNull { activity.dialouge }?.dismiss()
            if (value.success) {
                // The password-change route stores only the user, token and contact fields; posId,
                // deviceId, details, menus and roles are written only in the other branch.
                if (value.data.user.is_reset_password == 1) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the next activity can read these keys right away.
                    with(activity.getSharedPreferences(
                        "HitPOS",
                        Context.MODE_PRIVATE
                    ).edit()) {
                        this.putBoolean("isLoggedIn", true)
                        this.putString("token", value.data.access_token)
                        this.putString("userId", value.data.user.id.toString())

                        // The login email comes from the text field on screen, not from the
                        // response.
                        this.putString("loginEmail", activity.binding.etLoginEmail.text.toString())
                        this.putString("voucher_comment", value.data.voucher_comment.toString())
                        this.putString("support_number", value.data.support_number.toString())
                        Log.i(
                            "supportvoucher",
                            value.data.voucher_comment + " " + value.data.support_number
                        )
                        this.putString(
                            "resetPassword",
                            value.data.user.is_reset_password.toString()
                        )

                        this.apply()
                    }
                    // Headers go into MainActivity's companion map before the next screen starts,
                    // e.g. a token "abc" gives "Bearer abc".
                    MainActivity.tokenGenerate["Authorization"] =
                        "Bearer " + value.data.access_token
                    MainActivity.tokenGenerate["Accept"] = "application/json"
                    // The "fragment" extra is "1" here and "2" on the MainActivity route below.
                    activity.startActivity(
                        Intent(
                            activity,
                            ChangePasswordActivity::class.java
                        ).putExtra("fragment", "1")
                    )

                } else {
                    // Joins entries with a trailing comma: menus ["a","b"] become "a,b,".
                    var settlementMenu = StringBuilder()
                    var rolesMenu = StringBuilder()
                    // If the menus loop throws, the roles loop never runs, and rolesMenu stays
                    // empty while settlementMenu keeps what it had appended.
                    try {
                        for (i in 0 until value.data.menus.size) {
                            settlementMenu.append(value.data.menus[i])
                            settlementMenu.append(",")

                        }
                        for (i in 0 until value.data.roles.size) {
                            rolesMenu.append(value.data.roles[i])
                            rolesMenu.append(",")

                        }
                    } catch (e: Exception) {

                    }
                    //save data in sharePred
                    with(activity.getSharedPreferences(
                        "HitPOS",
                        Context.MODE_PRIVATE
                    ).edit()) {
                        this.putBoolean("isLoggedIn", true)
                        this.putString("token", value.data.access_token)
                        this.putString("userId", value.data.user.id.toString())
                        this.putString("posId", value.data.pos.pos_id)
                        this.putString("deviceId", value.data.pos.device)
                        this.putString("detail_email", value.data.details.email)
                        this.putString("detail_full_name", value.data.details.full_name)
                        this.putString("loginEmail", activity.binding.etLoginEmail.text.toString())
                        this.putString(
                            "resetPassword",
                            value.data.user.is_reset_password.toString()
                        )


                        this.putString(
                            "voucher_comment",
                            value.data.voucher_comment
                        )
                        this.putString("support_number", value.data.support_number)

                        this.putString("pos_type_id", value.data.pos_type_id)
                        // An empty string is stored when the list loop was skipped or failed.
                        this.putString("menus", settlementMenu.toString())
                        // When the list is null the size key is not written, so any value left
                        // from an earlier login stays in preferences, as edit() removes nothing on
                        // its own.
                        if (value.data.menus != null) {
                            this.putString("menus_size", value.data.menus.size.toString())
                        }
                        this.putString("roles", rolesMenu.toString())
                        if (value.data.roles != null) {
                            this.putString("roles_size", value.data.roles.size.toString())
                        }

                        this.apply()
                    }
                    // Only this route opens MainActivity; the reset route opens
                    // ChangePasswordActivity.
                    activity.startActivity(
                        Intent(
                            activity, MainActivity::class.java
                        ).putExtra("fragment", "2")
                    )

                }
                // Runs after either success route, so Back from the next screen does not return to
                // login.
                activity.finish()
            } else {
                try {
                    // For "105 Device blocked", errorCode is "105", and substring(4) skips the
                    // separator at index 3, so errorMessage is "Device blocked".
                    var errorCode = value.message.text.substring(0, 3)
                    // Text of three characters or fewer makes substring throw, and a non-numeric
                    // code makes toInt throw; the catch below then shows the whole text.
                    var errorMessage =
                        value.message.text.substring(4, value.message.text.length)
                    // The progress dialog is not dismissed in this branch; the dismiss after the
                    // if-chain handles it.
                    if (errorCode.toInt() == 105) {
                        // The dialog is stored on the activity so the OK lambda can dismiss it
                        // through the same field.
                        activity.nfcSuccessDialog = AwesomeDialog(
                            activity,
                            AwesomeDialog.ButtonLayout.HORIZONTAL
                        ).setCancelable(false)
                            .setIcon(R.drawable.ic_baseline_cancel_70)
                            .setTitle("Error(${errorCode})")
                            .setTitleColor(ContextCompat.getColor(activity, R.color.red))
                            .setMessage(errorMessage)
                            .setPositiveButtonColor(activity.resources.getColor(R.color.white))
                            .setNeutralButton("OK") {
                                // The login form is reset before the dialog closes.
                                activity.restartFragment()
                                activity.nfcSuccessDialog.dismiss()
                            }
                            .setNeutralButtonColor(ContextCompat.getColor(activity, R.color.green))
                            .setNeutralButtonTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.white
                                )
                            )

                        activity.nfcSuccessDialog.show()

                    } else if (errorCode.toInt() == 501) {
                        // An unset lateinit dialouge throws here; the outer catch then shows the
                        // generic error dialog instead of the prompt.
                        activity.dialouge.dismiss()
                        AwesomeDialog(activity, AwesomeDialog.ButtonLayout.HORIZONTAL)
                            .setCancelable(false)
                            .setNegativeButton(
                                "No", {
                                    // No only resets the form; no request is sent.
                                    activity.restartFragment()
                                })
                            .setPositiveButton(
                                "Yes",
                                {
                                    // A new progress animation is assigned before the request, so
                                    // whatever handles the next response has a dialog to dismiss.
                                    activity.dialouge = ConstValue.animation(
                                        activity,
                                        0
                                    )
                                    // The device-change request is only sent when the device is
                                    // online; otherwise a no-internet dialog replaces it.
                                    if (ConstValue.isOnline(activity)) {
                                        // Passes the activity's androidId and the email on screen,
                                        // with "yes" as the third argument.
                                        activity.viewModel.changeDevice(
                                            LoginActivity.androidId,
                                            activity.binding.etLoginEmail.text.toString(),
                                            "yes"
                                        )
                                    } else {
                                        // Stored in nfcSuccessDialog like the other error dialogs,
                                        // so its OK lambda dismisses this same instance.
                                        activity.nfcSuccessDialog =
                                            AwesomeDialog(
                                                activity,
                                                AwesomeDialog.ButtonLayout.HORIZONTAL
                                            ).setCancelable(false)
                                                .setIcon(R.drawable.ic_baseline_cancel_70)
                                                .setTitle(activity.getString(R.string.no_internet_connection))
                                                .setTitleColor(
                                                    ContextCompat.getColor(
                                                        activity,
                                                        R.color.red
                                                    )
                                                )
                                                .setMessage(activity.getString(R.string.connect_to_internet))
                                                .setPositiveButtonColor(activity.resources.getColor(R.color.white))
                                                .setNeutralButton("OK") {
                                                    activity.restartFragment()
                                                    activity.nfcSuccessDialog.dismiss()
                                                }
                                                .setNeutralButtonColor(
                                                    ContextCompat.getColor(
                                                        activity,
                                                        R.color.green
                                                    )
                                                )
                                                .setNeutralButtonTextColor(
                                                    ContextCompat.getColor(
                                                        activity,
                                                        R.color.white
                                                    )
                                                )
                                        activity.nfcSuccessDialog.show()
                                    }
                                })
                            .setTitle("Confirmation")
                            .setMessage(value.message.text + "\nAre you want change your Device ID?")
                            .show()
                    } else {
                        // Any other code closes the progress dialog and any earlier error dialog
                        // before replacing it, so only one error dialog is shown.
                        activity.dialouge.dismiss()
                        // nfcSuccessDialog is lateinit and may not have been created yet
                        try {
                            activity.nfcSuccessDialog.dismiss()
                        } catch (e: UninitializedPropertyAccessException) {
                        }
                        activity.nfcSuccessDialog = AwesomeDialog(
                            activity,
                            AwesomeDialog.ButtonLayout.HORIZONTAL
                        ).setCancelable(false)
                            .setIcon(R.drawable.ic_baseline_cancel_70)
                            .setTitle("Error(${errorCode})")
                            .setTitleColor(ContextCompat.getColor(activity, R.color.red))
                            .setMessage(errorMessage)
                            .setPositiveButtonColor(activity.resources.getColor(R.color.white))
                            .setNeutralButton("OK") {
                                activity.restartFragment()
                                activity.nfcSuccessDialog.dismiss()
                            }
                            .setNeutralButtonColor(ContextCompat.getColor(activity, R.color.green))
                            .setNeutralButtonTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.white
                                )
                            )

                        activity.nfcSuccessDialog.show()
                    }
                    // Reached after every parsed code, so the 501 and other-code branches dismiss
                    // the progress dialog a second time here.
                    activity.dialouge.dismiss()
                } catch (e: Exception) {
                    // Fallback when the text is too short or its first three characters are not a
                    // number: the whole text is shown under the title "Error", and no positive
                    // button color is set.
                    activity.nfcSuccessDialog = AwesomeDialog(
                        activity,
                        AwesomeDialog.ButtonLayout.HORIZONTAL
                    ).setCancelable(false)
                        .setIcon(R.drawable.ic_baseline_cancel_70)
                        .setTitle("Error")
                        .setTitleColor(ContextCompat.getColor(activity, R.color.red))
                        .setMessage(value.message.text)
                        .setNeutralButton("OK") {
                            activity.restartFragment()
                            activity.nfcSuccessDialog.dismiss()
                        }
                    activity.nfcSuccessDialog.show()
                }
            }
            // Emitting null clears the held response. The null check at the top means this reset
            // does not re-enter any branch.
            activity.viewModel._loginResponse.emit(null)
            // Runs after the reset, once for each non-null response.
            activity.viewModel.clera()
        }
    }
}
