/*
 * Runs the gas card recharge screen of a POS terminal in four stages. It arms NFC foreground
 * dispatch to read the card (request code 11) and passes the read card through the activity's
 * InspectViewModel, which sends a recharge request to the server. The agent then picks an amount
 * and a payment channel, which AddGasViewModel validates and pays. After that, dispatch is armed
 * again (code 22) to write the new values into card blocks 3, 5 and 8; the pending database row is
 * marked written and the payment is captured, and the capture's answer opens the receipt. The
 * recharge in progress is split between instance fields and companion-object vars, which the
 * static handlers and listener classes read and which outlive this fragment unless reset. Each
 * request sent from here first starts a 50-second timer and a loading dialog, then calls the view
 * model.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import android.nfc.tech.NfcF
import androidx.fragment.app.Fragment
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentAddGasBinding
import app.databinding.GasPaymentCallback
import app.databinding.SingleInputBinding
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.databaseModel.RechargePendingTableModel
import com.fennovel.agent_pos.data.models.printerResponse.PrinterResponse
import com.fennovel.agent_pos.data.models.request.PaymentCallBackRequest
import com.fennovel.agent_pos.data.models.request.PaymentCancelRequest
import com.fennovel.agent_pos.data.models.request.PaymentRequest
import com.fennovel.agent_pos.data.models.request.PaymentValidationRequest
import com.fennovel.agent_pos.data.models.request.RechargeRequest
import com.fennovel.agent_pos.data.models.response.recharge.Channel
import com.fennovel.agent_pos.db.PendingRechargeDatabase
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.SelectAmountDialogFragment
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeCustomDialog
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.viewModel.AddGasViewModel
import com.fennovel.agent_pos.viewModel.InspectViewModel
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Implements ChanelSelect, so the channel picker reports the agent's choice through chanelSelect,
 * which fills the companion's channel fields.
 */
class AddGasFragment : Fragment(), ChanelSelect {
    /**
     * Shared with the activity, so SelectAmountDialogFragment, MainActivity and the other screens
     * reach the same instance (the producers are the activityViewModels() lambdas).
     */
    val viewModel: AddGasViewModel by createViewModelLazy(
        AddGasViewModel::class,
        ViewModelStoreProducer(this),
        ViewModelExtrasProducer(null, this),
        ViewModelFactoryProducer(this)
    )

    /** The card last read on this screen: the read fills it, the write re-reads its IDm. */
    val feliCa = FeliCa(context)
    /**
     * Null until onCreateView. Lifecycle code dereferences it with !!, while click handlers reach
     * it with ?. so that a late click does nothing.
     */
    var addGasBinding: FragmentAddGasBinding? = null
    /**
     * The loading animation from ConstValue.animation, replaced before each request. It is
     * lateinit, so handlePaymentCapture catches the case where no request has set it yet.
     */
    lateinit var dialouge: Dialog
    /**
     * The card prompt, rebuilt by showDialogNFC. Because it is lateinit, every dismiss of it is
     * wrapped in a catch for UninitializedPropertyAccessException.
     */
    lateinit var nfcDialog: AwesomeCustomDialog
    /**
     * Set from the prompt's view by onShowDialogNFC each time a prompt is built.
     */
    lateinit var btnCancelAddGas: CircleImageView
    /**
     * One success dialog and one error dialog at most: each helper dismisses the previous instance
     * before storing the new one. noInternetDialog also uses the success slot.
     */
    var nfcSuccessDialog: AwesomeDialog? = null
    var nfcErrorDialog: AwesomeDialog? = null
    /**
     * Created in onViewCreated and only touched from IO coroutines that update or delete pending
     * recharge rows.
     */
    lateinit var appDatabase: PendingRechargeDatabase
    lateinit var localStorageModel: RechargePendingTableModel
    /**
     * Must be set before the cancel dialog's submit. While it is null, onMFSEnableSubmit returns
     * without sending anything.
     */
    var paymentCancelRequest: PaymentCancelRequest? = null
    var paymentRequestNumber = 0
    /**
     * Compared with "117" in onAllClick, where that POS type skips the minimum recharge check.
     */
    var pos_type_id = ""
    /**
     * Card and payment identifiers from the server answers. The two *_from_plyment values go into
     * the capture callback built in showDialogPaymentSuccess.
     */
    var prepaid_code = ""
    var card_no = ""
    var customer_account_id = ""
    var recharge_secuence_no = ""
    var card_id_from_plyment = ""
    var prepaid_code_from_plyment = ""
    var gas_volume_from_api = ""
    var unique_idd = ""
    /**
     * Amounts offered by the recharge answer. While it is empty, the amount box opens no picker.
     */
    var amountList = ArrayList<String>()
    var selectedAmountraw = ""
    var calculateAmount = ""
    /**
     * Values that volumeCalculation combines: the entered amount, minus dueAmountRaw and
     * payment_charge, divided by gas_price.
     */
    var emergencyValue = 0.0
    var gas_price = 0.0
    var payment_charge = 0.0
    var dueAmount = 0.0
    var dueAmountRaw = 0.0
    var rechargeAmount = 0.0
    var isRecharge = false
    var writeSuccessStatus = false
    /**
     * Holds the most recently launched database coroutine; each launch overwrites it.
     */
    var job: Job? = null
    /**
     * The request timeout. startTimer cancels the running one before creating another.
     */
    var cTimer: CountDownTimer? = null
    /**
     * Delays the receipt by 3000 ms after a successful capture. It is also cancelled in
     * onDestroyView.
     */
    private var invoiceTimer: CountDownTimer? = null
    /**
     * Rebuilt on every initNFC call, so it always carries the request code of the prompt currently
     * shown.
     */
    private var pendingIntent: PendingIntent? = null
    /**
     * Kept so the static handlers can dismiss these dialogs and read the typed PIN after the
     * dialog functions return.
     */
    private var mfsDialog: Dialog? = null
    private var mfsCancelDialog: Dialog? = null
    private var mfsCancelBinding: SingleInputBinding? = null

