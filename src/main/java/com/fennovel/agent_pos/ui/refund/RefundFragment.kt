/*
 * Drives the refund screen for a FeliCa gas card: it reads the card, shows its credit and refund
 * amounts, writes their sum back to the card and reports the outcome in non-cancelable dialogs.
 * onViewCreated shows the reading prompt, arms NFC foreground dispatch through MainActivity with
 * code 33, and fills the labels from the activity-scoped InspectViewModel. Confirming the refund
 * swaps in the writing prompt and re-arms dispatch with code 44. A tag passed to
 * processNFCRefundWrite reaches setRefund, which re-reads the card, writes credit plus refund1
 * with a history number, and branches on initialApiSecuenceNo. Above zero, the write is recorded
 * in the local database and a capture request follows; otherwise it is only recorded and
 * confirmed. Server answers and errors arrive through the activity-scoped RefundViewModel.
 */
package com.fennovel.agent_pos.ui.refund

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
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.request.RefundRequest
import com.fennovel.agent_pos.data.models.response.refund.RefundResponse
import com.fennovel.agent_pos.db.PendingRechargeDatabase
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.gasRecharge.AddGasFragment
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeCustomDialog
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.utils.felica.FeliCa
import com.fennovel.agent_pos.viewModel.AddGasViewModel
import com.fennovel.agent_pos.viewModel.InspectViewModel
import com.fennovel.agent_pos.viewModel.RefundViewModel
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.databinding.RefundBinding

/**
 * Its state spans several NFC taps and dialogs, so values set in one step (creditToWrite, history,
 * initialApiSecuenceNo, the open dialogs) are fields read by later callbacks.
 */
@AndroidEntryPoint
class RefundFragment : Hilt_RefundFragment() {

    /**
     * Activity-scoped, so its LiveData outlives this fragment's view; getRefundCapture and its
     * responses drive the server side of the refund.
     */
    val viewModel: RefundViewModel by activityViewModels()
    /**
     * Used here only for logOut when a refund error carries code 401.
     */
    val viewModelAddGas : AddGasViewModel by activityViewModels()
    val feliCa = FeliCa(context)

    lateinit var ivBackButton: ImageView
    lateinit var ivMenu: ImageView
    /**
     * Rebuilt by each initNFC call and handed, with the two arrays below, to MainActivity's
     * foreground dispatch.
     */
    private var pendingIntent: PendingIntent? = null
    private var techListsArray: Array<Array<String>>? = null
    private var intentFiltersArray: Array<IntentFilter>? = null
    /**
     * Loading animation shown while the capture request runs; either response observer dismisses
     * it.
     */
    var dialouge: Dialog? = null
    /**
     * Credit plus refund1; set for display in carReadDataSet, recomputed from a fresh read in
     * setRefund, then stored by both database updates.
     */
    var creditToWrite = 0.0
    /**
     * History number written to the card; reset to 0 at the start of each setRefund.
     */
    var history = 0
    /**
     * The reading or writing prompt currently open; each show method replaces it and the outcome
     * paths dismiss it.
     */
    var nfcDialog : AwesomeCustomDialog? = null
    /**
     * Cancel button of the latest prompt, rebound every time a prompt is built.
     */
    lateinit var btnCancel : CircleImageView
    var nfcSuccessDialog : AwesomeDialog? = null
    private var nfcErrorDialog : AwesomeDialog? = null
    lateinit var refundBinding: RefundBinding
    /**
     * Session token from the HitPOS preferences; empty when none is stored.
     */
    private var token: String = ""
    /**
     * At most one timer runs: startTimer cancels the previous one and onDestroyView cancels the
     * current one.
     */
    var cTimer: CountDownTimer? = null
    /**
     * Set to MainActivity.posId followed by the epoch milliseconds when the capture request is
     * prepared.
     */
    var unique_idd = ""
    /**
     * Opened on an IO coroutine in onViewCreated; lateinit, so both database updates rely on that
     * coroutine having finished.
     */
    lateinit var appDatabase: PendingRechargeDatabase
    /**
     * Zero until a successful initial refund answer sets it to history_increase; above zero it
     * raises the written history by one and selects the capture path. Example: history_increase 1
     * and card historyNO 7 give history 8.
     */
    var initialApiSecuenceNo= 0




