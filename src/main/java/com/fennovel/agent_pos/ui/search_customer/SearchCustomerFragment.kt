/*
 * Lets an agent find customer accounts, either by typing a prepaid code and meter serial number or
 * by tapping a FeliCa card, and lists the matches in a RecyclerView. onCreateView binds the layout
 * by hand. onViewCreated then wires the field checks, the buttons and an observer of
 * searchMutableLive, which fills the list. Tapping tvCard opens a non-cancelable prompt and asks
 * MainActivity for NFC foreground dispatch. processNFCRechargeRead then reads the tag through
 * ReadCard into the shared feliCa object, which also fills ConstValue's history lists, and
 * searches by the customer ID found on the card. Failures end in showDialogError, which logs the
 * user out on code 401.
 */
package com.fennovel.agent_pos.ui.search_customer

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
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse
import com.fennovel.agent_pos.data.models.response.customerList.Data
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.interfcae.OnItemClickListener
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.ui.search_customer.adapter.AccountListRvAdapter
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.gone
import com.fennovel.agent_pos.utils.show
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeCustomDialog
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.utils.felica.FeliCa
import com.fennovel.agent_pos.viewModel.AddGasViewModel
import com.fennovel.agent_pos.viewModel.HomeViewModel
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel
import app.databinding.FragmentSearchCustomerBinding
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import coil.load
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.IOException

/**
 * Implements OnItemClickListener so that it can be handed to AccountListRvAdapter as that
 * adapter's listener in onViewCreated.
 */
@AndroidEntryPoint
class SearchCustomerFragment : Hilt_SearchCustomerFragment(), OnItemClickListener {
    /**
     * Read from the "HitPOS" shared preferences in onViewCreated, and left as the empty string
     * when the key is absent.
     */
    private var token: String = ""
    /**
     * Login user id from the same preferences; sent with the card list request even when it is
     * empty.
     */
    private var loginUserId: String = ""
    /**
     * At most one error dialog is kept: showDialogError dismisses the previous one before creating
     * a new one, and onDestroyView dismisses it.
     */
    private var nfcErrorDialog: AwesomeDialog? = null
    /**
     * The card-tap prompt. showDialogNFC replaces it, its cancel button closes it,
     * processNFCRechargeRead closes it once the read ends, and onDestroyView closes it.
     */
    private var nfcDialog: AwesomeCustomDialog? = null

    /**
     * Holds the state of the last card read: ReadCard writes the decoded fields here, and
     * processNFCRechargeRead takes strCustomerId from it for the search.
     */
    val feliCa = FeliCa(context)

    /**
     * This and the two fields below are set by initNFC on every card tap and passed to
     * MainActivity.setupForegroundDispatch; reading them before the first tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pendingIntent: PendingIntent
    private lateinit var intentFiltersArray: Array<IntentFilter>
    private lateinit var techListsArray: Array<Array<String>>
    /**
     * Assigned in onCreateView only when every required child view is found; all view code in
     * onViewCreated relies on it.
     */
    lateinit var binding: FragmentSearchCustomerBinding
    lateinit var searchCustomerBinding: FragmentSearchCustomerBinding
    /**
     * Set when the NFC prompt's view is configured; the !! there throws if the layout has no
     * ci_cancel_button.
     */
    lateinit var btnCancel: CircleImageView
    /**
     * Empty list reused to blank the adapter. The observer's empty branch, tvClear and
     * itemClickListener all clear it, and only the first two hand it to the adapter.
     */
    var resPonseData = ArrayList<Data>()
    /**
     * Activity-scoped, so the row chosen through setSelectItem is shared with other fragments of
     * the same activity.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    internal val viewModel: SearchCustomerViewModel by viewModels()
    /**
     * Activity-scoped; used here only for logOut when an error dialog has code "401".
     */
    private val viewModelAddGas: AddGasViewModel by activityViewModels()
    lateinit var ivMenu: ImageView
    lateinit var ivBackButton: ImageView