    /**
     * Inflates the binding and stores the device id in the companion, where any code that builds
     * pending rows can read it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        addGasBinding = FragmentAddGasBinding.inflate(inflater, container, false)
        // The device id every pending recharge row carries (uu_id)
        androidId = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
        // Just assigned above, so it is not null here.
        return addGasBinding!!.root
    }

    /**
     * The order matters. Observers are registered before the first read is armed, so no server
     * answer arrives before something listens. The card observer (carReadDataSet) is also set up
     * before dispatch is armed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the activity's menu icon and shows its back arrow, whose click goes through
        // AddGasButtonClickListener with code 4.
        activity?.findViewById<ImageView>(R.id.ivMenu)?.visibility = View.GONE
        val ivBackButton = activity?.findViewById<ImageView>(R.id.ivBackButton)
        ivBackButton?.visibility = View.VISIBLE
        ivBackButton?.setOnClickListener(AddGasButtonClickListener(this, 4))

        // The POS type LoginActivity saved; the recharge answer replaces it with the server's
        pos_type_id = requireContext().getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
            .getString("pos_type_id", "") ?: ""
        appDatabase = PendingRechargeDatabase(requireContext())
        // Companion state survives the fragment, so the NFC state and the chosen amount from an
        // earlier visit are cleared here.
        stateNFC = 0
        selectAmount = ""

        // Each handler observes the view model's error and validation data with this fragment as
        // the target for its dialogs.
        ResponseCodeHandler.observe(this)
        OnlyRechargeErrorHandler.observe(this)
        OnlyRechargeErrorWithRefundHandler.observe(this)
        GlobalErrorHandler.observe(this)
        PaymentValidationErrorHandler.observe(this)
        PaymentErrorHandler.observe(this)
        AddGasPaymentValidation.observePaymentValidation(this)
        // Bound to the view lifecycle. The observer ignores null, the value it posts once it has
        // handled an answer.
        viewModel.paymentCapture.observe(viewLifecycleOwner) { handlePaymentCapture(it) }
        // resetDataState clears _addGasResponse after each answer, so a later visit does not
        // replay the previous card's answer
        lifecycleScope.launchWhenCreated {
            viewModel._addGasResponse.collect { handleRechargeResponse(it) }
        }
        // Payment answers and cancel answers are collected the same way as the recharge answer,
        // while the fragment is at least created.
        lifecycleScope.launchWhenCreated {
            viewModel.paymentResponse.collect { handlePaymentResponse(it) }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.paymentCancel.collect { PaymentCancelHandler.handlePaymentCancel(this@AddGasFragment, it) }
        }
        // Resets the shared selected amount to empty before the collector below attaches.
        viewModel.selectItemPosition("")
        lifecycleScope.launchWhenCreated {
            viewModel.selectItem.collect(ResponseDatasetCollector(this@AddGasFragment))
        }

        addGasBinding!!.selectedAmountLayout.setOnClickListener(AddGasButtonClickListener(this, 5))
        addGasBinding!!.btnRecharge.setOnClickListener(AddGasButtonClickListener(this, 6))
        // Only IME_ACTION_DONE applies the typed amount. Returning false leaves the editor's
        // default handling of the action in place.
        addGasBinding!!.etManualAmount.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AddGasClickListener(this, 3).onClick(v)
            }
            false
        }

        // The card observer comes first, then the prompt, then dispatch with request code 11, so
        // the first card presented is routed to processNFC.
        carReadDataSet()
        showDialogNFC(true, "Until the data reading is complete.")
        initNFC(11)
    }

    /**
     * Tears down what onViewCreated and later requests started, so nothing fires or receives cards
     * after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timers so they cannot fire against a fragment whose view is gone.
        cancelTimer()
        invoiceTimer?.cancel()
        try {
            nfcDialog.dismiss()
        } catch (e: UninitializedPropertyAccessException) {
        }
        (activity as MainActivity?)?.stopForegroundDispatch()
    }

    /**
     * A card read here is handed on through the activity's InspectViewModel; its observer sends
     * the card to the server (onCardReadDataSet).
     */
    private fun carReadDataSet() {
        // Scoped to the activity, so this is the same instance other screens use.
        val inspectViewModel = ViewModelProvider(requireActivity()).get(InspectViewModel::class.java)
        // A card read on another screen may still sit in the shared view model
        inspectViewModel.resetDataState()
        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        inspectViewModel.mFeliCa.observe(viewLifecycleOwner) { answer -> onCardReadDataSet(this, answer) }
    }

    /** MainActivity hands over the card presented to the read prompt (request code 11). */
    fun processNFC(tag: Tag) {
        // runBlocking holds the calling thread until the read finishes. Any exception from the
        // read stops dispatch and shows an error whose OK re-prompts and re-arms code 11, because
        // doBack is false.
        runBlocking {
            try {
                // Removes the prompt's cancel button while the card is being handled. The catch
                // covers a lateinit that is not set yet.
                NfcReadCancelButton.hideCancelButton(this@AddGasFragment)
            } catch (e: UninitializedPropertyAccessException) {
            }
            try {
                NfcReadJob.processRead(this@AddGasFragment, tag)
            } catch (e: Exception) {
                (activity as MainActivity?)?.stopForegroundDispatch()
                showDialogError(11, "Card read failed", false)
            }
        }
    }

