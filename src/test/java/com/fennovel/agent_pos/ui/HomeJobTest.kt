/*
 * Signs an agent in and walks the home screen the way the agent does. It reads tile labels from
 * the home adapter, taps each tile and waits for its fragment in the frame container. It then
 * returns with the back arrow and checks the same tiles come back. The drawer is opened from the
 * menu icon and its slide is stepped by hand; the test uses its about, password, printer, paper
 * size and logout entries. A second test checks that a basic agent gets a shorter tile list.
 */
package com.fennovel.agent_pos.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.Driver.texts
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.aboutPos.AboutPosFragment
import com.fennovel.agent_pos.ui.changePassword.ChangePasswordFragment
import com.fennovel.agent_pos.ui.duePayment.DuePaymentFragment
import com.fennovel.agent_pos.ui.gasRecharge.AddGasFragment
import com.fennovel.agent_pos.ui.homepage.HomeFragment
import com.fennovel.agent_pos.ui.homepage.adapter.HomeCategoryAdapter
import com.fennovel.agent_pos.ui.inspect_card.InspectFragment
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.ui.refund.RefundFragment
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryFragment
import com.fennovel.agent_pos.ui.search_customer.SearchCustomerFragment
import com.fennovel.agent_pos.ui.support.SupportFragment
import com.fennovel.agent_pos.ui.user_manual.UserManualFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import printer.BluetoothPrinter
import java.util.concurrent.TimeUnit

