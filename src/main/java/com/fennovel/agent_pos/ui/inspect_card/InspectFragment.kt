/*
 * Runs the card-inspection screen. On view creation it builds the inspection tabs from role
 * checks, hides them, and shows a blocking NFC prompt while MainActivity registers foreground
 * dispatch for NfcF tags. When a tag reaches processNFCInspect, the card is read and inspected
 * through FeliCa. A successful read hands FeliCa to the activity-scoped InspectViewModel, reveals
 * the tabs and sends log data; a failed read shows an error dialog whose OK button restarts the
 * prompt and dispatch. The prompt sets the static MainActivity.nfcstate to false and binds
 * MainActivity.btnCancel, while a read sets nfcstate to true so cancel is ignored until the prompt
 * is shown again.
 */
package com.fennovel.agent_pos.ui.inspect_card

import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.NfcF
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.LogDataSend
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.search_customer.adapter.ViewpagerAdapter
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.show
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeCustomDialog
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.utils.felica.FeliCa
import com.fennovel.agent_pos.viewModel.AddGasViewModel
import com.fennovel.agent_pos.viewModel.InspectViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.fennovel.agent_pos.ui.inspect_card.FragmentInspectBinding
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Suppress("DEPRECATION")
@AndroidEntryPoint
class InspectFragment : Hilt_InspectFragment() {
    private lateinit var pendingIntent: PendingIntent
    private lateinit var intentFiltersArray: Array<IntentFilter>
    private lateinit var techListsArray: Array<Array<String>>
    private lateinit var nfcDialog: AwesomeCustomDialog
    /**
     * This one FeliCa instance is read into, passed to InspectViewModel and used for the log
     * payload, so all three see the same card data.
     */
    val feliCa = FeliCa(context)
    private var dialouge: Dialog? = null
    /**
     * Holds the "token" entry from the HitPOS preferences, or an empty string when that entry is
     * missing.
     */
    private var token: String = ""
    lateinit var ivMenu: ImageView
    lateinit var ivBackButton: ImageView

    lateinit var binding: FragmentInspectBinding
    private lateinit var nfcErrorDialog: AwesomeDialog
    /**
     * Fragment-scoped and only used to send log data after a successful read. InspectViewModel, by
     * contrast, comes from the activity's ViewModelProvider and is shared with any fragment that
     * asks the activity for it.
     */
    private val viewModel: AddGasViewModel by viewModels()