    /** MainActivity hands over the card presented to the write prompt (request code 22). */
    fun processNFCRechargeWrite(tag: Tag) {
        // Same pattern as processNFC for the write. On failure, the OK of the write-failed dialog
        // reopens the write prompt and re-arms code 22.
        runBlocking {
            try {
                NfcWriteCancelButton.hideCancelButton(this@AddGasFragment)
            } catch (e: UninitializedPropertyAccessException) {
            }
            try {
                writeAndCaptureCard(feliCa, tag)
            } catch (e: Exception) {
                (activity as MainActivity?)?.stopForegroundDispatch()
                showDialogErrorWriteFailed(22, "Card write failed", false)
            }
        }
    }

    /** Reads the tag and the card's blocks; false when either fails. */
    suspend fun doInBackground(reader: FeliCa, tag: Tag): Boolean {
        // Short-circuits: if readTag fails, inspectCardtwo is never tried. An exception from
        // inspectCardtwo also counts as a failed read.
        if (!reader.readTag(tag)) {
            return false
        }
        return try {
            reader.inspectCardtwo(tag)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Takes the doInBackground result. Only a good read clears the error dialog and publishes the
     * card to InspectViewModel, whose observer then calls onCardReadDataSet. A failed read changes
     * nothing here.
     */
    fun onPostExecute(readOk: Boolean, inspectViewModel: InspectViewModel, feliCa: FeliCa) {
        if (readOk) {
            nfcErrorDialog?.dismiss()
            inspectViewModel.setFeliCa(feliCa)
        }
    }

    /**
     * Arms foreground dispatch for the next card. The request code goes into the "requestCode"
     * extra, so MainActivity knows whether the read (11) or the write (22) waits.
     */
    fun initNFC(requestCode: Int) {
        (activity as MainActivity?)?.stopForegroundDispatch()
        // FLAG_ACTIVITY_SINGLE_TOP delivers the tag intent to the running MainActivity instead of
        // a new instance. The request code is also the PendingIntent's request code, so codes 11
        // and 22 produce distinct PendingIntents.
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("requestCode", requestCode)
        // On Android 12 and later the PendingIntent must be mutable so the system can add the tag
        // extras. Earlier versions use FLAG_UPDATE_CURRENT, so a PendingIntent that already exists
        // takes the new requestCode extra.
        pendingIntent = PendingIntent.getActivity(
            context, requestCode, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Dispatch is limited to NDEF text/plain intents plus the NfcF tech list. The checked MIME
        // exception is rethrown as a RuntimeException.
        val intentFilter = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            intentFilter.addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("fail", e)
        }
        (activity as MainActivity?)?.setupForegroundDispatch(
            pendingIntent!!, arrayOf(intentFilter), arrayOf(arrayOf(NfcF::class.java.name))
        )
    }

    /**
     * The card prompt. With test true its cancel button leaves the screen (the read); with test
     * false it cancels the payment waiting for the card write (NfcDialogCloseAction).
     */
    fun showDialogNFC(test: Boolean, message: String) {
        // Dismisses the previous prompt, so only one is on screen.
        try {
            nfcDialog.dismiss()
        } catch (e: UninitializedPropertyAccessException) {
        }
        // Not cancelable, so only its cancel button closes it. The first configureView sets the
        // title and the cancel action, the second sets the message.
        nfcDialog = AwesomeCustomDialog(context, R.style.CustomDialogTheme)
            .setView(R.layout.nfc_card_punch_aleart_dialouge)
            .setCancelable(false)
            .configureView { view -> onShowDialogNFC(this, test, view) }
            .configureView { view -> view?.findViewById<AppCompatTextView>(R.id.atv_message)?.text = message }
        nfcDialog.show()
    }

    fun startTimer(time: Long) {
        // Only one timeout runs at a time; when it ends it closes the loading dialog.
        cTimer?.cancel()
        cTimer = AddGasCountDownTimer(time, this)
        cTimer?.start()
    }

    /**
     * Only stops the countdown; startTimer is what replaces the timer.
     */
    fun cancelTimer() {
        cTimer?.cancel()
    }



    /**
     * An extension on CoroutineScope, so the three async reads are children of rechargeCard's
     * coroutineScope and an exception in one reaches rechargeCard's catch. The caller's Ref
     * holders receive the Deferreds. history becomes the credit, currentHistory the unit, and type
     * the basic fee.
     */
    private suspend fun CoroutineScope.rechargeCardType(
        nfcF: NfcF,
        parse3: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
        parse5: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
        parse8: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
        blockDataList: FeliCa.BlockDataList,
        history: Double,
        currentHistory: Double,
        type: Int,
        emergency_value: Double
    ){
        // Connects only if needed, since a connection may already be open.
        if (!nfcF.isConnected) {
            nfcF.connect()
        }
        // Works only when the target IDm and service code from the earlier read are set. Otherwise
        // nothing is written and this method shows no dialog.
        if (feliCa.targetIDm.isNotEmpty() &&
            (feliCa.targetServiceCode.isNotEmpty())
        ) {

            run {
                // Blocks 3, 5 and 8 are read concurrently and awaited below
                parse3.element = async {
                    var t3Tag = byteArrayOf()
                    val b3 = feliCa.readWithoutEncryption(
                        feliCa.targetIDm,
                        feliCa.size,
                        feliCa.targetServiceCode!!,
                        3
                    )
                    // A failed transceive leaves the array empty. The parse is then skipped and an
                    // empty result is returned, which fails checkDataLengthBoolean below and leads
                    // to the write-failed dialog.
                    try {
                        t3Tag = nfcF.transceive(b3)
                    } catch (e: Exception) {
                    }
                    if (t3Tag.isNotEmpty()) {
                        feliCa.parse(t3Tag)
                    } else {
                        arrayOf<ByteArray>()
                    }
                }
                parse5.element = async {
                    var t5Tag = byteArrayOf()
                    val b5 = feliCa.readWithoutEncryption(
                        feliCa.targetIDm,
                        feliCa.size,
                        feliCa.targetServiceCode!!,
                        5
                    )
                    try {
                        t5Tag = nfcF.transceive(b5)
                    } catch (e: Exception) {
                    }
                    if (t5Tag.isNotEmpty()) {
                        feliCa.parse(t5Tag)
                    } else {
                        arrayOf<ByteArray>()
                    }
                }
                parse8.element = async {
                    var t8Tag = byteArrayOf()
                    val b8 = feliCa.readWithoutEncryption(
                        feliCa.targetIDm,
                        feliCa.size,
                        feliCa.targetServiceCode!!,
                        8
                    )
                    try {
                        t8Tag = nfcF.transceive(b8)
                    } catch (e: Exception) {
                    }
                    if (t8Tag.isNotEmpty()) {
                        feliCa.parse(t8Tag)
                    } else {
                        arrayOf<ByteArray>()
                    }
                }
                // All three blocks must pass the length check. If any one fails, dispatch stops
                // and the write-failed dialog offers a retry with code 22.
                val isBlock3Valid = feliCa.checkDataLengthBoolean(parse3.element.await())
                val isBlock5Valid = feliCa.checkDataLengthBoolean(parse5.element.await())
                val isBlock8Valid =
                    feliCa.checkDataLengthBoolean(parse8.element.await())
                if (!isBlock3Valid || !isBlock5Valid || !isBlock8Valid) {
                    (activity as MainActivity?)?.stopForegroundDispatch()
                    showDialogErrorWriteFailed(22, "Card write failed", false)
                } else {
                    // The first parsed block of each read is copied into blockDataList, in the
                    // order 8, 5, 3.
                    blockDataList.addReadBlockData(parse8.element.await()[0], 8, false)
                    blockDataList.addReadBlockData(parse5.element.await()[0], 5, false)
                    blockDataList.addReadBlockData(parse3.element.await()[0], 3, false)
                    // Block 3 receives the credit, unit, basic fee and status 0x15. Block 8
                    // receives the emergency value, and block 5 receives historyNoToWriteCard. If
                    // any setter throws, the method returns before the card is written.
                    try {
                        feliCa.setCredit(blockDataList.getReadBlockData(3), history)
                        feliCa.setUnit(blockDataList.getReadBlockData(3), currentHistory)
                        feliCa.setBasicFee(blockDataList.getReadBlockData(3), type)
                        feliCa.setEmergencyValue(
                            blockDataList.getReadBlockData(8),
                            emergency_value
                        )
                        feliCa.setCardHistoryNo(
                            blockDataList.getReadBlockData(5),
                            historyNoToWriteCard
                        )
                        feliCa.setCardStatus(blockDataList.getReadBlockData(3), 0x15)
                        delay(50)
                    } catch (e: Exception) {
                        showDialogErrorWriteFailed(22, "Card write failed ", false)
                        return
                    }
                    try {
                        // A false result from the write stops dispatch and asks for the card
                        // again. A true result closes the connection, then
                        // showDialogPaymentSuccess marks the row written and starts the capture.
                        if (feliCa.writeWithoutEncryptionRecharge(nfcF, blockDataList)) {
                            try {
                                nfcF.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            writeSuccessStatus = false
                            hideKeyboard()
                            showDialogPaymentSuccess("Success To Recharge Card.")
                        } else {
                            (activity as MainActivity?)?.stopForegroundDispatch()
                            showDialogErrorWriteFailed(22, "Card write failed", false)
                        }
                    } catch (e: Exception) {
                        showDialogErrorWriteFailed(22, "Card write failed ", false)
                    }
                }
            }
        }
    }

    /**
     * The card holds the recharge: the capture's answer opens the receipt
     * (AddGasInvoiceCountDownTimer), and the pending row is kept marked as written until then.
     */
    private fun handlePaymentCapture(printerResponse: PrinterResponse?) {
        // Null is the marker this method posts after handling an answer, so it is skipped.
        if (printerResponse == null) return
        try {
            // The loading dialog started before the capture request. The catch covers a capture
            // that arrives without one.
            dialouge.dismiss()
        } catch (e: UninitializedPropertyAccessException) {
        }
        if (printerResponse.success) {
            // Copied before the launch, so the coroutine deletes the row of the transaction
            // current at this moment even if the companion changes later. After a failed capture
            // the row is not deleted and no receipt opens.
            val transactionId = transaction_id
            job = CoroutineScope(Dispatchers.IO).launch {
                appDatabase.getPendingDao().deleteCaptureByPaymentId(transactionId)
            }
            MainActivity.printFromRecharge = true
            invoiceTimer?.cancel()
            // Any earlier receipt timer is cancelled first. A new timer then opens the receipt
            // after 3000 ms.
            invoiceTimer = AddGasInvoiceCountDownTimer(3000, this).start()
        }
        // Consumed, so a later visit does not open the receipt again
        viewModel.paymentCapture.postValue(null)
    }

    /**
     * Writes the paid recharge to the card (rechargeCardType): credit (the gas volume), unit (the
     * gas price), basic fee and emergency value, with the next history number and status 0x15.
     */
    suspend fun rechargeCard(
        tag: Tag,
        newCredit: Double,
        newUnit: Double,
        newBasicFee: Int,
        newEmergencyValue: Double,
        str: String
    ) {
        // The connection is closed in finally on every path. If rechargeCardType has already
        // closed it, the IOException is ignored.
        val nfcF = NfcF.get(tag)
        try {
            coroutineScope {
                rechargeCardType(
                    nfcF, Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), FeliCa.BlockDataList(),
                    newCredit, newUnit, newBasicFee, newEmergencyValue
                )
            }
        } catch (e: Exception) {
            (activity as MainActivity?)?.stopForegroundDispatch()
            showDialogErrorWriteFailed(22, "Card write failed", false)
        } finally {
            try {
                nfcF.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * A null channel clears channel_id, so onAllClick reports error 207 until a channel is picked.
     */
    override fun chanelSelect(payment_channel: Channel?) {
        selectedChannel = payment_channel
        channel_id = if (payment_channel != null) payment_channel.id.toString() else ""
    }

    /** Shows the red error dialog; nothing shows when the screen has already gone. */
    private fun errorDialog(title: String, message: String, listener: View.OnClickListener) = try {
        nfcErrorDialog?.dismiss()
        nfcErrorDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle(title)
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setNeutralButton("OK", listener)
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcErrorDialog!!.show()
    } catch (e: Exception) {
    }

    /** Shows the green success dialog; nothing shows when the screen has already gone. */
    private fun successDialog(message: String, listener: View.OnClickListener) = try {
        nfcSuccessDialog?.dismiss()
        nfcSuccessDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_check_circle_70)
            .setTitle("Success")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.green))
            .setMessage(message)
            .setPositiveButtonColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setNeutralButton("OK", listener)
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.green))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcSuccessDialog!!.show()
    } catch (e: Exception) {
    }