/**
 * The home job: after sign-in MainActivity shows the tiles the agent's roles allow, each tile opens
 * its screen and back returns home; the drawer opens its screens and dialogs and logs out.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    @After
    fun forgetPrinter() {
        // The printer choice lives in static fields of MainActivity. Without this reset, a printer
        // picked in one test would still be set in the next.
        MainActivity.selectedDevice = null
        MainActivity.selectedDeviceName = ""
    }

    private fun tiles(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.rvCategoryList)
        // Returns an empty list while the list or its adapter is missing, and the waits treat that
        // as not ready. Labels come from the adapter's data rather than the views, so tiles
        // scrolled off screen are included.
        val adapter = list?.adapter as HomeCategoryAdapter? ?: return emptyList()
        return adapter.homeCategoryItemList.map { main.getString(it.title) }
    }

    /** Scrolls the tile into view and taps it, as the agent does. */
    private fun tapTile(main: MainActivity, label: String) {
        val list = main.findViewById<RecyclerView>(R.id.rvCategoryList)
        // The scroll uses the label's index in the adapter data, which brings that tile on screen
        // before its child view is searched for.
        list.scrollToPosition(tiles(main).indexOf(label))
        // After the scroll, the children are rebound only when the looper runs, so the label is
        // waited for rather than read at once.
        Driver.waitFor { (0 until list.childCount).any { texts(list.getChildAt(it)).contains(label) } }
        val tile = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(label) }
        // performClick runs only the listeners set on rl_gradient itself, so the tap targets that
        // view inside the row rather than the row root.
        tile.findViewById<View>(R.id.rl_gradient).performClick()
    }

    private fun onScreen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.frameContainer)

    private fun visible(main: MainActivity, id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE

    /** Taps the screen's back arrow and checks home is back with its menu and tiles. */
    private fun backHome(main: MainActivity, tiles: List<String>) {
        main.findViewById<View>(R.id.ivBackButton).performClick()
        // Waiting for laid-out children as well as HomeFragment means the following checks read a
        // list that has been drawn again, not just a swapped container.
        Driver.waitFor { onScreen(main) is HomeFragment && main.findViewById<RecyclerView>(R.id.rvCategoryList).childCount > 0 }
        assertTrue(visible(main, R.id.ivMenu))
        assertFalse(visible(main, R.id.ivBackButton))
        assertEquals(tiles, tiles(main))
    }

    /** The drawer slides over a few frames; Robolectric draws none, so each frame's scroll step is run here. */
    private fun slide(main: MainActivity) = repeat(40) {
        // Each pass advances the clock by one 16 ms frame and then lets the drawer compute its
        // next scroll offset. Forty passes cover about 640 ms of sliding.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        main.drawerBinding.drawerLayout.computeScroll()
    }

    private fun drawer(main: MainActivity, item: Int) {
        main.findViewById<View>(R.id.ivMenu).performClick()
        slide(main)
        assertTrue(main.drawerBinding.drawerLayout.isDrawerOpen(GravityCompat.START))
        main.findViewById<View>(item).performClick()
        slide(main)
    }

    @Test
    fun homeShowsTheTilesOfTheRolesOpensTheirScreensAndTheDrawer() {
        val main = Driver.home()
        Driver.waitFor { tiles(main).isNotEmpty() }
        val screens = mapOf(
            "Recharge Gas" to AddGasFragment::class.java, "Search Customer" to SearchCustomerFragment::class.java,
            "Inspect Card" to InspectFragment::class.java, "Refund Gas" to RefundFragment::class.java,
            "Due Payment" to DuePaymentFragment::class.java, "Support" to SupportFragment::class.java,
            "Sales History" to SalesHistoryFragment::class.java, "User Manual" to UserManualFragment::class.java
        )
        // Recharge Support is for POS type 117; this agent's POS is 102, so it leaves at once
        val tiles = tiles(main)
        // This is a set comparison, so order is ignored. The eight mapped screens plus Recharge
        // Support must be exactly the labels shown, no more and no less.
        assertEquals(screens.keys + "Recharge Support", tiles.toSet())
        for ((label, screen) in screens) {
            tapTile(main, label)
            // The wait also requires the menu icon to be hidden, so the header has switched to its
            // back-arrow state before that state is asserted.
            Driver.waitFor { screen.isInstance(onScreen(main)) && !visible(main, R.id.ivMenu) }
            assertTrue(label, visible(main, R.id.ivBackButton))
            backHome(main, tiles)
        }
        tapTile(main, "Recharge Support")
        // An empty back stack with HomeFragment in the container shows the Recharge Support screen
        // was left again.
        Driver.waitFor { onScreen(main) is HomeFragment && main.supportFragmentManager.backStackEntryCount == 0 }
        assertTrue(visible(main, R.id.ivMenu))

        drawer(main, R.id.navAbout)
        Driver.waitFor { onScreen(main) is AboutPosFragment }
        assertFalse(main.drawerBinding.drawerLayout.isDrawerOpen(GravityCompat.START))
        backHome(main, tiles)
        drawer(main, R.id.navChangePassword)
        Driver.waitFor { onScreen(main) is ChangePasswordFragment }
        backHome(main, tiles)

        // The printer list offers the paired printers; the one checked is where receipts go
        BluetoothPrinter.pair("Receipt printer", "00:11:22:33:44:55")
        drawer(main, R.id.navPrinterList)
        // getLatestDialog returns the most recently shown dialog, here the printer list just
        // opened from the drawer.
        val printers = ShadowDialog.getLatestDialog()
        val rows = printers.findViewById<RecyclerView>(R.id.rvPrinterList)
        // Exactly one row is expected, because one printer was paired just before.
        Driver.waitFor { rows.childCount == 1 }
        // The static fields are asserted before OK is tapped, so checking the box alone must set
        // them.
        rows.getChildAt(0).findViewById<CheckBox>(R.id.checkOk).performClick()
        assertEquals("Receipt printer", MainActivity.selectedDeviceName)
        assertNotNull(MainActivity.selectedDevice)
        printers.findViewById<View>(R.id.tvPrinterOk).performClick()
        slide(main)
        assertFalse(printers.isShowing)
        assertFalse(main.drawerBinding.drawerLayout.isDrawerOpen(GravityCompat.START))

        // The paper width is saved for the money receipt
        drawer(main, R.id.navPrinterSize)
        val size = ShadowDialog.getLatestDialog()
        val sizes = size.findViewById<Spinner>(R.id.spPrinterSize)
        // The position is found by its text, so the test does not depend on where 80 mm sits in
        // the spinner. first throws if no entry matches.
        sizes.setSelection((0 until sizes.count).first { sizes.getItemAtPosition(it) == "80 mm" })
        // The choice must reach the HitPOS preferences on selection alone, before OK is tapped.
        // The wait allows a write that lands only after the looper runs.
        Driver.waitFor { main.getSharedPreferences("HitPOS", Context.MODE_PRIVATE).getString("printer_size", "") == "80 mm" }
        size.findViewById<View>(R.id.tvPrinterSizeOk).performClick()
        slide(main)
        assertFalse(size.isShowing)
        assertFalse(main.drawerBinding.drawerLayout.isDrawerOpen(GravityCompat.START))

        // Logout is a request with the session's Bearer token: the server ends that session
        val token = main.getSharedPreferences("HitPOS", Context.MODE_PRIVATE).getString("token", "")!!
        // The token saved at sign-in must name a live session on the test backend. That makes the
        // final null check proof that logout removed it.
        assertNotNull(Launcher.backend.store().sessions[token])
        drawer(main, R.id.navLogout)
        val confirm = ShadowDialog.getLatestDialog()
        // clickText returns true only if a TextView reading Yes was found and its click reached a
        // listener.
        assertTrue(clickText(confirm.window!!.decorView, "Yes"))
        assertEquals(LoginActivity::class.java.name, Driver.nextStarted(main).component!!.className)
        assertTrue(main.isFinishing)
        val preferences = main.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        // The defaults true and null are chosen so that a missing key fails both of these checks.
        assertFalse(preferences.getBoolean("isLoggedIn", true))
        assertEquals("", preferences.getString("token", null))
        // The session's removal is awaited, because the logout request runs off the main thread.
        Driver.waitFor { Launcher.backend.store().sessions[token] == null }
    }

    /**
     * Searches depth-first in child order and stops at the first TextView with the text. It
     * returns performClick's result, which is false when that view has no click listener.
     */
    private fun clickText(view: View, text: String): Boolean =
        if (view is TextView && view.text.toString() == text) view.performClick()
        else view is ViewGroup && (0 until view.childCount).any { clickText(view.getChildAt(it), text) }

    @Test
    fun anAgentWithFewerRolesSeesFewerTiles() {
        val main = Driver.home("agent.basic@pos.test", "basic123")
        Driver.waitFor { tiles(main).isNotEmpty() }
        // Here order matters: the basic agent's tiles must appear in exactly this adapter order.
        assertEquals(listOf("Recharge Gas", "Search Customer", "Sales History", "User Manual"), tiles(main))
    }
}
