/*
 * Robolectric tests that drive the login screen and check what each sign-in leads to: the activity
 * started next, the values saved in the "HitPOS" preferences, the sessions held by the backend
 * store, and the dialogs or field errors shown. Driver.signIn fills in the form and taps sign-in,
 * and Driver.nextStarted returns the intent the screen started. Each test first gets distinct DC
 * and DR addresses from twoServers. restoreServers then puts back the three addresses captured
 * when the test instance was built, so later tests in the same process see the originals.
 */
package com.fennovel.agent_pos.ui.login

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.ShownDialogs
import com.fennovel.agent_pos.Driver.texts
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.changePassword.ChangePasswordActivity
import com.fennovel.agent_pos.utils.ConstValue
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The login job against the backend stand-in: the session saved and home opened, and the answers
 * the login screen handles on the way (a wrong password, another device, a password to reset,
 * fields refused, the server choice).
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    /**
     * JUnit builds a new instance for each test, so this list is read before twoServers runs and
     * keeps the addresses as they were outside the test.
     */
    private val servers = listOf(ConstValue.BASE_URL_DC, ConstValue.BASE_URL_DR, ConstValue.baseUrl)

    // The two servers get addresses of their own, so the choice shows in ConstValue.baseUrl (the
    // requests go to the stand-in, which the agentpos.baseUrl property names)
    @Before
    fun twoServers() {
        // The two addresses differ, so an assertion on b_url or ConstValue.baseUrl can tell which
        // server was chosen.
        ConstValue.BASE_URL_DC = "https://dc.pos-api.example/api/v1/"
        ConstValue.BASE_URL_DR = "https://dr.pos-api.example/api/v1/"
    }

    @After
    fun restoreServers() {
        // baseUrl is restored too, because signing in and choosing a server both overwrite it, as
        // the tests assert.
        ConstValue.BASE_URL_DC = servers[0]
        ConstValue.BASE_URL_DR = servers[1]
        ConstValue.baseUrl = servers[2]
    }

    /**
     * A getter, so each use reads the preferences as they are at that moment rather than as they
     * were when the test started.
     */
    private val preferences get() = RuntimeEnvironment.getApplication().getSharedPreferences("HitPOS", Context.MODE_PRIVATE)

    /** The texts of the dialog on top, once one shows [text]. */
    private fun dialogShowing(text: String): List<String> {
        // Reset on every poll: a dialog that is no longer showing yields an empty list, so its
        // stale texts can never satisfy the wait.
        var shown = emptyList<String>()
        Driver.waitFor {
            val dialog = ShadowDialog.getLatestDialog()
            shown = if (dialog?.isShowing == true) texts(dialog.window!!.decorView) else emptyList()
            // Matched by prefix, so a title such as "Error(105)" is found even if more text
            // follows it on the same view.
            shown.any { it.startsWith(text) }
        }
        return shown
    }

    @Test
    fun signInSavesTheSessionAndOpensHome() {
        val login = Driver.signIn()
        // The home intent carries "fragment" = "2", and the login screen finishes itself so that
        // Back does not return to it.
        val home = Driver.nextStarted(login)
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("2", home.getStringExtra("fragment"))
        assertTrue(login.isFinishing)

        val agent = Launcher.backend.store().agent(Driver.AGENT)
        // assertSame checks identity: the token saved in the preferences is a key of the backend's
        // sessions, and it maps to the very agent object in the store.
        assertSame(agent, Launcher.backend.store().sessions[preferences.getString("token", "")])
        assertTrue(preferences.getBoolean("isLoggedIn", false))
        assertEquals("1001", preferences.getString("posId", ""))
        assertEquals("102", preferences.getString("pos_type_id", ""))
        // The roles are saved with a trailing comma; for example, roles [a, b] are saved as
        // "a,b,".
        assertEquals(agent.roles.joinToString(",", postfix = ","), preferences.getString("roles", ""))
        assertEquals(agent.menus.size.toString(), preferences.getString("menus_size", ""))
        assertEquals("16496", preferences.getString("support_number", ""))
        // No server was chosen yet: the first sign-in saves DC, the server of status code 0
        assertEquals("0", preferences.getString("status_code", ""))
        assertEquals(ConstValue.BASE_URL_DC, preferences.getString("b_url", ""))
        assertEquals(ConstValue.BASE_URL_DC, ConstValue.baseUrl)
    }

    @Test
    fun aWrongPasswordShowsTheServersError() {
        val login = Driver.signIn(Driver.AGENT, "agent321")
        val shown = dialogShowing("Error(105)")
        assertTrue(shown.toString(), "The username or password is incorrect." in shown)
        // A refused password starts no activity and creates no session.
        assertNull(shadowOf(login).nextStartedActivity)
        assertTrue(Launcher.backend.store().sessions.isEmpty())
    }

    @Test
    fun anAgentOnAnotherDeviceMovesToThisOneOnYesAndSignsIn() {
        val login = Driver.signIn("agent.moved@pos.test", "moved123")
        val question = dialogShowing("Confirmation")
        // The server's code 501 leads the message of the confirmation dialog.
        assertTrue(question.toString(), question.any { it.startsWith("501:This account is registered on another device.") })
        ShownDialogs.tap("Yes")

        val answer = dialogShowing("Success")
        assertTrue(answer.toString(), "The device ID has been changed. Please sign in again." in answer)
        // After "Yes", the stored agent's device becomes this device's Launcher.DEVICE_ID.
        assertEquals(Launcher.DEVICE_ID, Launcher.backend.store().agent("agent.moved@pos.test").device)
        ShownDialogs.tap("OK")

        // OK opens the login screen again, where the agent now signs in
        val again = Robolectric.buildActivity(LoginActivity::class.java, Driver.nextStarted(login)).setup().get()
        again.findViewById<EditText>(R.id.etLoginEmail).setText("agent.moved@pos.test")
        again.findViewById<EditText>(R.id.etLoginPassword).setText("moved123")
        again.findViewById<TextView>(R.id.tvSignIn).performClick()
        // The second sign-in succeeds because the device now matches.
        assertEquals(MainActivity::class.java.name, Driver.nextStarted(again).component!!.className)
    }

    @Test
    fun anAgentWhosePasswordIsResetGoesToChangePassword() {
        val login = Driver.signIn("agent.reset@pos.test", "reset123")
        val next = Driver.nextStarted(login)
        assertEquals(ChangePasswordActivity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("fragment"))
        // The reset path still installs the saved token as the Bearer header in
        // MainActivity.tokenGenerate, even though home is not opened.
        assertEquals("Bearer " + preferences.getString("token", ""), MainActivity.tokenGenerate["Authorization"])
    }

    @Test
    fun anEmptyEmailOrAFiveCharacterPasswordIsRefusedOnTheField() {
        // The cast reaches binding and viewModel, which the field checks below read.
        val login = Driver.signIn("", Driver.PASSWORD) as LoginActivity
        assertEquals(login.getString(R.string.enter_your_email), login.binding.etLoginEmail.error)

        login.binding.etLoginEmail.setText(Driver.AGENT)
        // A five-character password is refused on the field, before any request is made.
        login.binding.etLoginPassword.setText("agent")
        login.binding.tvSignIn.performClick()
        assertEquals("Invalid password", login.binding.etLoginPassword.error)

        // No request was started
        assertNull(login.viewModel.job)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun theServerChoiceIsSavedAndSetsTheBaseUrl() {
        val login = Launcher.start()
        // Opens the settings dialog and reads the label of the current server. It then flips the
        // switch and confirms with OK. It returns the switch and the label shown before the flip.
        fun choose(): Pair<SwitchCompat, String> {
            login.findViewById<View>(R.id.ivSetting).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val switch = dialog.findViewById<SwitchCompat>(R.id.switchDcDr)
            val shown = dialog.findViewById<TextView>(R.id.selectedServerTV).text.toString()
            switch.performClick()
            dialog.findViewById<View>(R.id.iVOk).performClick()
            assertFalse(dialog.isShowing)
            return switch to shown
        }

        val (toDr, shownFirst) = choose()
        assertEquals("DC", shownFirst)
        // After flipping from DC to DR, the switch is unchecked; it is checked again after
        // flipping back to DC.
        assertFalse(toDr.isChecked)
        // DR is saved as status code "1", and DC as "0".
        assertEquals("1", preferences.getString("status_code", ""))
        assertEquals(ConstValue.BASE_URL_DR, preferences.getString("b_url", ""))
        assertEquals(ConstValue.BASE_URL_DR, ConstValue.baseUrl)

        // A change cancelled in the dialog is not saved by a later OK
        login.findViewById<View>(R.id.ivSetting).performClick()
        // Flipped and then cancelled, so nothing should be saved.
        ShadowDialog.getLatestDialog().run { findViewById<View>(R.id.switchDcDr).performClick(); findViewById<View>(R.id.ivCancel).performClick() }
        login.findViewById<View>(R.id.ivSetting).performClick()
        // OK without a flip: the cancelled flip must not be carried into this save, so status_code
        // stays "1".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iVOk).performClick()
        assertEquals("1", preferences.getString("status_code", ""))

        val (toDc, shownThen) = choose()
        assertEquals("DR", shownThen)
        assertTrue(toDc.isChecked)
        assertEquals("0", preferences.getString("status_code", ""))
        assertEquals(ConstValue.BASE_URL_DC, preferences.getString("b_url", ""))
        assertEquals(ConstValue.BASE_URL_DC, ConstValue.baseUrl)
    }
}
