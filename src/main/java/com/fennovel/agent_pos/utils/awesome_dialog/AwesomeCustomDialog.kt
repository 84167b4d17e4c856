package com.fennovel.agent_pos.utils.awesome_dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * Dialog in the given theme showing one layout; configureView hands its view to the caller to
 * fill in. The setters return the dialog so calls chain.
 */
class AwesomeCustomDialog(context: Context?, @StyleRes themeResId: Int) {

    private val dialog = Dialog(context!!, themeResId)
    private var view: View? = null

    fun setView(@LayoutRes layoutResId: Int): AwesomeCustomDialog {
        view = LayoutInflater.from(dialog.context).inflate(layoutResId, null)
        dialog.setContentView(view!!)
        return this
    }

    fun setCancelable(cancelable: Boolean): AwesomeCustomDialog {
        dialog.setCancelable(cancelable)
        return this
    }

    fun configureView(viewConfigurator: ViewConfigurator): AwesomeCustomDialog {
        viewConfigurator.configureView(view)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
