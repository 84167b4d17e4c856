package com.fennovel.agent_pos.ui.user_manual

import android.view.View
import android.webkit.WebView
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ShownDialogs
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user manual (home tile and drawer): the WebView loads the agent manual's URL the server gives. */
@RunWith(RobolectricTestRunner::class)
class UserManualTest {
    @Test
    fun manualLoadsTheUrlTheServerGives() {
        val main = Driver.home()
        Driver.openTile(main, "User Manual")
        val webView = main.findViewById<WebView>(R.id.webView)
        Driver.waitFor { shadowOf(webView).lastLoadedUrl != null }
        val manual = System.getProperty("agentpos.baseUrl").replace("/api/v1/", "/manual/agent")
        assertEquals(manual, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun serverErrorShowsItsMessage() {
        val main = Driver.home()
        // The session ends on the server: it answers the manual request with 401.
        Launcher.backend.store().sessions.clear()
        main.findViewById<View>(R.id.navUserManual).performClick()
        ShownDialogs.waitFor("Internal server error")
        assertNull(shadowOf(main.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        ShownDialogs.tap("OK")
        assertEquals(listOf<String>(), ShownDialogs.texts())
    }
}
