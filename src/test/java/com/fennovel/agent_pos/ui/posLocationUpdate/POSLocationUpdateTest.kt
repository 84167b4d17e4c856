/*
 * Robolectric tests for the POS location screen opened from the drawer. deviceWithLocation grants
 * fine-location permission, enables GPS and simulates a fix. It also registers an address with
 * ShadowPlacesGeocoder, so the screen has both coordinates and an address to show. One test
 * confirms the location and reads it back from the backend store. The other shows the dialogs for
 * a server error and for a device whose location is turned off.
 */
package com.fennovel.agent_pos.ui.posLocationUpdate

import android.Manifest
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ShownDialogs
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.posLocationUpdate.activity.POSLocationUpdateActivity
import launcher.Launcher
import location.ShadowPlacesGeocoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/**
 * The drawer's location item: the device's location and its address are shown, and once the
 * agent confirms they become the location of the agent's POS on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlacesGeocoder::class])
class POSLocationUpdateTest {
    /**
     * Shared by the setup and by the second test, which turns location off on this same manager.
     */
    private val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)

    @Before
    fun deviceWithLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 23.7806
            longitude = 90.407
            time = System.currentTimeMillis()
        })
        // The address lies near the fix without being at the same point. Its lines, locality,
        // postal code and country appear joined by newlines on the screen.
        ShadowPlacesGeocoder.addPlace(Address(Locale.US).apply {
            latitude = 23.7808
            longitude = 90.4072
            setAddressLine(0, "House 5, Road 11, Banani")
            locality = "Dhaka"
            postalCode = "1213"
            countryName = "Bangladesh"
        })
    }

    private fun openFromDrawer(main: MainActivity): POSLocationUpdateActivity {
        main.findViewById<View>(R.id.navLocationUpdate).performClick()
        return Robolectric.buildActivity(POSLocationUpdateActivity::class.java, Driver.nextStarted(main)).setup().get()
    }

    /**
     * Read again on each call, so every assertion sees the store's current values.
     */
    private fun pos() = Launcher.backend.store().agents.first { it.username == Driver.AGENT }.pos

    @Test
    fun confirmedLocationIsStoredForTheAgentsPos() {
        val screen = openFromDrawer(Driver.home())
        assertEquals("Latitude: 23.7806", screen.findViewById<TextView>(R.id.tvLatitude).text.toString())
        // The coordinates are shown as plain Double text, so 90.407 appears without a trailing
        // zero.
        assertEquals("Longitude: 90.407", screen.findViewById<TextView>(R.id.tvLongitude).text.toString())
        val address = screen.findViewById<TextView>(R.id.tvAddress)
        // The address arrives after the coordinates, so the test waits for it.
        Driver.waitFor { address.text.startsWith("House 5") }
        assertEquals("House 5, Road 11, Banani\nDhaka\n1213\nBangladesh", address.text.toString())

        // The confirm button belongs to the dialog on top, not to the activity's own layout.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        ShownDialogs.waitFor("The POS location is updated.")
        // The server stores the coordinates as the same strings that were shown.
        assertEquals("23.7806" to "90.407", pos().latitude to pos().longitude)
        ShownDialogs.tap("OK")
        // On success, OK closes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun serverErrorAndMissingLocationAreShown() {
        val main = Driver.home()
        // The session ends on the server: the update is answered with 401.
        Launcher.backend.store().sessions.clear()
        val screen = openFromDrawer(main)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        ShownDialogs.waitFor("Error(401)")
        // The refused update leaves the POS with no latitude, and unlike success, OK here keeps
        // the screen open.
        assertNull(pos().latitude)
        ShownDialogs.tap("OK")
        assertFalse(screen.isFinishing)

        // The device's location is turned off.
        shadowOf(locationManager).setLocationEnabled(false)
        openFromDrawer(main)
        ShownDialogs.waitFor(main.getString(R.string.location_not_found))
        // With location off, the screen shows a dialog with the location-not-found title and
        // message.
        assertTrue(ShownDialogs.texts().contains(main.getString(R.string.location_not_found_title)))
    }
}
