package com.fennovel.agent_pos.ui

import android.app.PendingIntent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.fennovel.agent_pos.db.PendingRechargeDatabase
import com.fennovel.agent_pos.utils.ConstValue
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    val appDatabase: PendingRechargeDatabase by lazy { PendingRechargeDatabase(this) }

    /**
     * Card taps go to this activity while a screen waits for one; the tag arrives in onNewIntent.
     */
    fun setupForegroundDispatch(
        pendingIntent: PendingIntent,
        filters: Array<IntentFilter>,
        techLists: Array<Array<String>>
    ) {
        NfcAdapter.getDefaultAdapter(this)?.enableForegroundDispatch(this, pendingIntent, filters, techLists)
    }

    fun stopForegroundDispatch() {
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
    }

    fun noInternetDialog() {
        runOnUiThread { ConstValue.noInternetDialog(this) }
    }

    companion object {
        /**
         * Headers every repository call sends.
         */
        var tokenGenerate: MutableMap<String, String> = HashMap()
        var posId: String = ""
        var nfcstate: Boolean = false
        var btnCancel: CircleImageView? = null
        var refund_card_no: String = ""
        var refund_prepaid_code: String = ""
        var refund_is_increased: String = ""
        var printFromRecharge: Boolean = false
        var selectedDevice: BluetoothConnection? = null
        var selectedDeviceName: String = ""
    }
}