    /** A server error of the recharge; OK leaves the screen. */
    fun showDialogErrorRecharge(code: String, msg: String, isNfc: Boolean) {
        errorDialog("Error($code)", msg, AddGasButtonClickListener(this, 2))
    }

    /** Data the screen can't go on without; OK goes back to the home tiles. */
    fun showDialogErrorDashboard(code: String, msg: String, isNfc: Boolean) {
        errorDialog("Error($code)", msg, AddGasButtonClickListener(this, 1))
    }

    /** The session has ended (401); OK logs out. */
    fun errorPopup(code: String, msg: String, isNfc: Boolean) {
        errorDialog("Error($code)", msg, AddGasButtonClickListener(this, 0))
    }

    /** OK leaves the screen when doBack, else prompts for the card again with request code code. */
    fun showDialogError(code: Int, msg: String, doBack: Boolean) {
        errorDialog("Error($code)", msg) { view -> onShowDialogError(this, doBack, code, view) }
    }

    /** OK leaves the screen when doBack, else prompts for the card write again (code 22). */
    fun showDialogErrorWriteFailed(code: Int, msg: String, doBack: Boolean) {
        try {
            nfcDialog.dismiss()
        } catch (e: UninitializedPropertyAccessException) {
        }
        errorDialog("Error($code)", msg) { view -> onShowDialogErrorWriteFailed(this, doBack, code, view) }
    }

