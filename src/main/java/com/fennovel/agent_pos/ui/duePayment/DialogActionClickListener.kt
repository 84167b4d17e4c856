/*
 * Dispatches a dialog button click to a static handler on the hosting activity, passing two
 * untyped values, the dialog and the clicked view.
 */
package com.fennovel.agent_pos.ui.duePayment

import android.app.Dialog
import android.content.SharedPreferences
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.databinding.GasPaymentCallback

import com.fennovel.agent_pos.ui.login.LoginActivity

import kotlin.jvm.internal.Ref

class DialogActionClickListener(
    val activity: AppCompatActivity,
    val first: Any,
    val second: Any,
    val dialog: Dialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kind 0 expects an MFSSelectActivity with a GasPaymentCallback and an ObjectRef. Every
        // other kind expects a LoginActivity with a preferences editor and the preferences. Any
        // mismatch throws ClassCastException on click.
        when (kind) {
            0 ->
                MFSSelectActivity.onMfsOptionSelected(
                    activity as MFSSelectActivity,
                    first as GasPaymentCallback,
                    second as Ref.ObjectRef<*>,
                    dialog,
                    v
                )

            else ->
                LoginActivity.onServerSelected(
                    activity as LoginActivity,
                    first as SharedPreferences.Editor,
                    second as SharedPreferences,
                    dialog,
                    v
                )
        }
    }
}