    /**
     * Loading dialog shown after a successful card read; the search observer dismisses it on the
     * next response.
     */
    var dialouge: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Resets the search view model and the local list, then records the tapped position in the
     * shared HomeViewModel.
     */
    override fun itemClickListener(position: Int) {
        viewModel.dataClear()
        homeViewModel.setSelectItem(position)
        resPonseData.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the root is cast to LinearLayout when the
        // binding is built.
        val view = layoutInflater.inflate(R.layout.fragment_search_customer, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var id = R.id.btnSearch
        // Each lookup first sets id to the view it seeks, so a failed lookup leaves run with id
        // naming that view for the throw below. The return inside the block is reached only when
        // all fifteen views exist.
        run {
            val btnSearch = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.etCardNo
            val etCardNo = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = R.id.etCustomerCode
            val etCustomerCode = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = R.id.etMeterSerialNo
            val etMeterSerialNo = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = R.id.etPrepaidCode
            val etPrepaidCode = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = R.id.ivMeter
            val ivMeter = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivPrepaid
            val ivPrepaid = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.llMeterNo
            val llMeterNo = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.llPrepaid
            val llPrepaid = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.meterNumberErrorTV
            val meterNumberErrorTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.prepaidCodeErrorTV
            val prepaidCodeErrorTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.rv_account_list
            val rvAccountList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.tvCard
            val tvCard = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.tvClear
            val tvClear = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.tvNoDataFound
            val tvNoDataFound = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // Views are passed by position, so swapping two arguments of the same type would still
            // compile but bind the wrong view.
            binding = FragmentSearchCustomerBinding(
                view as LinearLayout, btnSearch, etCardNo, etCustomerCode, etMeterSerialNo,
                etPrepaidCode, ivMeter, ivPrepaid, llMeterNo, llPrepaid, meterNumberErrorTV,
                prepaidCodeErrorTV, rvAccountList, tvCard, tvClear, tvNoDataFound
            )
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer and closes both dialogs so that none of them outlive the view they were
        // shown over.
        cancelTimer()
        nfcErrorDialog?.dismiss(); nfcDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the shared customer details to an all-null response each time the view is
        // created, dropping details left from an earlier search.
        ConstValue.customerDetails = CustomerDetailsResponse(null, null, null, null)
        // Hides the activity's menu icon and shows its back button, which hides the keyboard
        // before going back.
        ivMenu = requireActivity().findViewById(R.id.ivMenu); ivMenu.visibility = View.GONE
        ivBackButton = requireActivity().findViewById(R.id.ivBackButton)
        ivBackButton.visibility = View.VISIBLE; ivBackButton.setOnClickListener {
            hideKeyboard(); (requireActivity().onBackPressed())
        }

        // If context is null, sharedPreferences is null and both values below fall back to the
        // empty string.
        val sharedPreferences = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        token = sharedPreferences?.getString("token", "") ?: ""
        loginUserId = sharedPreferences?.getString("userId", "") ?: ""

        viewModel.getCardListRequest(loginUserId)
        val accountListRvAdapter = AccountListRvAdapter(this)
        // Every emission dismisses the loading dialog first, whether or not it carries data. A
        // null response changes nothing else, and any exception from the update is swallowed.
        viewModel.searchMutableLive.observe(viewLifecycleOwner) { response ->
            dialouge?.dismiss()
            try {
                response?.let {
                    if (response.data.isNotEmpty()) {
                        binding.tvNoDataFound.visibility = View.GONE
                        accountListRvAdapter.setUpdateData(response.data)
                    } else {
                        // In the empty branch, the no-data label appears and the adapter is given
                        // the empty list and reattached; a non-empty response hides the label and
                        // only swaps the adapter's data.
                        binding.tvNoDataFound.visibility = View.VISIBLE
                        resPonseData.clear()
                        accountListRvAdapter.setUpdateData(resPonseData)
                        binding.rvAccountList.adapter = accountListRvAdapter
                    }
                }
            } catch (e: Exception) {
            }
        }

        // launchWhenCreated runs each collector while the fragment's lifecycle is at least CREATED
        // and suspends it otherwise.
        lifecycleScope.launchWhenCreated { this@SearchCustomerFragment.observeCardListError() }
        lifecycleScope.launchWhenCreated { this@SearchCustomerFragment.observeResponseError() }

        binding.etPrepaidCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            // Length alone decides validity. Empty resets the box to grey with no icon; 12 or more
            // characters shows a check icon; anything in between, such as 11 characters, shows a
            // red border, an error icon and "Invalid prepaid code".
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    binding.llPrepaid.background = resources.getDrawable(R.drawable.border_grey)
                    binding.ivPrepaid.gone(); binding.prepaidCodeErrorTV.show(); binding.prepaidCodeErrorTV.text = ""
                } else if (s.toString().length >= 12) {
                    binding.ivPrepaid.show()
                    binding.llPrepaid.background = resources.getDrawable(R.drawable.border_grey)
                    binding.ivPrepaid.load(R.drawable.ic_baseline_check_circle_24) {}
                    binding.prepaidCodeErrorTV.show()
                    binding.prepaidCodeErrorTV.text = ""
                } else {
                    binding.ivPrepaid.show()
                    binding.llPrepaid.background =
                        resources.getDrawable(R.drawable.border_red_round_shape_circle)
                    binding.ivPrepaid.load(R.drawable.ic_baseline_error_70) {}
                    binding.prepaidCodeErrorTV.show()
                    binding.prepaidCodeErrorTV.text = "Invalid prepaid code"
                }
            }
        })

        binding.etMeterSerialNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            // Same pattern with a threshold of 8: "1234567" (7 characters) is marked invalid while
            // "12345678" gets the check. Here an empty field also hides the error text.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    binding.llMeterNo.background = resources.getDrawable(R.drawable.border_grey)
                    binding.ivMeter.gone(); binding.meterNumberErrorTV.gone(); binding.meterNumberErrorTV.text = ""
                } else if (s.toString().length >= 8) {
                    binding.ivMeter.show()
                    binding.llMeterNo.background = resources.getDrawable(R.drawable.border_grey)
                    binding.ivMeter.load(R.drawable.ic_baseline_check_circle_24) {}
                    binding.meterNumberErrorTV.show()
                    binding.meterNumberErrorTV.text = ""
                } else {
                    binding.ivMeter.show()
                    binding.llMeterNo.background =
                        resources.getDrawable(R.drawable.border_red_round_shape_circle)
                    binding.ivMeter.load(R.drawable.ic_baseline_error_70) {}
                    binding.meterNumberErrorTV.show()
                    binding.meterNumberErrorTV.text = "Invalid meter number"
                }
            }
        })

        // Searches only when online and when at least one of the two fields has text. Each field
        // that reaches its threshold (12 for prepaid, 8 for meter) triggers its own request with
        // all three typed values and two empty middle arguments.
        binding.btnSearch.setOnClickListener {
            if (ConstValue.isOnline(requireContext())) {
                if (!(binding.etPrepaidCode.text!!.isEmpty() && binding.etMeterSerialNo.text!!.isEmpty())) {
                    if (binding.etPrepaidCode.text!!.length >= 12) viewModel.getCustomerListRequest(
                        binding.etPrepaidCode.text.toString(), binding.etCustomerCode.text.toString(), "", "",
                        binding.etMeterSerialNo.text.toString()
                    )
                    if (binding.etMeterSerialNo.text!!.length >= 8) viewModel.getCustomerListRequest(
                        binding.etPrepaidCode.text.toString(), binding.etCustomerCode.text.toString(), "", "",
                        binding.etMeterSerialNo.text.toString()
                    )
                }
            } else {
                // Offline, a no-internet dialog is shown, and any exception from showing it is
                // ignored.
                try {
                    ConstValue.noInternetDialog(requireContext())
                } catch (_: Exception) {
                }
            }
        }

        binding.rvAccountList.layoutManager = LinearLayoutManager(context)
        // The adapter is attached once here; later results reach it through setUpdateData.
        binding.rvAccountList.adapter = accountListRvAdapter

        binding.tvCard.setOnClickListener {
            // The prompt is opened before dispatch is registered with request code 23, so it is
            // already on screen when MainActivity can start receiving tags.
            showDialogNFC(true)
            initNFC(23)
        }

        binding.tvClear.setOnClickListener {
            // Setting empty text fires the two text watchers above, which reset the prepaid and
            // meter boxes to their empty look before the list is blanked.
            binding.etPrepaidCode.setText("")
            binding.etMeterSerialNo.setText("")
            binding.etCustomerCode.setText("")
            binding.etCardNo.setText("")
            resPonseData.clear()
            accountListRvAdapter.setUpdateData(resPonseData)
            binding.rvAccountList.adapter = accountListRvAdapter
        }

        // The card button is made visible only when ConstValue.checkRole(233) is true; otherwise
        // it keeps the layout's visibility.
        if (ConstValue.checkRole(233)) binding.tvCard.visibility = View.VISIBLE
    }

    fun startTimer(interval: Long) {
        // Cancels any running timer before starting a new SearchTimer, so at most one timer held
        // by this fragment runs at a time.
        cTimer?.cancel(); cTimer = SearchTimer(interval, this); cTimer?.start()
    }

    /**
     * Lets startTimer and cancelTimer reach the current timer; null until the first startTimer.
     */
    var cTimer: CountDownTimer? = null
    fun cancelTimer() {
        cTimer?.cancel()
    }

    private fun initNFC(rfReadTag: Int) {
        // rfReadTag is used both as the PendingIntent request code and as the "requestCode" extra
        // of this intent.
        val intent = Intent(context, MainActivity::class.java)
        // SINGLE_TOP reuses the MainActivity instance on top of the stack instead of starting a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("requestCode", rfReadTag)
        // From Android 12 (S) a PendingIntent must state its mutability, and FLAG_MUTABLE lets the
        // NFC system add tag extras to it. Older versions use FLAG_UPDATE_CURRENT instead.
        pendingIntent = PendingIntent.getActivity(
            context, rfReadTag, intent,
            (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_MUTABLE)
        )
        // Dispatch matches NDEF plain-text messages or any tag offering NfcF. addDataType throws
        // only on a malformed MIME type, which is rethrown as RuntimeException.
        val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            ndef.addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("fail", e)
        }
        intentFiltersArray = arrayOf(ndef)
        techListsArray = arrayOf(arrayOf<String>(NfcF::class.java.name))
        (activity as MainActivity?)?.setupForegroundDispatch(
            pendingIntent, intentFiltersArray,
            techListsArray
        )
    }

    fun showDialogError(code: String, message: String?, done: Boolean) {
        // Posts null to the view model's global error LiveData, then replaces any open error
        // dialog with a new non-cancelable one whose title shows the code.
        viewModel.globalErrorMutLiveData.postValue(null)
        nfcErrorDialog?.dismiss()
        nfcErrorDialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcErrorDialog?.run {
            setCancelable(false).setIcon(R.drawable.ic_baseline_cancel_70)
                .setTitle("Error (Code: $code)").setTitleColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.red
                    )
                ).setMessage(message)
                .setPositiveButtonColor(resources.getColor(R.color.white)).setNeutralButton("OK") {
                // For code "401" it calls logOut, clears isLoggedIn and token in "HitPOS", opens
                // LoginActivity and finishes this activity; any other code does nothing more here.
                if (code == "401") {
                    viewModelAddGas.logOut()
                    run {
                        requireActivity().getSharedPreferences("HitPOS", Context.MODE_PRIVATE).edit()
                            .apply {
                                putBoolean("isLoggedIn", false)
                                putString("token", "")
                                apply()
                            }
                        requireActivity().startActivity(
                            Intent(
                                requireActivity(),
                                LoginActivity::class.java
                            )
                        )
                        requireActivity().finish()
                    }
                }
            }.setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red))
                .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            show()
        }
    }

    /////////////////////////////////////////////////////////////////////////
    /// NFC
    /////////////////////////////////////////////////////////////////////////
    private fun showDialogNFC(typeCheck: Boolean) {
        nfcDialog?.dismiss()
        // Any open prompt is replaced. setCancelable(false) is applied, so the cancel button,
        // which also stops foreground dispatch, is the path offered to close it.
        nfcDialog = AwesomeCustomDialog(context, R.style.CustomDialogTheme).setView(R.layout.nfc_card_punch_aleart_dialouge).setCancelable(false).configureView {
            it?.findViewById<AppCompatTextView>(R.id.atv_message)?.text = "Until the data reading is complete."
            it?.findViewById<AppCompatTextView>(R.id.nfcTitle)?.text = "Search Customer"
            btnCancel = it?.findViewById(R.id.ci_cancel_button)!!
            btnCancel.setOnClickListener {
                nfcDialog?.dismiss()
                (activity as MainActivity?)?.stopForegroundDispatch()
            }
        }
        nfcDialog?.configureView { }
        nfcDialog?.show()
    }

    /**
     * runBlocking holds the calling thread until the read and the follow-up finish. The launched
     * hideCancelButton is joined first, so it completes before the card is read.
     */
    fun processNFCRechargeRead(tag: Tag) = runBlocking {
        lifecycleScope.launch { this@SearchCustomerFragment.hideCancelButton() }.join()
        // Foreground dispatch is stopped after the read whether it succeeded or not.
        val success = doInBackground(feliCa, tag); (activity as MainActivity?)?.stopForegroundDispatch()
        if (success) {
            // On success, old results are cleared, the prompt closes, a 40000 timer starts and the
            // loading dialog is shown. The search then puts the card's customer ID in the first
            // argument, the slot btnSearch fills with the typed prepaid code; the !! throws if
            // strCustomerId is null.
            viewModel.dataClear()
            try {
                nfcDialog?.dismiss()
            } catch (e: Exception) {
            }
            startTimer(40000)
            dialouge = ConstValue.animation(requireContext(), 0)
            viewModel.getCustomerListRequest(
                feliCa.strCustomerId!!,
                binding.etCustomerCode.text.toString(), "", "", ""
            )
        } else {
            try {
                nfcDialog?.dismiss()
            } catch (e: Exception) {
            }
            // A failed or rejected read reports code "11" after the prompt closes.
            showDialogError("11", "Card data read failed", false)
        }
    }

    private suspend fun doInBackground(cFeliCa: FeliCa, tag: Tag): Boolean {
        // Returns false when readTag rejects the tag, and also when ReadCard throws, so no
        // exception from ReadCard reaches processNFCRechargeRead.
        if (!cFeliCa.readTag(tag)) return false

        return try {
            ReadCard(tag)
        } catch (ignored: Exception) {
            false
        }
    }

    @Throws(IOException::class)
    suspend fun ReadCard(tag: Tag): Boolean {
        // NfcF.get returns null for a tag without NfcF; connect then throws NullPointerException
        // before the try below, and doInBackground turns it into false.
        val nfcF = NfcF.get(tag)
        nfcF.connect()
        // Every path through this try closes nfcF and ignores IOException on close; exceptions
        // from the read are rethrown after closing.
        try {
        feliCa.strCardId = feliCa.getCardIdm(tag.id)
        // Decoding runs only when the tag's IDm matches feliCa.targetIDm. A null targetIDm throws
        // at the !!, which goes through the outer catch.
        if (feliCa.strCardId == feliCa.getCardIdm(feliCa.targetIDm!!)) {
            val blkList = FeliCa.BlockDataList()
            // coroutineScope returns only after readCardRecharge and any coroutines it starts in
            // this scope finish, so blkList is complete before decoding.
            coroutineScope { readCardRecharge(blkList, this@SearchCustomerFragment, nfcF) }

            feliCa.versionNO = feliCa.getVersionNo(blkList.getReadBlockData(0))
            // Masking with 0xff maps the byte to 0..255 before it is formatted as two upper-case
            // hex digits: -1 gives 255 and "FF", and 5 gives "05".
            feliCa.cardStatus =
                String.format(
                    "%02X",
                    feliCa.getCardStatus(blkList.getReadBlockData(3)).toInt() and 0xff
                )
            feliCa.cardIDm = feliCa.getCardIdm(feliCa.targetIDm!!)
            feliCa.strCustomerId = feliCa.getCustomerId(
                blkList.getReadBlockData(1),
                blkList.getReadBlockData(2)
            )
            // The group is formatted as hex and then parsed as a decimal Int. 0x12 gives "12" and
            // then 12, while 0x1A gives "1A", whose toInt throws and ends the read through the
            // outer catch.
            feliCa.cardGroup = String.format(
                "%02X",
                feliCa.getCardGroup(blkList.getReadBlockData(2)).toInt() and 0xff
            ).toInt()
            feliCa.credit = feliCa.getCredit(blkList.getReadBlockData(3))
            feliCa.unit = feliCa.getUnit(blkList.getReadBlockData(3))
            feliCa.basicFee = feliCa.getBasicFee(blkList.getReadBlockData(3))
            feliCa.refund1 = feliCa.getRefund1(blkList.getReadBlockData(4))
            feliCa.refund2 = feliCa.getRefund2(blkList.getReadBlockData(4))
            feliCa.emergencyValue = feliCa.getEmergencyValue(blkList.getReadBlockData(8))
            feliCa.historyNO = feliCa.getCardHistoryNo(blkList.getReadBlockData(5))
            // Card history takes two entries each from blocks 11 and 12 and one from 13; error
            // history takes two each from blocks 14 to 18. This method only appends to both lists
            // and never clears them.
            ConstValue.cardHistory.add(feliCa.getCardHistory1(blkList.getReadBlockData(11)))
            ConstValue.cardHistory.add(feliCa.getCardHistory2(blkList.getReadBlockData(11)))
            ConstValue.cardHistory.add(feliCa.getCardHistory3(blkList.getReadBlockData(12)))
            ConstValue.cardHistory.add(feliCa.getCardHistory4(blkList.getReadBlockData(12)))
            ConstValue.cardHistory.add(feliCa.getCardHistory5(blkList.getReadBlockData(13)))
            ConstValue.errorHistory.add(feliCa.getErrorHistory1(blkList.getReadBlockData(14)))
            ConstValue.errorHistory.add(feliCa.getErrorHistory2(blkList.getReadBlockData(14)))
            ConstValue.errorHistory.add(feliCa.getErrorHistory3(blkList.getReadBlockData(15)))
            ConstValue.errorHistory.add(feliCa.getErrorHistory4(blkList.getReadBlockData(15)))
            ConstValue.errorHistory.add(feliCa.getErrorHistory5(blkList.getReadBlockData(16)))
            ConstValue.errorHistory.add(feliCa.getErrorHistory6(blkList.getReadBlockData(16)))
            ConstValue.errorHistory.add(feliCa.getErrorHistory7(blkList.getReadBlockData(17)))
            ConstValue.errorHistory.add(feliCa.getErrorHistory8(blkList.getReadBlockData(17)))
            ConstValue.errorHistory.add(feliCa.getErrorHistory9(blkList.getReadBlockData(18)))
            ConstValue.errorHistory.add(feliCa.getErrorHistory10(blkList.getReadBlockData(18)))
            try {
                // Closed before returning true; the same close happens on the mismatch path and in
                // the catch.
                nfcF.close()
            } catch (ignored: IOException) {
            }
            return true
        } else {
            try {
                nfcF.close()
            } catch (ignored: IOException) {
            }
            return false
        }
        } catch (e: Exception) {
            try {
                nfcF.close()
            } catch (ignored: IOException) {
            }
            throw e
        }

    }

    private fun hideKeyboard() {
        // Uses the fragment view's window token. Any exception, such as one from requireActivity
        // or requireView when either is missing, is swallowed.
        try {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                requireView().windowToken,
                0
            )
        } catch (_: Exception) {
        }
    }
}
