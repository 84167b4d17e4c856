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
import toast.ToastConfig
import kotlin.jvm.internal.Ref

/**
 * Handles the confirm tap on the printer-size popup. itemPos is a Ref, so the value read is the
 * one current at click time, not at construction.
 */
class PrinterPropertyClickListener(
    private val itemPos: Ref.IntRef,
    private val mainActivity: MainActivity,
    private val dialogPopup: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Position 0 counts as no size selected. The popup stays open and an error toast is shown
        // instead.
        if (itemPos.element == 0) {
            // Error toast built with the shared toast style settings
            val context: Context = mainActivity
            val icon = AppCompatResources.getDrawable(context, R.drawable.ic_clear_white_24dp)
            val tintColor = ContextCompat.getColor(context, R.color.errorColor)
            val textColor = ContextCompat.getColor(context, R.color.defaultTextColor)
            val toast = Toast.makeText(context, "", Toast.LENGTH_LONG)
            val toastLayout = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.toast_layout, null)
            toastLayout.findViewById<LinearLayout>(R.id.toast_root)
            val toastIcon = toastLayout.findViewById<ImageView>(R.id.toast_icon)
            val toastText = toastLayout.findViewById<TextView>(R.id.toast_text)
            // The cast needs toast_frame to be a nine-patch. SRC_IN keeps the frame's shape and
            // replaces its colour with the error tint.
            val frame = AppCompatResources.getDrawable(context, R.drawable.toast_frame) as NinePatchDrawable
            frame.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            toastLayout.background = frame
            // A missing icon drawable stops here with an exception rather than showing a toast
            // without an icon.
            if (icon == null) {
                throw IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true")
            }
            if (ToastConfig.tintIcon) {
                icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            }
            toastIcon.background = icon
            toastText.text = "No printer size selected"
            toastText.setTextColor(textColor)
            toastText.typeface = ToastConfig.typeface
            toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ToastConfig.textSize.toFloat())
            toast.view = toastLayout
            // With queueing off, the previous toast is cancelled so only the newest stays visible.
            if (!ToastConfig.allowQueue) {
                ToastConfig.lastToast?.cancel()
                ToastConfig.lastToast = toast
            }
            // A value of -1 in ToastConfig means keep the toast's own default gravity or offset.
            toast.setGravity(
                if (ToastConfig.gravity == -1) toast.gravity else ToastConfig.gravity,
                if (ToastConfig.xOffset == -1) toast.xOffset else ToastConfig.xOffset,
                if (ToastConfig.yOffset == -1) toast.yOffset else ToastConfig.yOffset
            )
            toast.show()
        } else {
            dialogPopup.dismiss()
            mainActivity.openCloseNavigationDrawer()
        }
    }
}
