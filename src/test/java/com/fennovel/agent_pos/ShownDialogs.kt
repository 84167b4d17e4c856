package com.fennovel.agent_pos

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog

/** The dialogs on screen now (message dialogs, prompts, the loader): what they show, and a tap on a button. */
object ShownDialogs {
    private fun shown(view: View): List<TextView> =
        if (view.visibility != View.VISIBLE) emptyList()
        else if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else listOfNotNull(view as? TextView).filter { it.text.isNotEmpty() }

    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun views(): List<TextView> = dialogs().flatMap { shown(it.window!!.decorView) }

    /** How many dialogs show now. */
    fun count(): Int = dialogs().size

    /** The texts (not empty) of the dialogs showing, in the order they were opened. */
    fun texts(): List<String> = views().map { it.text.toString() }

    /** Runs the main looper until a showing dialog has this text; fails naming what shows instead. */
    fun waitFor(text: String) = try {
        Driver.waitFor { texts().contains(text) }
    } catch (e: IllegalStateException) {
        throw AssertionError("no dialog shows \"$text\"; shown: ${texts()}")
    }

    /** Taps the button of a showing dialog labelled [label] (the one opened last). */
    fun tap(label: String) = views().last { it.text.toString() == label && it.hasOnClickListeners() }.performClick()
}
