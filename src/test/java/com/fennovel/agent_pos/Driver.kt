package com.fennovel.agent_pos

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import card.CardPresenter
import card.FelicaCard
import com.fennovel.agent_pos.utils.felica.FeliCa
import com.fennovel.agent_pos.ui.MainActivity
import launcher.Launcher
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Drives the app from its start the way an agent does: the launcher screen, sign-in, home. Work on
 * background threads (HTTP, the card) is waited for by running the main looper until a condition holds.
 */
object Driver {
    const val AGENT = "agent.full@pos.test"
    const val PASSWORD = "agent123"

    /** Runs the main looper until [done] holds, or fails after [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The intent the activity started next, once it has started one. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Starts the app and types the credentials into the login screen, then taps sign in. */
    fun signIn(email: String = AGENT, password: String = PASSWORD): Activity {
        val login = Launcher.start()
        login.findViewById<EditText>(R.id.etLoginEmail).setText(email)
        login.findViewById<EditText>(R.id.etLoginPassword).setText(password)
        login.findViewById<TextView>(R.id.tvSignIn).performClick()
        return login
    }

    /** Signs in and opens the home screen the login screen starts. */
    fun home(email: String = AGENT, password: String = PASSWORD): MainActivity {
        val intent = nextStarted(signIn(email, password))
        assertNotNull(intent.component)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Taps the home tile whose label is [label] (the tiles the agent's roles allow), scrolling to it. */
    fun openTile(main: MainActivity, label: String) {
        val tiles = main.findViewById<RecyclerView>(R.id.rvCategoryList)
        waitFor { (tiles.adapter?.itemCount ?: 0) > 0 }
        for (position in 0 until tiles.adapter!!.itemCount) {
            tiles.scrollToPosition(position)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val tile = tiles.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (texts(tile).contains(label)) {
                clickable(tile)!!.performClick()
                waitFor { main.supportFragmentManager.backStackEntryCount > 0 }
                return
            }
        }
        error("no tile $label")
    }

    private fun clickable(view: android.view.View): android.view.View? =
        if (view.hasOnClickListeners()) view
        else if (view is android.view.ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else null

    /** The texts of [view] and of the text views inside it, in layout order. */
    fun texts(view: android.view.View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    /** A blank stand-in card with this IDm (16 hex digits, e.g. a seeded card number). */
    fun blankCard(idm: String): FelicaCard =
        FelicaCard(idm.chunked(2).map { it.toInt(16).toByte() }.toByteArray())

    /**
     * A card as the app's own card initialization leaves it for [prepaidCode] (FeliCa.onlyWrite):
     * group 0x77, status 0x30, credit 0, history number 0.
     */
    fun initializedCard(idm: String, prepaidCode: String, unit: Double = 80.0, emergency: Double = 2.0): FelicaCard {
        val card = blankCard(idm)
        val feliCa = FeliCa(null)
        val tag = card.newTag()
        check(feliCa.readTag(tag))
        check(feliCa.onlyWrite(feliCa.strCardId, tag, prepaidCode, unit, emergency, false))
        return card
    }

    /** Presents the card to the screen that waits for one, as Android's foreground dispatch does. */
    fun present(main: MainActivity, card: FelicaCard) {
        check(CardPresenter.present(main, card)) { "no screen waits for a card" }
    }

    /**
     * An initialized card after the agent's recharges (the app's FeliCa.rechargeCard: [credit],
     * status 0x15), holding [history], the history number the server counts for its customer.
     */
    fun rechargedCard(idm: String, prepaidCode: String, credit: Double, history: Int): FelicaCard {
        val card = initializedCard(idm, prepaidCode)
        val tag = card.newTag()
        val feliCa = FeliCa(null)
        check(feliCa.readTag(tag))
        check(feliCa.rechargeCard(tag, credit, 80.0, 0, 2.0, ""))
        editCard(card, 5) { setter, blocks -> setter.setCardHistoryNo(blocks.getReadBlockData(5), history) }
        return card
    }

    /** The card as the app reads it (FeliCa.rechargeReadCard: status, credit, refund, history number). */
    fun read(card: FelicaCard): FeliCa {
        val tag = card.newTag()
        val feliCa = FeliCa(null)
        check(feliCa.readTag(tag) && feliCa.rechargeReadCard(tag))
        return feliCa
    }

    /** Waits until the home screen shows its tiles again (the clock runs so it is drawn). */
    fun backHome(main: MainActivity) {
        waitFor {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            main.supportFragmentManager.backStackEntryCount == 0 &&
                (main.findViewById<RecyclerView>(R.id.rvCategoryList)?.childCount ?: 0) > 0
        }
    }
}

/**
 * Changes [card] the way the app's own card writes do (recharge, refund): reads the [blocks] with
 * FeliCa's read command, lets [edit] change them (FeliCa's setters, or the bytes a meter leaves),
 * writes them back with FeliCa's write command.
 */
fun Driver.editCard(card: FelicaCard, vararg blocks: Int, edit: (FeliCa, FeliCa.BlockDataList) -> Unit) {
    val feliCa = FeliCa(null)
    val tag = card.newTag()
    check(feliCa.readTag(tag))
    val nfcF = android.nfc.tech.NfcF.get(tag)
    nfcF.connect()
    val list = FeliCa.BlockDataList()
    for (block in blocks) {
        val read = feliCa.readWithoutEncryption(feliCa.targetIDm, feliCa.size, feliCa.targetServiceCode, block)
        list.addReadBlockData(feliCa.parse(nfcF.transceive(read))[0], block, false)
    }
    edit(feliCa, list)
    check(feliCa.writeWithoutEncryptionRecharge(nfcF, list))
    nfcF.close()
}
