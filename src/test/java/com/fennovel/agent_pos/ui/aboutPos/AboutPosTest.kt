/*
 * Robolectric test of the About screen opened from the home drawer. It reads the app version, POS
 * id and device id from the shown fragment, then taps OK and checks that the fragment is gone, not
 * just hidden.
 */
package com.fennovel.agent_pos.ui.aboutPos

import android.view.View
import android.widget.TextView
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.R
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** About POS from the drawer: version, the agent's POS id and device id; OK goes back home. */
@RunWith(RobolectricTestRunner::class)
class AboutPosTest {
    @Test
    fun aboutShowsVersionPosAndDeviceThenOkGoesBack() {
        val main = Driver.home()
        main.findViewById<View>(R.id.navAbout).performClick()
        // The fragment's views appear only after the drawer tap is handled, so every read waits
        // until the OK button can be found.
        Driver.waitFor { main.findViewById<View>(R.id.ivOKDone) != null }
        val version = main.findViewById<TextView>(R.id.tv_app_version).text.toString()
        // Only the start and end are checked, so any text between them passes: "Version 1.1.7" and
        // "Version: 1.1.7" both match. The text is passed as the message so a failure shows what
        // was displayed.
        assertTrue(version, version.startsWith("Version") && version.endsWith(" 1.1.7"))
        assertEquals("1001", main.findViewById<TextView>(R.id.tvPosId).text.toString())
        assertEquals(Launcher.DEVICE_ID, main.findViewById<TextView>(R.id.device_id).text.toString())

        main.findViewById<View>(R.id.ivOKDone).performClick()
        Driver.waitFor { main.findViewById<View>(R.id.ivOKDone) == null }
        // Once the button is gone, no AboutPosFragment may remain in the activity's fragment
        // manager.
        assertNull(main.supportFragmentManager.fragments.firstOrNull { it is AboutPosFragment })
    }
}
