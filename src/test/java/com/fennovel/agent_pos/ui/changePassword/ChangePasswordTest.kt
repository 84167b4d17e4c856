/*
 * Robolectric tests of password changes against the fake backend that Launcher holds. The first
 * path is in-app: the drawer opens the old/new/confirm form. The second is a forced reset: signing
 * in as the reset agent starts ChangePasswordActivity, which has only new and confirm fields. Each
 * test fills fields with one helper and taps submit, then checks the dialog text and the password
 * the store now holds. The login intent the app starts afterwards is reused to build fresh
 * LoginActivity instances, proving which password the server now accepts.
 */
package com.fennovel.agent_pos.ui.changePassword

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ShownDialogs
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.login.LoginActivity
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Changing the password: in the app from the drawer (old, new, confirm), and the new password an
 * agent with a forced reset must set after signing in. Both end the session on the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    /**
     * Reads the password from the backend store, not from the screen, so tests see what the server
     * saved. `first` throws if no agent has that username.
     */
    private fun password(agent: String) = Launcher.backend.store().agents.first { it.username == agent }.password

    /**
     * Sets only the listed fields and leaves the rest as typed. A second call can therefore change
     * just the new and confirm fields while the earlier old password stays, as the mismatch test
     * does.
     */
    private fun fill(screen: Activity, vararg fields: Pair<Int, String>) {
        for ((id, text) in fields) screen.findViewById<EditText>(id).setText(text)
        screen.findViewById<TextView>(R.id.tvChangPassWord).performClick()
    }

    private fun openInApp(): MainActivity {
        val main = Driver.home()
        main.findViewById<View>(R.id.navChangePassword).performClick()
        // The form's fields exist only once the drawer tap has been handled, so the caller gets
        // the activity only after the old-password field can be found.
        Driver.waitFor { main.findViewById<View>(R.id.etOldPassword) != null }
        return main
    }

    /** The login screen the app started, signed in with [password]: the screen it opens then. */
    private fun signInAgain(intent: Intent, email: String, password: String): Activity {
        // Fails early if the app started something other than the login screen, before an activity
        // is built from the intent.
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.etLoginEmail).setText(email)
        login.findViewById<EditText>(R.id.etLoginPassword).setText(password)
        login.findViewById<TextView>(R.id.tvSignIn).performClick()
        return login
    }

    @Test
    fun inAppChangeEndsTheSessionAndTheNewPasswordSignsIn() {
        val main = openInApp()
        fill(main, R.id.etOldPassword to Driver.PASSWORD, R.id.etNewPassword to "fresh@pass1", R.id.etConfirmPassword to "fresh@pass1")
        ShownDialogs.waitFor("Password changed successfully")
        assertEquals("fresh@pass1", password(Driver.AGENT))
        ShownDialogs.tap("OK")
        // OK on the success dialog closes the main screen: the session ends there.
        assertTrue(main.isFinishing)

        val loginIntent = Driver.nextStarted(main)
        // The same login intent is used twice, first with the old password, which the server must
        // now refuse.
        val old = signInAgain(loginIntent, Driver.AGENT, Driver.PASSWORD)
        ShownDialogs.waitFor("The username or password is incorrect.")
        // No activity was started from the refused attempt, so the old password did not get past
        // the login screen.
        assertNull(shadowOf(old).nextStartedActivity)
        val fresh = signInAgain(loginIntent, Driver.AGENT, "fresh@pass1")
        assertEquals(MainActivity::class.java.name, Driver.nextStarted(fresh).component!!.className)
    }

    @Test
    fun wrongOldPasswordShowsTheServersMessage() {
        val main = openInApp()
        fill(main, R.id.etOldPassword to "not-mine1", R.id.etNewPassword to "fresh@pass1", R.id.etConfirmPassword to "fresh@pass1")
        ShownDialogs.waitFor("The current password is incorrect.")
        assertEquals(Driver.PASSWORD, password(Driver.AGENT))
        assertTrue(main.findViewById<View>(R.id.etOldPassword).isShown)
    }

    @Test
    fun shortOrMismatchedNewPasswordsAreRefusedOnTheField() {
        val main = openInApp()
        val new = main.findViewById<EditText>(R.id.etNewPassword)
        val confirm = main.findViewById<EditText>(R.id.etConfirmPassword)
        fill(main, R.id.etOldPassword to Driver.PASSWORD, R.id.etNewPassword to "ab@1", R.id.etConfirmPassword to "ab@1")
        // "ab@1" is refused on the new field with the short-password message. The second fill
        // changes only new and confirm, so the confirm field then carries the mismatch error.
        assertEquals(main.getString(R.string.password_sort), new.error)
        fill(main, R.id.etNewPassword to "fresh@pass1", R.id.etConfirmPassword to "fresh@pass2")
        assertEquals(main.getString(R.string.password_match), confirm.error)

        // Nothing was sent: no loader, and the server keeps the password.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // The stored password is unchanged after both refused fills.
        assertEquals(Driver.PASSWORD, password(Driver.AGENT))
    }

    /** Turned after the answer came, the screen shows it again, and its OK still ends the session. */
    @Test
    fun theAnswerOutlivesTurningTheScreen() {
        // Signing in as the reset agent starts the reset screen; its intent is taken here and used
        // below.
        val intent = Driver.nextStarted(Driver.signIn("agent.reset@pos.test", "reset123"))
        // The controller is kept instead of `.get()` so the activity can be recreated after the
        // answer arrives.
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup()
        fill(screen.get(), R.id.etNewPassword to "fresh@pass1", R.id.etConfirmPassword to "fresh@pass1")
        ShownDialogs.waitFor("Password changed successfully")
        // The screen is recreated only after the success dialog shows. OK is then tapped on the
        // dialog shown after recreation, and `get()` returns the new activity.
        screen.recreate()
        ShownDialogs.tap("OK")
        assertTrue(screen.get().isFinishing)
    }

    @Test
    fun forcedResetSetsANewPasswordThenSignsInWithIt() {
        val login = Driver.signIn("agent.reset@pos.test", "reset123")
        val intent = Driver.nextStarted(login)
        assertEquals(ChangePasswordActivity::class.java.name, intent.component!!.className)
        val reset = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        // The new password wants a lowercase letter and a symbol.
        fill(reset, R.id.etNewPassword to "PLAINPASS1", R.id.etConfirmPassword to "PLAINPASS1")
        assertEquals(reset.getString(R.string.type), reset.findViewById<EditText>(R.id.etNewPassword).error)
        // The refusal happens on the field: no dialog, loader or message, is showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        fill(reset, R.id.etNewPassword to "fresh@pass1", R.id.etConfirmPassword to "fresh@pass1")
        ShownDialogs.waitFor("Password changed successfully")
        ShownDialogs.tap("OK")
        assertTrue(reset.isFinishing)

        // OK starts the login screen; signing in there with the new password must open
        // MainActivity.
        val again = signInAgain(Driver.nextStarted(reset), "agent.reset@pos.test", "fresh@pass1")
        assertEquals(MainActivity::class.java.name, Driver.nextStarted(again).component!!.className)
    }
}