    /**
     * Inflates fragment_refund, wraps the found children in RefundBinding by hand, and stores the
     * device's ANDROID_ID before returning the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_refund, container, false)
        // Every listed child view is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnRefund = requireChild<AppCompatButton>(R.id.ivNextRefundProcess)
        val llSelectAmount = requireChild<LinearLayoutCompat>(R.id.llSelectAmount)
        val tvCardNo = requireChild<AppCompatTextView>(R.id.tvCardNo)
        val tvExistingGasVolume = requireChild<AppCompatTextView>(R.id.tvExistingGasVolume)
        val tvPrepaidCode = requireChild<AppCompatTextView>(R.id.tvPrepaidCode)
        val tvRefundO = requireChild<AppCompatTextView>(R.id.tvRefundO)
        val tvRefundT = requireChild<AppCompatTextView>(R.id.tvRefundT)
        val tvTotalGas = requireChild<AppCompatTextView>(R.id.tvTotalGas)

        // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
        refundBinding = RefundBinding(
            view as LinearLayoutCompat,
            btnRefund, tvCardNo, tvExistingGasVolume, tvPrepaidCode, tvRefundO, tvTotalGas
        )
        // Written to AddGasFragment's static field on every view creation, not to a field of this
        // fragment.
        AddGasFragment.androidId =
            Settings.Secure.getString(
                context?.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        return refundBinding.root
    }

    /**
     * Cancels the capture timer so it cannot fire after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
    }

    override fun onResume() {
        super.onResume()
        Log.i("NFC_LOG", "onResumeIF")
    }

    /**
     * Sets up the activity toolbar, opens the database, starts the read flow, and wires the
     * response observers and the refund button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu and back icons live in the activity layout, so they are found through activity;
        // back is handed to the activity's own back handling.
        ivMenu = activity!!.findViewById(R.id.ivMenu)
        ivMenu.visibility = View.GONE
        ivBackButton = activity!!.findViewById(R.id.ivBackButton)
        ivBackButton.visibility = View.VISIBLE
        ivBackButton.setOnClickListener {
            activity!!.onBackPressed()
        }
        val sharedPref = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        token = sharedPref?.getString("token", "") ?: ""
        // Built off the main thread; nothing here waits for it, so the database updates later in
        // the flow assume it has completed.
        CoroutineScope(Dispatchers.IO).launch {
            appDatabase = PendingRechargeDatabase(requireContext())
        }


        // Order matters: the reading prompt is shown, dispatch is armed with 33, and only then is
        // card data observed; the labels fill only when InspectViewModel publishes a FeliCa.
        showDialogNFC()
        initNFC(33)
        carReadDataSet()

        // The view model is the activity's: answers of an earlier visit are dropped, so they are
        // not replayed to this screen.
        viewModel.initialRefundResponse.value = null
        viewModel.refundCaptureResponse.value = null
        // A failed answer only dismisses the loading animation and leaves initialApiSecuenceNo
        // unchanged, so a later write keeps the card's own history number.
        viewModel.initialRefundResponse.observe(viewLifecycleOwner) { response: RefundResponse? ->
            response?.let {
                dialouge?.dismiss()
                if (it.success) {
                    initialApiSecuenceNo = response.data.history_increase
                }
            }
        }

        // Only a successful answer opens the capture dialog; any other answer just dismisses the
        // loading animation here.
        viewModel.refundCaptureResponse.observe(viewLifecycleOwner) { response: RefundResponse? ->
            response?.let {
                dialouge?.dismiss()
                if (it.success) {
                    refundCaptureSuccess("Refund captured successfully")
                }
            }
        }

        lifecycleScope.launch { observeRefundError() }
        lifecycleScope.launch { observeGlobalError() }
        // The button is disabled once the confirmation is up and re-enabled by either answer, so a
        // double tap cannot stack confirmations; Yes swaps to the writing prompt and re-arms
        // dispatch with 44.
        refundBinding.btnNext.setOnClickListener {
            AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
                .setNegativeButton("No") {
                    refundBinding.btnNext.isEnabled = true
                }
                .setPositiveButton("Yes") {
                    refundBinding.btnNext.isEnabled = true
                    showDialogNFCWrite()
                    initNFC(44)
                }
                .setTitle("Confirmation")
                .setMessage("Are you sure to refund gas?")
                .setCancelable(false)
                .show()
            refundBinding.btnNext.isEnabled = false
        }

    }

    /**
     * Replaces any running timer with a new RefundTimer that is given this fragment; the 50000
     * passed by showDialogSuccess means 50 seconds.
     */
    fun startTimer(timeoutMillis: Long) {
        cTimer?.cancel()
        cTimer = RefundTimer(this@RefundFragment, timeoutMillis)
        cTimer!!.start()
    }