    /** A refused amount or channel; OK stays on the screen so the agent can change it. */
    fun showDialogErrorContinue(code: String, msg: String, isNfc: Boolean) {
        errorDialog("Error($code)", msg, AddGasClickListener(this, 4))
    }

    fun errorPayment(code: String, msg: String, isNfc: Boolean) {
        errorDialog("Error($code)", msg, AddGasClickListener(this, 0))
    }

    /** A check of the recharge answer failed; OK leaves the screen. */
    fun rechargeValidationError(code: Int, msg: String, isNfc: Boolean) {
        errorDialog("Error($code)", msg, AddGasClickListener(this, 5))
    }

    /**
     * OK logs out on code "401" and leaves the screen for any other code (onRechargeErrorClick).
     */
    fun onlyRechargeErrorRecharge(code: String, msg: String, isNfc: Boolean) {
        errorDialog("Error($code)", msg) { view -> onRechargeErrorClick(this, code, view) }
    }

    /** refund_support 1: the card holds a refund, 2: a paid recharge waits for its write. */
    fun onlyRechargeErrorRechargeWithRefund(code: String, msg: String, refund_support: Int) {
        errorDialog("Error($code)", msg) { view -> onRechargeErrorWithRefund(this, code, refund_support, view) }
    }

    fun paymentCancelSuccess(message: String) {
        successDialog(message, AddGasButtonClickListener(this, 8))
    }

    /**
     * The card holds the recharge: the pending row is marked written and the payment is captured.
     */
    fun showDialogPaymentSuccess(msg: String) {
        // The error dialog and the card prompt both close before the success message appears.
        nfcErrorDialog?.dismiss()
        try {
            nfcDialog.dismiss()
        } catch (e: UninitializedPropertyAccessException) {
        }
        // Copied before the IO launch so the row update uses the values current at this moment.
        // The row's two status columns are both set to "write".
        val historyNo = historyNoToWriteCard.toString()
        val paymentId = payment_id
        job = CoroutineScope(Dispatchers.IO).launch {
            appDatabase.getPendingDao().updateRechargeHistory("write", "write", historyNo, paymentId)
        }
        successDialog(msg, AddGasClickListener(this, 2))
        // The capture callback confirms the write with "yes", the payment id and the transaction
        // id. Its answer reaches handlePaymentCapture.
        val callBack = PaymentCallBackRequest(
            "", card_id_from_plyment, prepaid_code_from_plyment, "yes", payment_id, transaction_id
        )
        // When the terminal is offline, the capture is not sent and the pending row stays marked
        // written.
        if (ConstValue.isOnline(requireActivity())) {
            startTimer(50000)
            dialouge = ConstValue.animation(requireActivity(), 0)
            viewModel.getPaymentCapture(callBack)
        } else {
            noInternetDialog(requireActivity())
        }
    }

    /**
     * Uses the nfcSuccessDialog slot, so it replaces an open success message. Its OK goes through
     * AddGasButtonClickListener with code 3.
     */
    fun noInternetDialog(context: Context) {
        try {
            nfcSuccessDialog?.dismiss()
            nfcSuccessDialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
                .setCancelable(false)
                .setIcon(R.drawable.ic_baseline_cancel_70)
                .setTitle(getString(R.string.no_internet_connection))
                .setTitleColor(ContextCompat.getColor(context, R.color.red))
                .setMessage(getString(R.string.connect_to_internet))
                .setPositiveButtonColor(ContextCompat.getColor(context, R.color.white))
                .setNeutralButton("OK", AddGasButtonClickListener(this, 3))
                .setNeutralButtonColor(ContextCompat.getColor(context, R.color.green))
                .setNeutralButtonTextColor(ContextCompat.getColor(context, R.color.white))
            nfcSuccessDialog!!.show()
        } catch (e: Exception) {
        }
    }

