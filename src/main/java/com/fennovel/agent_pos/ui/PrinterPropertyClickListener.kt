/*
 * Confirms a printer-size choice by reading a shared IntRef index when the click happens. Because
 * it is a reference, whatever value it holds at that moment is used, not the value it had when the
 * listener was built.
 */
package com.fennovel.agent_pos.ui

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.NinePatchDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.fennovel.agent_pos.R
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import es.dmoral.toasty.Toasty
import kotlin.jvm.internal.Ref

class PrinterPropertyClickListener(
    private val itemPos: Ref.IntRef,
    private val mainActivity: MainActivity,
    private val dialogPopup: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // An index of 0 means no size was chosen, so an error toast appears and the dialog stays
        // open. Any other value closes the dialog and calls the activity's
        // openCloseNavigationDrawer.
        if (itemPos.element == 0) {
            Toasty.error(mainActivity, "No printer size selected", Toast.LENGTH_LONG, true).show()
        } else {
            dialogPopup.dismiss()
            mainActivity.openCloseNavigationDrawer()
        }
    }
}