    /**
     * Does nothing when no timer has been started.
     */
    fun cancelTimer() {
        cTimer?.cancel()
    }


    /**
     * Runs showNoInternetDialog in a coroutine on the lifecycle scope, so a plain click callback
     * can call it.
     */
    fun noInternetDialog() {

        lifecycleScope.launch { showNoInternetDialog() }
    }

    /**
     * Observes the activity-scoped InspectViewModel: each published FeliCa fills the five labels
     * and creditToWrite. The local viewModel shadows the RefundViewModel field.
     */
    private fun carReadDataSet() {

            val viewModel: InspectViewModel = ViewModelProvider(requireActivity()).get(
                InspectViewModel::class.java)

            viewModel.mFeliCa.observe(viewLifecycleOwner) { answer: FeliCa ->
                refundBinding.tvPrepaidCode.text = answer.strCustomerId
                refundBinding.tvCardNo.text = answer.cardIDm

                refundBinding.tvRefundO.text = answer.refund1.toString()
                Log.i("gasvolumee", "refund1 " + answer.refund1 + " credit " + answer.credit)
                // Kept for display only; setRefund recomputes it from a fresh read before writing.
                creditToWrite = answer.credit + answer.refund1

                refundBinding.tvExistingGasVolume.text = answer.credit.toString()
                Log.i("credit_refund", "${answer.credit} ${answer.refund1}")
                // Up to three decimals with trailing zeros dropped: credit 2.5 and refund1 1.25
                // give "3.75", 2.0 and 1.0 give "3"; the decimal separator follows the default
                // locale.
                val df = DecimalFormat("###.###")
                val totalGas = df.format(answer.credit.toDouble() + answer.refund1.toDouble())
                refundBinding.tvTotalGas.text = totalGas.toString()
                // Called after the labels are filled, once for each published value.
                viewModel.resetDataState()
            }


    }

    /**
     * Re-arms NFC foreground dispatch on MainActivity. The old dispatch is stopped first, then a
     * PendingIntent back to the single-top MainActivity carries requestCode both as its request
     * code and as an extra, so codes 33 and 44 yield distinct PendingIntents.
     */
    private fun initNFC(requestCode: Int) {

        (activity as MainActivity?)?.stopForegroundDispatch()

        val iNFC = Intent(context, MainActivity::class.java)
        iNFC.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        iNFC.putExtra("requestCode", requestCode)
        // From Android 12 a PendingIntent must declare its mutability; it is mutable so the system
        // can add the discovered tag's extras to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                context, requestCode,
                iNFC, PendingIntent.FLAG_MUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                context, requestCode,
                iNFC, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // Dispatch matches NDEF messages of type text/plain, or any tag exposing the NfcF
        // technology used by FeliCa cards.
        val intentFilter = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            intentFilter.addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("fail", e)
        }

        intentFiltersArray = arrayOf(intentFilter)
        techListsArray = arrayOf(arrayOf<String>(NfcF::class.java.name))