    /** POS types other than 102 and 117 pay with the agent PIN and the customer's mobile number. */
    fun mFSDialog(context: Context) {
        // Each dialog gets its own Ref.BooleanRef, which its PIN visibility toggle flips on every
        // tap.
        val binding = GasPaymentCallback.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context, R.style.CommonTrans)
        dialog.setCancelable(false)
        dialog.setContentView(binding.root)
        val isShow = Ref.BooleanRef()
        binding.cbShowPin.setOnClickListener { view -> onMFSDialogCheck(isShow, binding, view) }
        binding.btnMfsSubmit.setOnClickListener { view -> onMFSLogin(this, binding, context, view) }
        // Closing the dialog re-enables the recharge button that onAllClick disabled.
        binding.btnMfsClose.setOnClickListener { view -> onMFSDialogDismiss(dialog, this, view) }
        mfsDialog = dialog
        dialog.show()
    }

    /** For those POS types a waiting payment is cancelled with the agent PIN. */
    fun mfsCancel(context: Context) {
        // Inflated without a parent, and the binding is assembled by hand from the inflated views.
        // It is stored so onMFSEnableSubmit can read the PIN.
        val root: View = LayoutInflater.from(context).inflate(R.layout.dialog_mfs_cancel, null, false)
        val binding = SingleInputBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.etMfsCancelPin),
            root.findViewById(R.id.ivMfsCancelPin),
            root.findViewById(R.id.tvMfsCancelTitle),
            root.findViewById(R.id.tvMfsCancelMessage)
        )
        val isShow = Ref.BooleanRef()
        root.findViewById<View>(R.id.ivMfsCancelPin).setOnClickListener { view -> onMfsCancelClick(isShow, binding, view) }
        root.findViewById<View>(R.id.btnMfsCancelSubmit).setOnClickListener(AddGasButtonClickListener(this, 7))
        mfsCancelBinding = binding
        val dialog = Dialog(context, R.style.CommonTrans)
        dialog.setCancelable(false)
        dialog.setContentView(root)
        mfsCancelDialog = dialog
        dialog.show()
    }

    fun hideKeyboard() {
        // requireActivity and requireView throw once the fragment or its view is gone; the catch
        // makes the call do nothing.
        try {
            val inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
        } catch (e: Exception) {
        }
    }

    /**
     * Accepts anything Kotlin parses as a Double: "12.5" and "1e3" pass, while "" and "12,5" fail.
     */
    fun isNumeric(value: String): Boolean = value.toDoubleOrNull() != null

    /** Two decimals, e.g. 152.5 gives "152.50". */
    fun roundOffDecimal(number: Double): String = String.format(Locale.US, "%.2f", number)

    /** Three decimals, the precision the card holds, e.g. 6.2504 gives 6.25. */
    fun roundOffDecimalVolume(number: Double): Double? =
        String.format(Locale.US, "%.3f", number).toDoubleOrNull()

    /** Shows the gas the amount buys: what is left after the dues and charge, at the gas price. */
    fun volumeCalculation(amount: String) {
        try {
            // Example: amount 500, dueAmountRaw 100, payment_charge 10 and gas_price 52 give 390 /
            // 52 = 7.5, shown as "7.500 M3". A gas price of 0 or a volume of 0 or less shows "0.00
            // M3". Text that is not a number throws and leaves the label unchanged.
            val volume = (amount.toDouble() - dueAmountRaw - payment_charge) / gas_price
            addGasBinding?.tvGasVolume?.text =
                if (gas_price > 0.0 && volume > 0.0) DecimalFormat("0.000").format(volume) + " M3" else "0.00 M3"
        } catch (e: Exception) {
        }
    }

    fun mobileTime(): String {
        // Uses the device's default locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date())
    }

    /**
     * The recharge in progress, shared by the screen's helpers, and the static handlers the click
     * listeners (AddGasButtonClickListener, AddGasClickListener ...) call with the fragment.
     */
    companion object {
        /**
         * Values of the recharge in progress. They live in the companion, so they persist across
         * visits until overwritten.
         */
        var historyNo = ""
        /**
         * The history number written into block 5, and the number recorded on the pending row
         * after the write.
         */
        var historyNoToWriteCard = 0
        /**
         * An empty value means no channel has been chosen, which onAllClick reports as error 207.
         */
        var channel_id = ""
        var selectedChannel: Channel? = null
        /**
         * The minimum amount onAllClick enforces, except for POS type "117".
         */
        var minRecharge = 0.0
        /**
         * Kept as text. onAllClick parses it, treating text that is not a number as 0.0.
         */
        var selectAmount = ""
        var recharge_id = ""
        var recharge_details_id = ""
        var recharge_id_validation = ""
        var meter_id = ""
        var card_id = ""
        var pos_id = ""
        var payment_id = ""
        var transaction_id = ""
        var gas_vol = ""
        var stateNFC = 0
        var androidId: String? = ""

        /** The card read reached the activity's InspectViewModel: ask the server for the recharge. */
        @JvmStatic
        fun onCardReadDataSet(fragment: AddGasFragment, answer: FeliCa) {
            // Builds the recharge request from the group, customer id, history number, status and
            // card id that the read stored on the FeliCa object.
            val request = RechargeRequest(
                answer.cardGroup.toString(),
                answer.strCustomerId.toString(),
                answer.historyNO.toString(),
                answer.cardStatus.toString(),
                answer.strCardId
            )
            if (ConstValue.isOnline(fragment.requireActivity())) {
                fragment.startTimer(50000)
                fragment.dialouge = ConstValue.animation(fragment.requireActivity(), 0)
                fragment.viewModel.getGasRechargeData(request)
            } else {
                fragment.noInternetDialog(fragment.requireActivity())
            }
        }

        /** The card prompt's title and its cancel button (NfcDialogCloseAction). */
        @JvmStatic
        fun onShowDialogNFC(fragment: AddGasFragment, flag: Boolean, view: View) {
            // Sets the prompt's title and stores its cancel button, which forwards the prompt's
            // flag to NfcDialogCloseAction.
            view.findViewById<AppCompatTextView>(R.id.nfcTitle)?.text = fragment.getString(R.string.recharge_gas)
            fragment.btnCancelAddGas = view.findViewById<CircleImageView>(R.id.ci_cancel_button)!!
            fragment.btnCancelAddGas.setOnClickListener { v -> onShowDialogNFCInner(fragment, flag, v) }
        }

        @JvmStatic
        fun onShowDialogNFCInner(fragment: AddGasFragment, flag: Boolean, view: View) {
            NfcDialogCloseAction(fragment, flag).execute()
        }

        /** 401: the saved session is cleared and the login screen replaces this activity. */
        @JvmStatic
        fun onErrorPopup(fragment: AddGasFragment, view: View) {
            (fragment.requireActivity() as MainActivity).logout()
        }

        /**
         * The keyboard is hidden before going back so it does not stay over the previous screen.
         */
        @JvmStatic
        fun onShowDialogErrorDashboard(fragment: AddGasFragment, view: View) {
            fragment.hideKeyboard()
            fragment.requireActivity().onBackPressed()
        }

        @JvmStatic
        fun onErrorRechargeClick(fragment: AddGasFragment, view: View) {
            // Clears the global error so its observer does not show it again when the screen
            // returns.
            fragment.viewModel.globalErrorMutLiveData.postValue(null)
            fragment.hideKeyboard()
            fragment.requireActivity().onBackPressed()
        }

        @JvmStatic
        fun onNoInternetDialog(fragment: AddGasFragment, view: View) {
            // Re-enables the recharge button that onAllClick disabled before the request.
            fragment.addGasBinding?.btnRecharge?.isEnabled = true
        }

        @JvmStatic
        fun onBackButtonClick(fragment: AddGasFragment, view: View) {
            fragment.hideKeyboard()
            fragment.requireActivity().onBackPressed()
        }

        /** The chosen amount's box: the amounts of the recharge answer, then "Manual". */
        @JvmStatic
        fun onAllOnClick(fragment: AddGasFragment, view: View) {
            // With no amounts loaded, tapping the box does nothing.
            if (fragment.amountList.isNotEmpty()) {
                SelectAmountDialogFragment(fragment.amountList).show(fragment.childFragmentManager, "SelectAmount")
            }
        }

        /** The recharge button: the amount and channel are validated on the server. */
        @JvmStatic
        fun onAllClick(fragment: AddGasFragment, view: View) {
            // Checked in order: channel (207), then amount (208), then connectivity. Example: with
            // minRecharge 200 and amount 150, POS type "117" passes and any other type gets 208.
            // An empty or non-numeric amount becomes 0.0 and always gets 208.
            fragment.hideKeyboard()
            val amount = selectAmount.toDoubleOrNull() ?: 0.0
            if (channel_id.isEmpty()) {
                fragment.showDialogErrorContinue("207", fragment.getString(R.string.select_payment_channel), true)
            } else if (amount <= 0.0 || (amount < minRecharge && fragment.pos_type_id != "117")) {
                fragment.showDialogErrorContinue(
                    "208",
                    fragment.getString(R.string.minimum_recharge_amount, fragment.roundOffDecimal(minRecharge)),
                    true
                )
            } else if (ConstValue.isOnline(fragment.requireActivity())) {
                val request = PaymentValidationRequest(
                    fragment.prepaid_code,
                    selectAmount,
                    channel_id,
                    fragment.card_no,
                    fragment.customer_account_id,
                    meter_id,
                    card_id,
                    pos_id,
                    recharge_id,
                    fragment.pos_type_id
                )
                // Disabled so a second tap cannot send another validation. The error and close
                // handlers re-enable it.
                fragment.addGasBinding?.btnRecharge?.isEnabled = false
                // A new validation may pay once more (AddGasPaymentValidation)
                fragment.paymentRequestNumber = 0
                fragment.startTimer(50000)
                fragment.dialouge = ConstValue.animation(fragment.requireActivity(), 0)
                fragment.viewModel.getPaymentValidation(request)
            } else {
                fragment.noInternetDialog(fragment.requireActivity())
            }
        }

        /** The cancel dialog's OK (other POS types): the payment is cancelled with the agent PIN. */
        @JvmStatic
        fun onMFSEnableSubmit(fragment: AddGasFragment, view: View) {
            val pin = fragment.mfsCancelBinding?.inputField?.text.toString()
            val request = fragment.paymentCancelRequest
            // An empty PIN or a missing request returns early and leaves the cancel dialog open.
            if (pin.isEmpty() || request == null) return
            fragment.mfsCancelDialog?.dismiss()
            // Writes the PIN into the stored request itself, so a later cancel reuses that object.
            request.agent_pin = pin
            if (ConstValue.isOnline(fragment.requireActivity())) {
                fragment.startTimer(50000)
                fragment.dialouge = ConstValue.animation(fragment.requireActivity(), 0)
                fragment.viewModel.getPaymentCancel(request)
            } else {
                fragment.noInternetDialog(fragment.requireActivity())
            }
        }

        @JvmStatic
        fun onPaymentCancelSuccess(fragment: AddGasFragment, view: View) {
            fragment.hideKeyboard()
            fragment.requireActivity().onBackPressed()
        }

        @JvmStatic
        fun onErrorPayment(fragment: AddGasFragment, view: View) {
            // A payment error re-enables the recharge button so the agent can try again.
            fragment.addGasBinding?.btnRecharge?.isEnabled = true
        }

        @JvmStatic
        fun onShowDialogErrorGoRefund(fragment: AddGasFragment, view: View) {
            fragment.hideKeyboard()
            fragment.requireActivity().onBackPressed()
        }

        /** The receipt opens when the capture answers; OK only closes the message. */
        @JvmStatic
        fun onShowDialogPaymentSuccess(fragment: AddGasFragment, view: View) {
            fragment.nfcSuccessDialog?.dismiss()
        }

        /** The typed amount (after "Manual") is taken like a chosen one (ResponseDatasetCollector). */
        @JvmStatic
        fun onAllClickManualAmount(fragment: AddGasFragment, view: View) {
            val amount = fragment.addGasBinding?.etManualAmount?.text.toString()
            // Non-numeric text is ignored, but the keyboard is still hidden.
            if (fragment.isNumeric(amount)) {
                fragment.viewModel.selectItemPosition(amount)
            }
            fragment.hideKeyboard()
        }

        @JvmStatic
        fun onAllClick2(fragment: AddGasFragment, view: View) {
            fragment.addGasBinding?.btnRecharge?.isEnabled = true
        }

        @JvmStatic
        fun onRechargeValidationError(fragment: AddGasFragment, view: View) {
            fragment.hideKeyboard()
            fragment.requireActivity().onBackPressed()
        }

        @JvmStatic
        fun onShowDialogError(fragment: AddGasFragment, flag: Boolean, code: Int, view: View) {
            // true leaves the screen. false rebuilds the read prompt and re-arms dispatch with the
            // same request code.
            if (flag) {
                fragment.requireActivity().onBackPressed()
            } else {
                fragment.showDialogNFC(true, "Until the data reading is complete.")
                fragment.initNFC(code)
            }
        }

        @JvmStatic
        fun onShowDialogErrorWriteFailed(fragment: AddGasFragment, flag: Boolean, code: Int, view: View) {
            // false rebuilds the prompt with test false, so its cancel button cancels the waiting
            // payment, and re-arms dispatch with the write code.
            if (flag) {
                fragment.requireActivity().onBackPressed()
            } else {
                fragment.showDialogNFC(false, "Until the data writing is complete.")
                fragment.initNFC(code)
            }
        }

        /** A card with a refund (1) or an unwritten paid recharge (2) is finished on those screens first. */
        @JvmStatic
        fun onRechargeErrorWithRefund(fragment: AddGasFragment, code: String, refund: Int, view: View) {
            // Any nonzero refund_support, such as 1 or 2, leaves the screen. 0 falls through to
            // the usual check, where "401" logs out.
            if (refund != 0) {
                onShowDialogErrorGoRefund(fragment, view)
            } else {
                onRechargeErrorClick(fragment, code, view)
            }
        }

        @JvmStatic
        fun onRechargeErrorClick(fragment: AddGasFragment, code: String, view: View) {
            // The code arrives as text, so only the exact string "401" logs out.
            if (code == "401") {
                onErrorPopup(fragment, view)
            } else {
                fragment.hideKeyboard()
                fragment.requireActivity().onBackPressed()
            }
        }

        /** The MFS dialog's OK: pays with the agent PIN and the customer's mobile number. */
        @JvmStatic
        fun onMFSLogin(fragment: AddGasFragment, binding: GasPaymentCallback, context: Context, view: View) {
            val pin = binding.etAgentPin.text.toString()
            val mobile = binding.etCustomerMobile.text.toString()
            // Both fields are required. If either is empty the method returns and the dialog stays
            // open.
            if (pin.isEmpty() || mobile.isEmpty()) return
            fragment.mfsDialog?.dismiss()
            // The card id comes from the fragment's FeliCa object, filled by the earlier card
            // read. The amount, channel and recharge ids come from the companion.
            val request = PaymentRequest(
                selectAmount,
                fragment.prepaid_code,
                fragment.feliCa.strCardId,
                channel_id,
                payment_id,
                fragment.customer_account_id,
                gas_vol,
                pin,
                mobile,
                recharge_id_validation,
                recharge_details_id,
                fragment.recharge_secuence_no
            )
            // Uses the dialog's context for the connectivity check, the loading dialog and the
            // offline message.
            if (ConstValue.isOnline(context)) {
                fragment.startTimer(50000)
                fragment.dialouge = ConstValue.animation(context, 0)
                fragment.viewModel.getPayment(request)
            } else {
                fragment.noInternetDialog(context)
            }
        }

        /** Shows or hides the agent PIN. */
        @JvmStatic
        fun onMFSDialogCheck(isShow: Ref.BooleanRef, binding: GasPaymentCallback, view: View) {
            // The state starts false, so the first tap shows the PIN and the next one hides it
            // again.
            isShow.element = !isShow.element
            binding.etAgentPin.transformationMethod = if (isShow.element)
                HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        }

        @JvmStatic
        fun onMFSDialogDismiss(dialog: Dialog, fragment: AddGasFragment, view: View) {
            // Closing without paying re-enables the recharge button that onAllClick disabled.
            dialog.dismiss()
            fragment.addGasBinding?.btnRecharge?.isEnabled = true
        }

        @JvmStatic
        fun onMfsCancelClick(isShow: Ref.BooleanRef, binding: SingleInputBinding, view: View) {
            // Same toggle as onMFSDialogCheck, applied to the cancel dialog's PIN field.
            isShow.element = !isShow.element
            binding.inputField.transformationMethod = if (isShow.element)
                HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        }
    }
}