    fun processNFCInspect(tag: Tag) {
        // The first job is joined, so the cancel button is hidden before runBlocking moves on. The
        // read job is only scheduled, so this method returns without waiting for the read to
        // finish.
        runBlocking {
            try {
                lifecycleScope.launch {
                    // If btnCancel is null, the !! throws and the method returns without reading,
                    // because no prompt is bound.
                    MainActivity.btnCancel!!.visibility = View.GONE
                }.join()
            } catch (e: Exception) {
                return@runBlocking
            }
            try {
                lifecycleScope.launch {
                    // Marks a read as in progress; while this is true, the cancel listener in
                    // showNFCDialog does nothing.
                    MainActivity.nfcstate = true

                    val inspectViewModel: InspectViewModel =
                        ViewModelProvider(requireActivity()).get(InspectViewModel::class.java)

                    val inspect = doInBackground(feliCa, tag)
                    if (::nfcDialog.isInitialized) {
                        nfcDialog.dismiss()
                    }
                    (activity as MainActivity?)?.stopForegroundDispatch()
                    onPostExecute(inspect, inspectViewModel, feliCa)
                }
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Returns true only when readTag succeeds and inspectCardtwo returns true. An exception from
     * inspectCardtwo becomes false, but readTag is not wrapped.
     */
    private suspend fun doInBackground(
        feliCa: FeliCa,
        tag: Tag
    ): Boolean {
        if (!feliCa.readTag(tag)) {
            return false
        }
        return try {
            feliCa.inspectCardtwo(tag)
        } catch (e: Exception) {
            false
        }
    }

    fun initNFC() {
        try {
            (activity as MainActivity?)?.stopForegroundDispatch()

            // SINGLE_TOP lets the existing MainActivity receive the tag as a new intent. On
            // Android 12 and later the intent must be mutable so the system can add the tag
            // extras.
            pendingIntent = PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Matches NDEF text/plain messages, while techListsArray separately matches any tag
            // exposing NfcF.
            val filter = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
            try {
                filter.addDataType("text/plain")
            } catch (e: IntentFilter.MalformedMimeTypeException) {
                // This RuntimeException is caught by the outer catch, so a malformed type leaves
                // dispatch unregistered without any error shown.
                throw RuntimeException("fail", e)
            }
            intentFiltersArray = arrayOf(filter)
            techListsArray = arrayOf(arrayOf(NfcF::class.java.name))
            (activity as MainActivity?)?.setupForegroundDispatch(
                pendingIntent, intentFiltersArray, techListsArray
            )
        } catch (_: java.lang.Exception) {

        }
    }

    private fun onPostExecute(
        isSuccess: Boolean,
        inspectViewModel: InspectViewModel,
        feliCa1: FeliCa
    ) {
        try {
            if (isSuccess) {
                if (::nfcErrorDialog.isInitialized) {
                    nfcErrorDialog.dismiss()
                }
                // InspectViewModel receives the FeliCa instance before the tabs become visible.
                inspectViewModel.setFeliCa(feliCa1)
                binding.tabLayoutInspect.show()
                binding.viewpagerInspect.show()
                // If strCustomerId is null, the !! throws into the empty catch. The tabs are
                // already visible at that point, but no log is sent and nfcDialog stays open.
                val sendData = LogDataSend(
                    feliCa.cardGroup.toString(),
                    feliCa.strCustomerId!!,
                    feliCa.strCardId,
                    ConstValue.dailyLog,
                    ConstValue.hourLog,
                    ConstValue.errorHistory,
                    ConstValue.cardHistory,
                    ConstValue.serviceLog
                )
                viewModel.logDataSend(sendData)
                nfcDialog.dismiss()
            } else {
                // On failure the prompt closes and the error dialog offers a retry.
                nfcDialog.dismiss()
                showDialogError("Card data read failed. Please try again!!", true)
            }
        } catch (e: Exception) {

        }
    }

    private fun showDialogError(message: String, error: Boolean) {
        // Any earlier error dialog is dismissed before the field is replaced, so only one stays on
        // screen.
        if (::nfcErrorDialog.isInitialized) {
            nfcErrorDialog.dismiss()
        }

        nfcErrorDialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcErrorDialog
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Warning!!")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(this.resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                // OK reopens the prompt first and then re-registers dispatch, the same order used
                // in onViewCreated.
                nfcErrorDialog.dismiss()
                lifecycleScope.launch {
                    showNFCDialog()
                    initNFC()
                }
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcErrorDialog.show()
    }

    fun showNFCDialog() {
        try {
            if (::nfcDialog.isInitialized) nfcDialog.dismiss()
            // Resetting nfcstate lets the cancel button work again for this new prompt.
            MainActivity.nfcstate = false
            nfcDialog = AwesomeCustomDialog(context, R.style.CustomDialogTheme)
            nfcDialog
                .setView(R.layout.nfc_card_punch_aleart_dialouge)
                .setCancelable(false)
                .configureView { view ->
                    view?.findViewById<AppCompatTextView>(R.id.atv_message)?.text =
                        "Until the data reading is complete."

                    view?.findViewById<AppCompatTextView>(R.id.nfcTitle)?.text =
                        getString(R.string.inspect_card)

                    // Binds the shared static cancel button to this dialog's button, which
                    // processNFCInspect later hides during a read.
                    MainActivity.btnCancel = view?.findViewById<CircleImageView>(R.id.ci_cancel_button)!!
                    MainActivity.btnCancel?.setOnClickListener {
                        lifecycleScope.launch {
                            try {
                                // Cancel only acts between reads: it stops dispatch, closes the
                                // prompt and navigates back.
                                if (!MainActivity.nfcstate) {
                                    (activity as MainActivity?)?.stopForegroundDispatch()
                                    nfcDialog.dismiss()
                                    requireActivity().onBackPressed()
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            nfcDialog.show()
        } catch (_: Exception) {

        }
    }

    fun onBackPressed() {

        // With an empty back stack, the activity handles back; otherwise only the top fragment
        // transaction is popped.
        if (requireActivity().supportFragmentManager.backStackEntryCount == 0) {
            requireActivity().onBackPressed()
        } else {
            val fragmentManager = requireActivity().supportFragmentManager
            fragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInspectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Both dialogs are dismissed here so neither outlives the fragment's view.
        if (::nfcErrorDialog.isInitialized) nfcErrorDialog.dismiss()
        if (::nfcDialog.isInitialized) nfcDialog.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The activity's toolbar menu icon is hidden and its back icon shown for this screen.
        ivMenu = requireActivity().findViewById(R.id.ivMenu)
        ivMenu.visibility = View.GONE
        ivBackButton = requireActivity().findViewById(R.id.ivBackButton)
        ivBackButton.visibility = View.VISIBLE
        ivBackButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        val shared = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        token = shared?.getString("token", "") ?: ""

        // If context is null, adapter is null and the addFrag calls below are skipped.
        var adapter = context?.let {
            ViewpagerAdapter(
                it, childFragmentManager,
                binding.tabLayoutInspect.childCount
            )
        }
        // Tabs are added in the fixed order Properties, History, Error, Log, and each appears only
        // when its ConstValue check passes.
        if (ConstValue.checkRole(220))
            adapter?.addFrag(PropertiesFragment(), "Properties")
        if (ConstValue.checkRole(221))
            adapter?.addFrag(HistoryFragment(), "History")
        if (ConstValue.checkRole(222))
            adapter?.addFrag(ErrorFragment(), "Error")
        if (ConstValue.checkMenu(79))
            adapter?.addFrag(LogDataFragment(), "Log")

        binding.viewpagerInspect.setAdapter(adapter)
        binding.tabLayoutInspect.setupWithViewPager(binding.viewpagerInspect)

        // Opens the prompt before registering dispatch, so btnCancel is bound before any tag can
        // reach processNFCInspect.
        lifecycleScope.launch {
            showNFCDialog()
            initNFC()
        }

        // The tabs stay hidden until onPostExecute shows them after a successful read.
        binding.tabLayoutInspect.visibility = View.GONE
        binding.viewpagerInspect.visibility = View.GONE
    }
}