        (activity as MainActivity?)?.setupForegroundDispatch(
            pendingIntent!!, intentFiltersArray!!,
            techListsArray!!
        )


    }

    /**
     * Shows the non-cancelable reading prompt; its cancel button dismisses it and leaves the
     * screen, ignoring any exception from the back press. Nothing is shown while the fragment is
     * detached.
     */
    private fun showDialogNFC() {
        val currentActivity = activity
        if (currentActivity != null) {
            nfcDialog = AwesomeCustomDialog(requireContext(), R.style.CustomDialogTheme)
                .setView(R.layout.nfc_card_punch_aleart_dialouge)
                .setCancelable(false)
            nfcDialog?.configureView { view ->
                (view?.findViewById<View>(R.id.atv_message) as AppCompatTextView?)?.text = "Until the data reading is complete."
                (view?.findViewById<View>(R.id.nfcTitle) as AppCompatTextView?)?.text = getString(R.string.refund_gas)
                // The !! throws if the layout lacks ci_cancel_button; the button is kept in a
                // field so it can be reached outside this lambda.
                btnCancel = (view?.findViewById<View>(R.id.ci_cancel_button) as CircleImageView?)!!
                btnCancel.setOnClickListener {
                    nfcDialog?.dismiss()
                    try {
                        currentActivity.onBackPressed()
                    } catch (e: Exception) {
                    }
                }
            }
                ?.configureView { }
            nfcDialog?.show()
        }

    }

   /**
    * Writing counterpart of showDialogNFC, opened after the Yes confirmation; its cancel handler
    * uses requireActivity, which throws if the fragment has been detached.
    */
   private fun showDialogNFCWrite(){
       if (activity != null) {
           nfcDialog = AwesomeCustomDialog(requireContext(), R.style.CustomDialogTheme)
               .setView(R.layout.nfc_card_punch_aleart_dialouge)
               .setCancelable(false)
           nfcDialog?.configureView { view ->
               (view?.findViewById<View>(R.id.atv_message) as AppCompatTextView?)?.text = "Until the data writing is complete."
               (view?.findViewById<View>(R.id.nfcTitle) as AppCompatTextView?)?.text = getString(R.string.refund_gas)
               btnCancel = (view?.findViewById<View>(R.id.ci_cancel_button) as CircleImageView?)!!
               btnCancel.setOnClickListener {
                   nfcDialog!!.dismiss()
                   requireActivity().onBackPressed()
               }
           }
               ?.configureView { }
           nfcDialog?.show()

       }
    }

    /**
     * Writing prompt opened once a tag arrives for writing: the current prompt is dismissed first,
     * the title comes from R.string.support, and any failure while building it is ignored, so the
     * write still proceeds.
     */
    private fun showDialogNFCwwrite() {
        nfcDialog?.dismiss()
        try {
            nfcDialog = AwesomeCustomDialog(context, R.style.CustomDialogTheme)
                .setView(R.layout.nfc_card_punch_aleart_dialouge)
                .setCancelable(false)
            nfcDialog?.configureView { view ->
                (view?.findViewById<View>(R.id.atv_message) as AppCompatTextView?)?.text = "Until the data writing is complete."
                (view?.findViewById<View>(R.id.nfcTitle) as AppCompatTextView?)?.text = getString(R.string.support)
                btnCancel = (view?.findViewById<View>(R.id.ci_cancel_button) as CircleImageView?)!!
                btnCancel.setOnClickListener {
                    nfcDialog!!.dismiss()
                    requireActivity().onBackPressed()
                }
            }
                ?.configureView { }
            nfcDialog!!.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Handles a tag for the refund write. runBlocking holds the calling thread until the prompt
     * swap launched on the lifecycle scope has been joined, so the card is written only after that
     * step finishes; if the step throws, the tag is left untouched.
     */
    fun processNFCRefundWrite(tag: Tag){
        runBlocking{
            try{
                val job1 = lifecycleScope.launch {
                    showDialogNFCwwrite()
                    hideCancelButtonOnProcessNfcRefundWrite().invoke(this)
                }
                job1.join()
            } catch (e: java.lang.Exception) {
                return@runBlocking
            }

            try{
                // Any exception from the read or write shows the write-failed error.
                setRefund(tag)
            } catch (e: java.lang.Exception){
                nfcDialog?.dismiss()
                (activity as MainActivity?)?.stopForegroundDispatch()
                showDialogErrorWriteFailed("Card write failed", false)
            }

        }
    }

    /**
     * Re-reads the tag so the written credit comes from the card itself rather than from the
     * labels. Example: credit 2.5, refund1 1.25 and historyNO 7 give creditToWrite 3.75, and
     * history 8 when initialApiSecuenceNo is above zero, 7 otherwise.
     */
    private fun setRefund(tag: Tag) {
        history = 0
        feliCa.readTag(tag)
        val refundOld = feliCa.refund1

        creditToWrite = feliCa.credit + refundOld

        if (initialApiSecuenceNo>0){
            history = feliCa.historyNO+1

        }
        else{
            history = feliCa.historyNO
        }
        val CreditFormated = String.format(Locale.US, "%.3f", creditToWrite)
        // A false result takes the same error path as an exception caught in
        // processNFCRefundWrite; on either outcome foreground dispatch is stopped before a dialog
        // opens.
        if (feliCa.refundCardwrite(tag, CreditFormated.toDouble(), history)) {
            Log.i("refundWrite", "success")
            nfcDialog?.dismiss()
            (activity as MainActivity?)?.stopForegroundDispatch()
            // Above zero means the initial server answer succeeded, so showDialogSuccess follows
            // and its OK sends the capture; otherwise refundSuccess ends the flow without a
            // request.
            if (initialApiSecuenceNo>0){
                showDialogSuccess(
                    "Refund success $CreditFormated m3", "15", history.toString())
            } else {
                refundSuccess("Refund completed successfully")
            }
        } else {
            Log.i("refundWrite", "error")
            nfcDialog?.dismiss()
            (activity as MainActivity?)?.stopForegroundDispatch()
            showDialogErrorWriteFailed("Card write failed", false)
        }
    }

    /**
     * Error dialog whose OK either leaves the screen or reopens the reading prompt and re-arms
     * dispatch with 33; it replaces any open error dialog.
     */
    fun showDialogError(message: String, doBack: Boolean) {
        nfcErrorDialog?.dismiss()
        nfcErrorDialog = AwesomeDialog(
            context,
            AwesomeDialog.ButtonLayout.HORIZONTAL
        )
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                nfcErrorDialog!!.dismiss()
                if (doBack)
                    requireActivity().onBackPressed()
                else {
                    showDialogNFC()
                    initNFC(33)
                }
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcErrorDialog?.show()
    }


    /**
     * Same as showDialogError, except that the retry re-arms with 44, the code the Yes button
     * uses, while still showing the reading prompt.
     */
    private fun showDialogErrorWriteFailed(message: String, doBack: Boolean) {
        nfcErrorDialog?.dismiss()
        nfcErrorDialog = AwesomeDialog(
            context,
            AwesomeDialog.ButtonLayout.HORIZONTAL
        )
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                nfcErrorDialog!!.dismiss()
                if (doBack)
                    requireActivity().onBackPressed()
                else {
                    showDialogNFC()
                    initNFC(44)
                }
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcErrorDialog?.show()
    }

    /**
     * Records the write through pendingDao.updateRefund on an IO coroutine as soon as it is
     * called, then shows success. Only its OK builds and sends the capture request from feliCa's
     * values, with cardStatus and history passed through unchanged.
     */
    private fun showDialogSuccess(message: String, cardStatus: String, history: String) {
        nfcSuccessDialog?.dismiss()

        // Runs before the user answers, so the local record exists even if the capture is never
        // sent.
        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.pendingDao.updateRefund(
                "write",
                "write",
                history,
                creditToWrite.toString()
            )
        }


        nfcSuccessDialog = AwesomeDialog(
            context,
            AwesomeDialog.ButtonLayout.HORIZONTAL
        )
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_check_circle_70)
            .setTitle("Success")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.green))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                nfcSuccessDialog!!.dismiss()
                try {
                    val refundRequest = RefundRequest(
                        feliCa.cardGroup.toString(),
                        cardStatus,
                        history,
                        feliCa.credit.toString(),
                        feliCa.strCustomerId.toString(),
                        feliCa.strCardId
                    )

                    // unique_idd joins posId and the epoch milliseconds as text; the card number,
                    // prepaid code and history are copied into static fields of MainActivity.
                    val timeNow = Calendar.getInstance()
                    unique_idd = MainActivity.posId + timeNow.time.time
                    MainActivity.refund_card_no = feliCa.cardIDm.toString()
                    MainActivity.refund_prepaid_code = feliCa.strCustomerId.toString()
                    MainActivity.refund_is_increased = history


                    Log.i("history_number_befo", "start")
                    // Online, the 50-second timer starts, the loading animation is kept in
                    // dialouge for the response observers to dismiss, and the capture is
                    // requested; offline, no request is made.
                    if (ConstValue.isOnline(requireContext())) {
                        startTimer(50000)
                        dialouge = ConstValue.animation(requireContext(), 0)
                        viewModel.getRefundCapture(refundRequest)
                    } else {
                        noInternetDialog()
                    }
                } catch (e: Exception) {
                }
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.green))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcSuccessDialog?.show()
    }

    /**
     * Shows a server error titled with its code. OK clears refundError so it is not shown again;
     * 401 logs out, empties token and isLoggedIn in HitPOS, opens LoginActivity and finishes this
     * activity, while any other code just goes back.
     */
    fun refundError(code: String, message: String, isResponseNull: Boolean) {
        nfcErrorDialog?.dismiss()
        nfcErrorDialog = AwesomeDialog(
            requireActivity(),
            AwesomeDialog.ButtonLayout.HORIZONTAL
        )
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error($code)")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                viewModel.refundError.postValue(null)
                nfcErrorDialog!!.dismiss()
                if (code == "401") {
                    viewModelAddGas.logOut()
                    val sharedPref = requireActivity().getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
                    val editor = sharedPref.edit()
                    editor.putBoolean("isLoggedIn", false)
                    editor.putString("token", "")
                    editor.apply()
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(),
                            LoginActivity::class.java
                        )
                    )
                    requireActivity().finish()
                } else {
                    requireActivity().onBackPressed()
                }
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcErrorDialog?.show()
    }

    /**
     * Shows a general error and goes back on OK; globalErrorMutLiveData is cleared both right
     * after showing and on OK.
     */
    fun globalError(title: String, message: String, isResponseNull: Boolean) {
        nfcErrorDialog = AwesomeDialog(
            requireActivity(),
            AwesomeDialog.ButtonLayout.HORIZONTAL
        )
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error($title)")
            .setTitleColor(ContextCompat.getColor(requireActivity(), R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                viewModel.globalErrorMutLiveData.postValue(null)
                nfcErrorDialog!!.dismiss()
                requireActivity().onBackPressed()
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireActivity(), R.color.red))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        nfcErrorDialog?.show()
        // postValue applies on the main thread later, so the value is cleared after the dialog is
        // already up and is not replayed to a new observer.
        viewModel.globalErrorMutLiveData.postValue(null)
    }


    /**
     * Final dialog after the server confirms the capture; OK leaves the screen.
     */
    private fun refundCaptureSuccess(s: String) {
        nfcSuccessDialog?.dismiss()
        nfcSuccessDialog = AwesomeDialog(
            context,
            AwesomeDialog.ButtonLayout.HORIZONTAL
        )
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_check_circle_70)
            .setTitle("Success")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.green))
            .setMessage(s)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                nfcSuccessDialog!!.dismiss()
                requireActivity().onBackPressed()
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.green))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcSuccessDialog?.show()
    }

    /**
     * Success path when no initial server answer raised the history: the write is recorded as in
     * showDialogSuccess, but no capture request follows and OK goes back.
     */
    private fun refundSuccess(s: String) {

        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.pendingDao.updateRefund(
                "write",
                "write",
                history.toString(),
                creditToWrite.toString()
            )
        }
        nfcSuccessDialog?.dismiss()
        nfcSuccessDialog = AwesomeDialog(
            context,
            AwesomeDialog.ButtonLayout.HORIZONTAL
        )
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_check_circle_70)
            .setTitle("Success")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.green))
            .setMessage(s)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                nfcSuccessDialog!!.dismiss()
                requireActivity().onBackPressed()
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.green))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcSuccessDialog?.show()
    }


    /**
     * Reading counterpart of processNFCRefundWrite; if hiding the cancel button throws, the tag is
     * not read.
     */
    fun processNFC(tag: Tag) {
        // The reading dialog's cancel button is hidden on the lifecycle scope and awaited before the
        // tag is read.
        runBlocking {
            try {
                val job1 = lifecycleScope.launch {
                    hideCancelButtonOnProcessNfc().invoke(this)
                }
                job1.join()
            } catch (e: java.lang.Exception) {
                return@runBlocking
            }

            try {
                lifecycleScope.launch {
                    try {
                        // processNfcTag reads the card and goes on; exceptions are swallowed inside
                        // the launch.
                        processNfcTag(tag)
                    } catch (e: java.lang.Exception) {
                    }
                }
            } catch (e: java.lang.Exception) {
            }

        }
    }

    /**
     * Returns inspectCardtwo's result only when readTag succeeds. An exception from inspectCardtwo
     * gives false, but one from readTag reaches the caller, since that call sits outside the try.
     */
    suspend fun doItAsync(ca: FeliCa, tag: Tag): Boolean {
        val read = ca.readTag(tag)
        try {
            if (read) {

                return ca.inspectCardtwo(tag)
            }
        } catch (e: Exception) {
        }

        return false
    }
    /**
     * Current device time as "yyyy-MM-dd HH:mm:ss" in the default time zone and locale, 19
     * characters when the locale uses ASCII digits.
     */
    fun mobileTime(): String{
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val currentDate = sdf.format(Date())
        return currentDate.toString()
    }

    companion object


}
