/*
 * Checks the message dialog built with AwesomeDialog and the loader from ConstValue.animation on a
 * bare AppCompatActivity. The test runs under a plain Application, so the app's own Application
 * class is not started. Dialog contents are read as the visible TextViews of its window, in
 * view-tree order.
 */
package com.fennovel.agent_pos.utils.awesome_dialog

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.utils.ConstValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The screens' message dialogs: what shows, and that a button click runs its listener and closes
 * the dialog (the confirmation dialogs' buttons rely on it); the loader opens and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AwesomeDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Tests each view's own visibility instead of isShown, and keeps TextViews in depth-first
     * order.
     */
    private fun texts(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull(view as? TextView).filter { it.visibility == View.VISIBLE }

    @Test
    fun buttonRunsItsListenerAndClosesTheDialog() {
        var answered = ""
        AwesomeDialog(activity, AwesomeDialog.ButtonLayout.HORIZONTAL)
            .setNegativeButton("No", null)
            .setPositiveButton("Yes") { answered = "yes" }
            .setTitle("Confirmation")
            .setMessage("Are you sure you want to exit?")
            .show()
        val dialog = ShadowDialog.getLatestDialog()
        val shown = texts(dialog.window!!.decorView)
        // In the horizontal layout the title and message come first, then No before Yes.
        assertEquals(listOf("Confirmation", "Are you sure you want to exit?", "No", "Yes"), shown.map { it.text.toString() })

        // The last visible text is the Yes button; clicking it must run the listener and also
        // dismiss the dialog.
        shown.last().performClick()
        assertEquals("yes", answered)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loaderOpensAndCloses() {
        // The loader is shown as soon as it is returned, with its ivLoader image visible.
        val loader = ConstValue.animation(activity, 0)
        assertTrue(loader.isShowing)
        assertTrue(loader.findViewById<View>(R.id.ivLoader).isShown)
        loader.dismiss()
        assertFalse(loader.isShowing)
    }
}
