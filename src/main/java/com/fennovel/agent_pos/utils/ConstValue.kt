/*
 * Holds app-wide state and helpers in one Kotlin object: customer, channel, payment and printer
 * values that one screen sets and another reads, in-memory log and history lists, server base
 * URLs, and small UI helpers. As an object, every field lives for the whole process and is shared
 * by all callers, so a value stays until something overwrites it. The helpers build loader and
 * error dialogs, test network reachability, and check menu or role ids against lists held by
 * HomeFragment.
 */
package com.fennovel.agent_pos.utils

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.Window
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.CardHistory
import com.fennovel.agent_pos.data.models.ErrorHistory
import com.fennovel.agent_pos.data.models.ServiceLog
import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse
import com.fennovel.agent_pos.data.models.request.LogData
import com.fennovel.agent_pos.data.models.response.customerList.Data
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse
import com.fennovel.agent_pos.data.models.response.recharge.Channel
import com.fennovel.agent_pos.data.models.response.recharge.PendingInvoice
import com.fennovel.agent_pos.ui.homepage.HomeFragment
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog

object ConstValue {

    /**
     * Lateinit: reading this or customerDetails before anything assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customerSearchData: Data
    var chanelList: ArrayList<Channel> ?= null
    var selectedChannel: Channel ?= null
    lateinit var customerDetails: CustomerDetailsResponse
    var prepaidCode: String = ""
    var state: Int = 0
    var totalDueAmount: String = ""
    var paymentId: String = ""
    var netState: Int = 0
    var pending: List<PendingInvoice> ?= null
    var printerResponse: PaymentResponse ?= null

    /**
     * These lists are shared and mutable, so anything added stays until a caller clears or
     * replaces the list.
     */
    var dailyLog = ArrayList<LogData>()
    var hourLog = ArrayList<LogData>()

    var errorHistory = ArrayList<ErrorHistory>()
    var cardHistory = ArrayList<CardHistory>()
    var serviceLog = ArrayList<ServiceLog>()

    var IMAGE_URL: String = "https://pos-api.example:8096/"
    var BASE_URL1: String = "https://pos-api.example:8096/api/v1/"
    var BASE_URL_DC: String = "https://pos-api.example:8096/api/v1/"
    var BASE_URL_DR: String = "https://pos-api.example:8096/api/v1/"

    /**
     * Alias for BASE_URL1: setting baseUrl overwrites BASE_URL1, while IMAGE_URL, BASE_URL_DC and
     * BASE_URL_DR keep their values.
     */
    var baseUrl: String
        get() {
            return BASE_URL1
        }

        set(url) {
            BASE_URL1 = url
        }

    val PERMISSIONS_STORAGE = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_PRIVILEGED
    )
    val PERMISSIONS_LOCATION = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_PRIVILEGED
    )

    /**
     * Scans the whole menu list without stopping early and returns true if any entry equals id,
     * and false for an empty list. With menus [3, 7], checkMenu(7) is true and checkMenu(5) is
     * false.
     */
    fun checkMenu(id: Int):Boolean{
        var check = false
        for (num in HomeFragment.arraylistMenus) {
            if (num == id) {
                check = true
            }
        }
        return check
    }

    /**
     * Same scan as checkMenu, but over HomeFragment.arraylistRoles.
     */
    fun checkRole(id: Int):Boolean{
        var check = false
        for (num in HomeFragment.arraylistRoles) {
            if (num == id) {
                check = true
            }
        }
        return check
    }

    /**
     * Builds a new non-cancelable dialog with no title on each call and returns it, so the caller
     * holds the reference needed to dismiss it later.
     */
    fun animation(context: Context, choice: Int): Dialog{
        val dialog = Dialog(context, R.style.iconCustomDialog)
        val view: ImageView
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.item_dialuge_beef)
        view = dialog.findViewById(R.id.ivLoader)
        // Each holder gives only an end value, so the animator starts from the image's current
        // scale, normally 1, and grows to 1.2. REVERSE with INFINITE makes it pulse back and
        // forth, 310 ms each way, until it is cancelled.
        val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1.2f)
        )

        scaleDown.duration = 310

        scaleDown.repeatCount = ObjectAnimator.INFINITE
        scaleDown.repeatMode = ObjectAnimator.REVERSE

        try {
            if (choice == 0) {
                dialog.show()
                scaleDown.start()
            } else {
                dialog.dismiss()
                scaleDown.cancel()
            }
        } catch (e: Exception) {
        }
        return dialog
    }

    /**
     * This field is replaced on every call. The OK handler dismisses the dialog created by the
     * same call.
     */
    lateinit var errorDialog: AwesomeDialog
    /**
     * The title embeds the code, so code "404" shows "Error (Code: 404)". Because of
     * setCancelable(false), only the OK button closes the dialog.
     */
    fun errorDialog(context: Context, message: String, code: String, dismissible: Boolean) {
        val dialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        errorDialog = dialog
        errorDialog.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error (Code: $code)")
            .setTitleColor(ContextCompat.getColor(context, R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(context.resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                dialog.dismiss()
            }
            .setNeutralButtonColor(ContextCompat.getColor(context, R.color.red))
            .setNeutralButtonTextColor(ContextCompat.getColor(context, R.color.white))
        errorDialog.show()
    }

    /**
     * Looks only at the active network. With none, getNetworkCapabilities gives null and the
     * result is false. The result is true when that network reports a cellular, Wi-Fi or Ethernet
     * transport, and false when it reports only some other transport, such as Bluetooth.
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities != null) {
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
            }
        }
        return false
    }


    /**
     * Replaced on each call, and the OK handler dismisses the dialog created by the same call.
     */
    private lateinit var noInternet: AwesomeDialog
    /**
     * Same dialog layout as errorDialog, but with fixed string resources and a green OK button.
     */
    fun noInternetDialog(context: Context) {
        val dialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        noInternet = dialog
        noInternet.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle(context.getString(R.string.no_internet_connection))
            .setTitleColor(ContextCompat.getColor(context, R.color.red))
            .setMessage(context.getString(R.string.connect_to_internet))
            .setPositiveButtonColor(context.resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                dialog.dismiss()
            }
            .setNeutralButtonColor(ContextCompat.getColor(context, R.color.green))
            .setNeutralButtonTextColor(ContextCompat.getColor(context, R.color.white))
        noInternet.show()
    }

}
