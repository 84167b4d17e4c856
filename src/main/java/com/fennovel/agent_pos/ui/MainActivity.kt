package com.fennovel.agent_pos.ui

import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.databinding.DrawerMainBinding
import app.databinding.PrinterDialog
import com.anggastudio.printama.Printama
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.PaymentIncompleteResponse
import com.fennovel.agent_pos.db.PendingRechargeDatabase
import com.fennovel.agent_pos.ui.gasRecharge.adapter.PrinterList
import com.fennovel.agent_pos.ui.homepage.HomeFragment
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.viewModel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.jvm.internal.Ref
import com.sylelio.goh.utils.NetworkTracker
import com.fennovel.agent_pos.ui.aboutPos.AboutPosFragment
import com.fennovel.agent_pos.ui.changePassword.ChangePasswordFragment
import com.fennovel.agent_pos.ui.duePayment.DuePaymentFragment
import com.fennovel.agent_pos.ui.gasRecharge.AddGasFragment
import com.fennovel.agent_pos.ui.gasRecharge.NfcReadJob
import com.fennovel.agent_pos.ui.gasRecharge.writeAndCaptureCard
import com.fennovel.agent_pos.ui.inspect_card.InspectFragment
import com.fennovel.agent_pos.ui.posLocationUpdate.activity.POSLocationUpdateActivity
import com.fennovel.agent_pos.ui.recharge_support.RechargeSupportFragment
import com.fennovel.agent_pos.ui.refund.RefundFragment
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryFragment
import com.fennovel.agent_pos.ui.search_customer.InformationFragment
import com.fennovel.agent_pos.ui.search_customer.SearchCustomerFragment
import com.fennovel.agent_pos.ui.search_customer.adapter.PrinterListAdapter
import com.fennovel.agent_pos.ui.support.SupportFragment
import com.fennovel.agent_pos.ui.user_manual.UserManualFragment
import com.fennovel.agent_pos.viewModel.AddGasViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    val appDatabase: PendingRechargeDatabase by lazy { PendingRechargeDatabase(this) }

    /**
     * The same instance HomeFragment reaches with activityViewModels(): a tile tap sets its
     * selectItem, which this activity routes.
     */
    val homeViewModel: HomeViewModel by viewModels()

    /**
     * The pending-recharge sync and logout go through it.
     */
    val addGasViewModel: AddGasViewModel by viewModels()

    /**
     * Sends the pending recharges once its countdown ends (MainActivityCountDownTimer.onFinish).
     */
    val pendingSyncTimer: MainActivityCountDownTimer by lazy { MainActivityCountDownTimer(10000, this) }

    lateinit var drawerBinding: DrawerMainBinding
    private lateinit var networkTracker: NetworkTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drawerBinding = DrawerMainBinding.inflate(layoutInflater)
        setContentView(drawerBinding.drawerLayout)

        // The session LoginActivity saved: the header map every later request sends, and the POS
        // id the recharge and refund ids are built from
        val sharedPreferences = getSharedPreferences("HitPOS", MODE_PRIVATE)
        tokenGenerate["Authorization"] = "Bearer " + sharedPreferences.getString("token", "")
        tokenGenerate["Accept"] = "application/json"
        posId = sharedPreferences.getString("posId", "").orEmpty()
        drawerBinding.headerTitle.text = sharedPreferences.getString("detail_full_name", "")
        drawerBinding.headerSubtitle.text = sharedPreferences.getString("detail_email", "")

        // The app's two click dispatchers, by the type each gives the handler
        findViewById<View>(R.id.ivMenu).setOnClickListener(MainClickListener(this, 3))
        drawerBinding.menuButton.setOnClickListener(MainClickListener(this, 7))
        findViewById<View>(R.id.navHome).setOnClickListener(MainClickListener(this, 2))
        findViewById<View>(R.id.navChangePassword).setOnClickListener(MainClickListener(this, 4))
        findViewById<View>(R.id.navAbout).setOnClickListener(ActivityClickListener(this, 1))
        findViewById<View>(R.id.navLocationUpdate).setOnClickListener(ActivityClickListener(this, 3))
        findViewById<View>(R.id.navPrinterList).setOnClickListener(MainClickListener(this, 1))
        findViewById<View>(R.id.navPrinterSize).setOnClickListener(ActivityClickListener(this, 0))
        findViewById<View>(R.id.navUserManual).setOnClickListener(MainClickListener(this, 6))
        findViewById<View>(R.id.navLogout).setOnClickListener(ActivityClickListener(this, 4))

        // The screens hide the menu and show their back button; back on home the menu shows again
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                findViewById<View>(R.id.ivMenu).visibility = View.VISIBLE
                findViewById<View>(R.id.ivBackButton).visibility = View.GONE
            }
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameContainer, HomeFragment())
                .commit()
        }
        lifecycleScope.launchWhenCreated {
            homeViewModel.selectItem.collect { position -> selectItem(position) }
        }
        networkState()
        addGasViewModel.incompleteHistoryResponse.observe(this, LiveDataObserver(this, 1))
        addGasViewModel.responseCode.observe(this, LiveDataObserver(this, 2))
        pendingSyncTimer.start()
    }

    /**
     * Shows the screen of a home tile (or of a search result, 9) above home, on the back stack,
     * then resets the selection so the same tile can be chosen again.
     */
    private fun selectItem(position: Int) {
        val fragment: Fragment = when (position) {
            1 -> AddGasFragment()
            2 -> SearchCustomerFragment()
            3 -> InspectFragment()
            4 -> RefundFragment()
            5 -> SalesHistoryFragment()
            6 -> SupportFragment()
            7 -> DuePaymentFragment()
            8 -> UserManualFragment()
            9 -> InformationFragment()
            10 -> RechargeSupportFragment()
            else -> return
        }
        showFragment(fragment)
        homeViewModel.selectValueInit()
    }

    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Watches whether a network reaches the server; LiveDataObserver type 0 hands each change to
     * onNetworkState.
     */
    private fun networkState() {
        networkTracker = NetworkTracker(this)
        networkTracker.observe(this, LiveDataObserver(this, 0))
    }

    /**
     * A card tapped while a screen waits for one (its foreground dispatch is on) goes to that
     * screen; the requestCode extra says which of its card jobs waits.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
        val requestCode = intent.getIntExtra("requestCode", 0)
        routeCard(supportFragmentManager.findFragmentById(R.id.frameContainer), tag, requestCode)
    }

    private fun routeCard(fragment: Fragment?, tag: Tag, requestCode: Int) {
        when (fragment) {
            is AddGasFragment -> lifecycleScope.launch {
                if (requestCode == 22) fragment.writeAndCaptureCard(fragment.feliCa, tag)
                else NfcReadJob.processRead(fragment, tag)
            }
            is RefundFragment -> if (requestCode == 44) fragment.processNFCRefundWrite(tag) else fragment.processNFC(tag)
            is InspectFragment -> fragment.processNFCInspect(tag)
            is DuePaymentFragment -> fragment.processDuePayment(tag)
            is RechargeSupportFragment -> if (requestCode == 22) fragment.processNFCRechargeWrite(tag) else fragment.processNFCInspect(tag)
            is SearchCustomerFragment -> fragment.processNFCRechargeRead(tag)
            // 10 comes as the extra "requestCodeInfo" (InformationFragment.initNFCWrite), so it reads as 0 here
            is InformationFragment -> if (requestCode == 11) fragment.writeNFCCardFragment(tag) else fragment.processNFCCardFragment(tag)
            is SalesHistoryFragment -> fragment.processNFCRechargeRead(tag)
            is SupportFragment -> if (requestCode == 22) fragment.processNFCRechargeWrite(tag) else fragment.processNFCSupport(tag)
            else -> Log.i("cardTag", "no screen waits for a card: $fragment $requestCode $tag")
        }
    }

    override fun onBackPressed() {
        if (drawerBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerBinding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    fun openCloseNavigationDrawer() {
        if (drawerBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerBinding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            drawerBinding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * The paired Bluetooth printers; the one checked becomes selectedDevice, which the money
     * receipt prints to.
     */
    fun showPrinterList() {
        val printerDialog = PrinterDialog.inflate(layoutInflater)
        val dialogPopup = Dialog(this, R.style.CommonTrans)
        dialogPopup.setContentView(printerDialog.root)
        printerDialog.printerNameText.text = selectedDeviceName
        val bluetoothDevicesList: Array<BluetoothConnection?>? = BluetoothPrintersConnections().list
        val items = ArrayList<PrinterList>()
        bluetoothDevicesList?.forEach { connection ->
            val name = connection?.device?.name.toString()
            items.add(PrinterList(name, name == selectedDeviceName, null))
        }
        val dataList = Ref.ObjectRef<ArrayList<PrinterList>>()
        dataList.element = ArrayList(items)
        val printerSelectionListener =
            PrinterSelectionListener(items, dataList, bluetoothDevicesList, printerDialog)
        printerDialog.rvPrinterList.layoutManager = LinearLayoutManager(this)
        printerDialog.rvPrinterList.adapter = PrinterListAdapter(dataList.element, printerSelectionListener)
        printerDialog.tvOtherPrinters.setOnClickListener(MainClickListener(this, 5))
        printerDialog.tvPrinterOk.setOnClickListener {
            dialogPopup.dismiss()
            drawerBinding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        dialogPopup.show()
    }

    /**
     * The receipt's paper width, saved as the preference printer_size that MoneyReceiptActivity
     * reads. The drawer stays open behind the popup until its OK.
     */
    private fun showPrinterSize() {
        val dialogPopup = Dialog(this, R.style.CommonTrans)
        dialogPopup.setContentView(R.layout.dialog_printer_size)
        val itemPos = Ref.IntRef()
        val spinner = dialogPopup.findViewById<Spinner>(R.id.spPrinterSize)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                itemPos.element = position
                // Position 0 is "Select printer size", no size
                if (position != 0) {
                    getSharedPreferences("HitPOS", MODE_PRIVATE).edit()
                        .putString("printer_size", spinner.selectedItem.toString())
                        .apply()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        dialogPopup.findViewById<View>(R.id.tvPrinterListOpen)
            .setOnClickListener(PrinterListClickListener(dialogPopup, this))
        dialogPopup.findViewById<View>(R.id.tvPrinterSizeOk)
            .setOnClickListener(PrinterPropertyClickListener(itemPos, this, dialogPopup))
        dialogPopup.show()
    }

    /**
     * Ends the session: the saved login is dropped and the login screen replaces this one.
     */
    fun logout() {
        addGasViewModel.logOut()
        val editor = getSharedPreferences("HitPOS", MODE_PRIVATE).edit()
        editor.putBoolean("isLoggedIn", false)
        editor.putString("token", "")
        editor.apply()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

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

        // The click handlers MainClickListener and ActivityClickListener call, in the order
        // onCreate sets them

        /** The app bar's menu icon. */
        @JvmStatic
        fun onMenuIconClick(activity: MainActivity, view: View) {
            activity.openCloseNavigationDrawer()
        }

        /** The drawer header's menu button. */
        @JvmStatic
        fun onDrawerMenuButtonClick(activity: MainActivity, view: View) {
            activity.openCloseNavigationDrawer()
        }

        /** Drawer: home; every screen above it is closed. */
        @JvmStatic
        fun onNavHomeClick(activity: MainActivity, view: View) {
            activity.openCloseNavigationDrawer()
            activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        /** Drawer: change password. */
        @JvmStatic
        fun onNavChangePasswordClick(activity: MainActivity, view: View) {
            activity.openCloseNavigationDrawer()
            activity.showFragment(ChangePasswordFragment())
        }

        /** Drawer: about. */
        @JvmStatic
        fun onNavAboutClick(activity: MainActivity, view: View) {
            activity.openCloseNavigationDrawer()
            activity.showFragment(AboutPosFragment())
        }

        /** Drawer: location update. */
        @JvmStatic
        fun onNavLocationUpdateClick(activity: MainActivity, view: View) {
            activity.openCloseNavigationDrawer()
            activity.startActivity(Intent(activity, POSLocationUpdateActivity::class.java))
        }

        /** Drawer: printer list. */
        @JvmStatic
        fun onNavPrinterListClick(activity: MainActivity, view: View) {
            activity.showPrinterList()
        }

        /** Drawer: printer size. */
        @JvmStatic
        fun onNavPrinterSizeClick(activity: MainActivity, view: View) {
            activity.showPrinterSize()
        }

        /** Drawer: user manual, the screen of home tile 8. */
        @JvmStatic
        fun onNavUserManualClick(activity: MainActivity, view: View) {
            activity.openCloseNavigationDrawer()
            activity.homeViewModel.setSelectItem(8)
        }

        /** Drawer: logout, after a confirmation. */
        @JvmStatic
        fun onNavLogoutClick(activity: MainActivity, view: View) {
            AwesomeDialog(activity, AwesomeDialog.ButtonLayout.HORIZONTAL)
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", ActivityClickListener(activity, 2))
                .setTitle(activity.getString(R.string.drawer_logout))
                .setMessage(activity.getString(R.string.logout_confirm))
                .show()
        }

        /** The logout confirmation's Yes. */
        @JvmStatic
        fun onLogoutConfirmClick(activity: MainActivity, view: View) {
            activity.logout()
        }

        /** The printer list's "Other printers": Printama's chooser of paired printers. */
        @JvmStatic
        fun onOtherPrintersClick(activity: MainActivity, view: View) {
            Printama.showPrinterList(activity, PrinterCallbackListener(activity))
        }

        /**
         * The printer chosen in Printama's chooser, which saved it as the printer the receipts
         * print to through Printama.
         */
        @JvmStatic
        fun onPrinterResult(activity: MainActivity, printerName: String) {
            Toast.makeText(activity, printerName, Toast.LENGTH_SHORT).show()
        }

        // The LiveData handlers LiveDataObserver calls by type

        /** Type 0: whether a network reaches the server. */
        @JvmStatic
        fun onNetworkState(activity: MainActivity, isConnected: Boolean) {
            Log.i("NetworkState", "connected: $isConnected")
            // Back online: the pending recharges are sent again (cancel first: start() alone
            // would run a second countdown beside the first)
            if (isConnected) {
                activity.pendingSyncTimer.cancel()
                activity.pendingSyncTimer.start()
            }
        }

        /** Type 1: the server took the pending recharges. */
        @JvmStatic
        fun onIncompleteHistoryResponse(activity: MainActivity, response: PaymentIncompleteResponse) {
            Log.i("innccoo", "accepted: ${response.success}")
            activity.addGasViewModel.deleteIncompleteHistory(activity.appDatabase)
        }

        /** Type 2: a response code of the pending-recharge view model. */
        @JvmStatic
        fun onResponseCode(activity: MainActivity, code: String?) {
            Log.i("responseCode", code.toString())
        }
    }
}
