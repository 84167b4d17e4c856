/*
 * Builds its whole view tree in code when constructed: a vertical, centred column of icon, title,
 * message and a horizontal button row, shown in a dialog without a title bar. All three buttons
 * exist from the start but stay GONE, so only the ones a caller sets take part in the layout. Each
 * setter only changes one view or the dialog, so they can be called in any order before show.
 */
package com.fennovel.agent_pos.utils.awesome_dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Message dialog with an icon, a title, a message and up to three buttons in a row. The setters
 * return the dialog so calls chain; a button shows once it is set, and its click runs the
 * listener and then closes the dialog.
 */
class AwesomeDialog(context: Context?, @Suppress("UNUSED_PARAMETER") buttonLayout: ButtonLayout) {

    enum class ButtonLayout { HORIZONTAL }

    /**
     * A null context throws NullPointerException here, before any view is built.
     */
    private val dialog = Dialog(context!!)
    /**
     * Becomes visible only through setIcon, so a dialog without an icon leaves no gap above the
     * title.
     */
    private val icon = ImageView(context).apply { visibility = View.GONE }
    private val title = TextView(context).apply { textSize = 20f; gravity = Gravity.CENTER }
    private val message = TextView(context).apply { gravity = Gravity.CENTER }
    /**
     * Must be created before the three button fields below, because button() adds each new button
     * to this row and field initializers run in declaration order.
     */
    private val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    /**
     * Declaration order fixes the row's left-to-right order: negative, neutral, positive.
     */
    private val negative = button(context)
    private val neutral = button(context)
    private val positive = button(context)

    init {
        // 16 dp in pixels; at density 2.0, for example, the padding is 32 px on every side.
        val padding = (16 * context!!.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(padding, padding, padding, padding)
        root.addView(icon)
        root.addView(title)
        root.addView(message)
        root.addView(buttons)
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
    }

    private fun button(context: Context?): Button {
        val button = Button(context)
        button.visibility = View.GONE
        // Width 0 with weight 1 splits the row equally among visible buttons: with two set, each
        // takes half the width, and GONE ones take no share.
        buttons.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        return button
    }

    /**
     * Setting the same button again replaces its text and its listener, since setOnClickListener
     * keeps only the last one.
     */
    private fun setButton(button: Button, text: String, onClickListener: View.OnClickListener?): AwesomeDialog {
        button.text = text
        button.visibility = View.VISIBLE
        // A null listener still gives a working button that only closes the dialog.
        button.setOnClickListener { view ->
            onClickListener?.onClick(view)
            dialog.dismiss()
        }
        return this
    }

    fun setCancelable(cancelable: Boolean): AwesomeDialog {
        dialog.setCancelable(cancelable)
        return this
    }

    fun setIcon(@DrawableRes iconRes: Int): AwesomeDialog {
        icon.setImageResource(iconRes)
        icon.visibility = View.VISIBLE
        return this
    }

    fun setTitle(text: String): AwesomeDialog {
        title.text = text
        return this
    }

    fun setTitleColor(@ColorInt color: Int): AwesomeDialog {
        title.setTextColor(color)
        return this
    }

    /**
     * Unlike setTitle, this accepts null, which leaves the message empty.
     */
    fun setMessage(text: String?): AwesomeDialog {
        message.text = text
        return this
    }

    fun setPositiveButton(text: String, onClickListener: View.OnClickListener?) = setButton(positive, text, onClickListener)

    fun setNegativeButton(text: String, onClickListener: View.OnClickListener?) = setButton(negative, text, onClickListener)

    fun setNeutralButton(text: String, onClickListener: View.OnClickListener?) = setButton(neutral, text, onClickListener)

    /**
     * setBackgroundColor replaces the button's default background drawable with a flat colour.
     */
    fun setPositiveButtonColor(@ColorInt color: Int): AwesomeDialog {
        positive.setBackgroundColor(color)
        return this
    }

    fun setNeutralButtonColor(@ColorInt color: Int): AwesomeDialog {
        neutral.setBackgroundColor(color)
        return this
    }

    fun setNeutralButtonTextColor(@ColorInt color: Int): AwesomeDialog {
        neutral.setTextColor(color)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
