/*
 * Reads a FeliCa card over NFC, shows its gas credit, customer id and card IDm, and lets the
 * operator send a recharge-support request for that card. onActivityCreated checks the stored
 * pos_type_id: for 117 it shows a hold-card dialog and registers NFC foreground dispatch through
 * MainActivity, and for other values it pops the fragment. A discovered Tag is passed to
 * processNFCInspect, which fills the shared feliCa object and the screen and checks card status
 * and group. The companion's click handlers receive the fragment as rechargeRef and drive the
 * dialogs. The confirm handler builds the request from feliCa, and the view model's error LiveData
 * and rechargeSupport flow feed the result back. The dialog fields are reused slots, and most show
 * methods dismiss the previous instance before replacing it.
 */
package com.fennovel.agent_pos.ui.recharge_support

import android.annotation.SuppressLint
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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.request.RechargeSupportRequest
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeCustomDialog
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog.ButtonLayout
import com.fennovel.agent_pos.utils.felica.FeliCa
import com.fennovel.agent_pos.viewModel.AddGasViewModel
import com.fennovel.agent_pos.viewModel.InspectViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RechargeSupportBinding
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

/**
 * Hilt generates the Hilt_RechargeSupportFragment base class that performs injection, so
 * viewModels() can build AddGasViewModel through Hilt's factory.
 */
@AndroidEntryPoint
class RechargeSupportFragment : Hilt_RechargeSupportFragment() {

    /**
     * Fragment-scoped view model. It exposes the two error LiveData streams and the
     * rechargeSupport flow observed below, and getRechargeSupport sends the request.
     */
    private val viewModel: AddGasViewModel by viewModels()
    /**
     * Holds the error or warning dialog on screen at the moment. Companion handlers dismiss it
     * directly, so they assume one has already been shown.
     */
    private lateinit var nfcErrorDialog: AwesomeDialog
    /**
     * Shared by the confirmation, success and no-internet dialogs, so it refers only to whichever
     * of them was created last.
     */
    private lateinit var nfcSuccessDialog: AwesomeDialog
    lateinit var ivBackButton: ImageView
    lateinit var ivMenu: ImageView
    /**
     * Read from the "HitPOS" preferences in onActivityCreated. It is also sent as a field of the
     * recharge request.
     */
    private var pos_type_id ="0"

    /**
     * Rebuilt on every initNFC or initNFCWrite call and handed to MainActivity's foreground
     * dispatch.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private lateinit var pendingIntent: PendingIntent
    /**
     * Filters and tech lists passed together with pendingIntent to setupForegroundDispatch.
     */
    private lateinit var intentFiltersArray: Array<IntentFilter>
    private lateinit var techListsArray: Array<Array<String>>

    /**
     * The single card model shared by the read path, the status check in gasVolumeResetAction and
     * the request built in confirmRechargeAction. It is created with the fragment's context at
     * construction time.
     */
    val feliCa = FeliCa(this.context)
    /**
     * The hold-card dialog built by showNFCDialog. It is dismissed once a read finishes or a
     * result dialog replaces it.
     */
    lateinit var nfcDialog: AwesomeCustomDialog
    /**
     * Loading dialog created in confirmRechargeAction. The error observers dismiss it only if it
     * was ever created.
     */
    lateinit var dialouge: Dialog

    /**
     * Stays null unless onCreateView finds all five required child views.
     */
    var rechargeSupportBinding: RechargeSupportBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {

        }
    }

    /**
     * Binds the views by hand. Each lookup first sets missingId to the id it is about to find, so
     * the exception names the first absent view. For example, if tvCardNo is missing, the first
     * two lookups pass, missingId is left as R.id.tvCardNo and the message reports that id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_recharge_support, container, false)
        // Binding Start
        var missingId = R.id.ivNextRefundProcess
        val ivNextRefundProcess: AppCompatButton? = ViewBindings.findChildViewById(view, R.id.ivNextRefundProcess)
        if (ivNextRefundProcess != null) {
            missingId = R.id.llSelectAmount
            val llSelectAmount: LinearLayoutCompat? = ViewBindings.findChildViewById(view, R.id.llSelectAmount)
            if (llSelectAmount != null) {
                missingId = R.id.tvCardNo
                val tvCardNo: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvCardNo)
                if (tvCardNo != null) {
                    missingId = R.id.tvExistingGasVolume
                    val tvExistingGasVolume: AppCompatTextView? =
                        ViewBindings.findChildViewById(view, R.id.tvExistingGasVolume)
                    if (tvExistingGasVolume != null) {
                        missingId = R.id.tvPrepaidCode
                        val tvPrepaidCode: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvPrepaidCode)
                        if (tvPrepaidCode != null) {
                            // The cast requires the layout root to be a LinearLayoutCompat,
                            // otherwise it throws ClassCastException.
                            rechargeSupportBinding = RechargeSupportBinding(
                                view as LinearLayoutCompat, ivNextRefundProcess, tvCardNo, tvExistingGasVolume, tvPrepaidCode
                            )
                            // Binding End
                            ivMenu = requireActivity().findViewById(R.id.ivMenu)
                            ivMenu.visibility = View.GONE

                            ivBackButton = requireActivity().findViewById(R.id.ivBackButton)
                            ivBackButton.visibility = View.VISIBLE
                            ivBackButton.setOnClickListener(
                                RechargeSupportClickListener(
                                    this,
                                    3
                                )
                            )
                            // Returns the same inflated view, now wrapped by the binding.
                            return rechargeSupportBinding?.root
                        }
                    }
                }
            }
        }
        // A required child view is missing from the layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Runs after onCreateView, so the binding and viewLifecycleOwner are available for the
     * listener and observers set here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val sharedPreference = this.context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        pos_type_id = sharedPreference?.getString("pos_type_id","") ?: ""
        // Only pos_type_id 117 starts a card read: the dialog gets request 11, which picks the
        // reading message, and dispatch is registered with request code 11. popBackStack is
        // asynchronous, so the listener and observers below are still set up for any other value.
        if(pos_type_id.toInt() == 117){
            showNFCDialog(11)
            initNFC(11)
        }else{
            parentFragmentManager.popBackStack()
        }
        rechargeSupportBinding?.ivNextRefundProcess?.setOnClickListener(
            RechargeSupportClickListener(
                this,
                1
            )
        )
        // observe is not a suspending call, so this coroutine only registers the observer and then
        // ends.
        lifecycleScope.launch {
            // The observer is tied to this fragment's view lifecycle, so it is removed when the
            // view is destroyed.
            viewModel.globalErrorMutLiveData.observe(viewLifecycleOwner) {
                it?.let{
                    // An error is shown only if a loading dialog was ever created, which happens
                    // in confirmRechargeAction. Errors before a request has been sent are ignored.
                    if (::dialouge.isInitialized) {
                        dialouge.dismiss()
                        try {
                            // A null message makes the !! throw, and the empty catch swallows it,
                            // so no dialog appears.
                            erorDialog(it.code, it.message!!)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        // Handle Payment all error
        lifecycleScope.launch {
            viewModel.paymentErrorResponse.observe(viewLifecycleOwner) {
                it?.let {
                    if (::dialouge.isInitialized) {
                        dialouge.dismiss()
                    }
                    try {
                        // Code "401" always shows the unauthenticated text and ignores the server
                        // message.
                        if (it.code.equals("401")) {
                            erorDialog(it.code, requireActivity().getString(R.string.you_are_unauthenticate))
                        }else{
                            if (::dialouge.isInitialized) {
                                dialouge.dismiss()
                                // An empty message is replaced by the response_failed text under
                                // code "302". A non-empty message is shown after the LiveData
                                // value is reset to null, so the same error is not delivered again
                                // to a later observer.
                                if (it.message!!.isEmpty()) {
                                    erorDialog("302", requireActivity().getString(R.string.response_failed))
                                    viewModel.viewModelDataClear()
                                } else {
                                    viewModel.paymentErrorResponse.value = null
                                    erorDialog(it.code, it.message)
                                    viewModel.viewModelDataClear()
                                }
                            }
                        }
                    }catch (_:Exception){}
                    // Runs after every branch, including one that threw inside the try.
                    viewModel.viewModelDataClear()
                }
            }
        }

        // Recharge Support Data Observer
        lifecycleScope.launch {
            // collectLatest drops unfinished handling of an answer when a newer one arrives.
            viewModel.rechargeSupport.collectLatest{
                // Every value emitted by rechargeSupport is handed to handleRechargeResponse.
                handleRechargeResponse(it)
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Replaces any open hold-card dialog and sets MainActivity.nfcstate to false;
     * processNFCInspect sets it back to true. nfcRequest 11 shows the reading message and 22 the
     * writing message, and any other value keeps the layout's own text. The cancel button is
     * stored in the static MainActivity.btnCancel so processNFCInspect can hide it later. The
     * empty catch means a failure leaves no dialog on screen.
     */
    fun showNFCDialog(nfcRequest: Int){
        try {
            if (::nfcDialog.isInitialized) {
                nfcDialog.dismiss()
            }

            MainActivity.nfcstate = false
            val rechargeRef = this
            nfcDialog = AwesomeCustomDialog(this.context,
                R.style.CustomDialogTheme
            )
                .setView(R.layout.nfc_card_punch_aleart_dialouge)
                .setCancelable(false)

            nfcDialog.configureView { v: View? ->
                val tvMessage: TextView? = v?.findViewById(R.id.atv_message)
                if(nfcRequest == 11){
                    if (tvMessage != null) {
                        tvMessage.text = "Until the data reading is complete."
                    }
                }
                if(nfcRequest == 22){
                    if (tvMessage != null) {
                        tvMessage.text = "Until the data writing is complete."
                    }
                }
                val tvNfcTitle:TextView? = v?.findViewById(R.id.nfcTitle)
                tvNfcTitle?.text =  getString(R.string.recharge_support)

                // The !! throws if the inflated layout lacks ci_cancel_button.
                MainActivity.btnCancel =
                    v?.findViewById<CircleImageView>(R.id.ci_cancel_button)!!
                MainActivity.btnCancel?.setOnClickListener(
                    RechargeSupportClickListener(
                        rechargeRef,4
                    )
                )
            }
            nfcDialog.show()
        } catch (ignored: Exception) {
        }
    }


    /**
     * Stops any earlier dispatch, then points discovered tags at MainActivity with SINGLE_TOP, so
     * they reach the running instance as a new intent carrying the "requestCode" extra.
     * requestCode is also the PendingIntent request code, so PendingIntents for different codes do
     * not overwrite each other. From Android S, FLAG_MUTABLE is required because the system adds
     * the tag extras to the intent. Before S, FLAG_UPDATE_CURRENT refreshes the extras of an
     * existing matching PendingIntent.
     */
    fun initNFC(requestCode: Int) {
        (activity as MainActivity?)?.stopForegroundDispatch()
        val intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("requestCode", requestCode)
        pendingIntent =
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        val ndef =
            IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            // Only NDEF messages of type text/plain match this filter; a malformed type is
            // rethrown as an unchecked exception.
            ndef.addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("fail", e)
        }
        intentFiltersArray = arrayOf(ndef)
        // A tag also matches when it exposes every tech in one inner array. This single NfcF entry
        // lets FeliCa cards through even without an NDEF message.
        techListsArray = arrayOf(
            arrayOf(
                NfcF::class.java.name
            )
        )

        (activity as MainActivity?)?.setupForegroundDispatch(
            pendingIntent,
            intentFiltersArray,
            techListsArray
        )
    }

    /**
     * Performs the same steps as initNFC. The request code carried in the intent is the only
     * difference between the two paths.
     */
    fun initNFCWrite(requestCode: Int) {
        (activity as MainActivity?)?.stopForegroundDispatch()
        val intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("requestCode", requestCode)
        pendingIntent =
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        val ndef =
            IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            ndef.addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("fail", e)
        }
        intentFiltersArray = arrayOf(ndef)
        techListsArray = arrayOf(
            arrayOf(
                NfcF::class.java.name
            )
        )

        (activity as MainActivity?)?.setupForegroundDispatch(
            pendingIntent,
            intentFiltersArray,
            techListsArray
        )
    }


    /**
     * Replaces the current error dialog with one titled "Error(code)"; a null code prints as
     * "Error(null)". OK uses RechargeSupportAltClickListener with code 3. requireActivity throws
     * when the fragment is detached, and the catch then leaves nothing shown.
     */
    private fun erorDialog(code: String?, message: String){
        if (::nfcErrorDialog.isInitialized){
            nfcErrorDialog.dismiss()
        }
        try {
            nfcErrorDialog = AwesomeDialog(
                this.requireActivity(),
                ButtonLayout.HORIZONTAL
            )
                .setCancelable(false)
                .setIcon(R.drawable.ic_baseline_cancel_70).setTitle("Error($code)")
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
                .setMessage(message)
                .setPositiveButtonColor(resources.getColor(R.color.white))
                .setNeutralButton("OK",
                    RechargeSupportAltClickListener(
                        this,
                        3
                    )
                ).setNeutralButtonColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                ).setNeutralButtonTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            nfcErrorDialog.show()
        } catch (ignored: java.lang.Exception) { }
    }


    /**
     * Closes the hold-card and earlier success dialogs, then asks for confirmation. Yes goes to
     * RechargeSupportAltClickListener code 1 and No to RechargeSupportClickListener code 2.
     */
    private fun showDialog(message: String, isSuccess: Boolean){
        if (::nfcDialog.isInitialized){
            nfcDialog.dismiss()
        }
        if (::nfcSuccessDialog.isInitialized){
            nfcSuccessDialog.dismiss()
        }
        try {
            nfcSuccessDialog = AwesomeDialog(
                context,
                ButtonLayout.HORIZONTAL
            )
                .setCancelable(false)
                .setIcon(R.drawable.ic_baseline_check_circle_70).setTitle("Confirmation!!")
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.green))
                .setMessage(message)
                .setPositiveButtonColor(resources.getColor(R.color.white))
                .setPositiveButton("Yes",
                    RechargeSupportAltClickListener(
                        this,
                        1
                    )
                )
                .setNegativeButton(
                    "No",
                    RechargeSupportClickListener(
                        this,
                        2
                    )
                )
                .setNeutralButtonColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                ).setNeutralButtonTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            nfcSuccessDialog.show()
        } catch (ignored: java.lang.Exception) { }
    }

    /**
     * Builds the same way as showDialog, but with a single OK button that uses
     * RechargeSupportAltClickListener code 0.
     */
    fun successDialog(message: String, isSuccess: Boolean){
        if (::nfcDialog.isInitialized){
            nfcDialog.dismiss()
        }
        if (::nfcSuccessDialog.isInitialized){
            nfcSuccessDialog.dismiss()
        }
        try {
            nfcSuccessDialog = AwesomeDialog(
                context,
                ButtonLayout.HORIZONTAL
            )
                .setCancelable(false)
                .setIcon(R.drawable.ic_baseline_check_circle_70).setTitle("Success")
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.green))
                .setMessage(message)
                .setPositiveButtonColor(resources.getColor(R.color.white))
                .setNeutralButton("OK",
                    RechargeSupportAltClickListener(
                        this,
                        0
                    )
                )
                .setNeutralButtonColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                ).setNeutralButtonTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            nfcSuccessDialog.show()
        } catch (ignored: java.lang.Exception) { }
    }

    /**
     * Returns true only when both steps succeed: readTag must pass before readCardRechargeSupport
     * runs. Exceptions from the second step become false. An exception from readTag reaches the
     * caller's catch instead.
     */
    private suspend fun doInBackground(feliCa: FeliCa, tag: Tag): Boolean {

        var result = false
        val feliCaBlock= feliCa.readTag(tag)
        if (!feliCaBlock){
            return false
        }else{
            try {
                result = feliCa.readCardRechargeSupport(tag)
            }catch (e: Exception){
                result = false
            }
        }
        return result
    }

    /**
     * Unlike erorDialog, the construction here is not wrapped in a try, so failures reach the
     * caller. OK uses RechargeSupportAltClickListener code 4.
     */
    private fun showDialogError(message: String, isSuccess: Boolean){
        if (::nfcErrorDialog.isInitialized){
            nfcErrorDialog.dismiss()
        }
        nfcErrorDialog = AwesomeDialog(
            context,
            ButtonLayout.HORIZONTAL
        )
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70).setTitle("Warning!!")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK",
                RechargeSupportAltClickListener(
                    this,
                    4
                )
            )
            .setNeutralButtonColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            ).setNeutralButtonTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        nfcErrorDialog.show()
    }

    /**
     * Builds the same way as showDialogError, but OK uses RechargeSupportClickListener code 0.
     */
    fun showDialogErrorWrite(message: String, isSuccess: Boolean){
        if (::nfcErrorDialog.isInitialized){
            nfcErrorDialog.dismiss()
        }
        nfcErrorDialog = AwesomeDialog(
            context,
            ButtonLayout.HORIZONTAL
        )
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70).setTitle("Warning!!")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK",
                RechargeSupportClickListener(
                    this,
                    0
                )
            )
            .setNeutralButtonColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            ).setNeutralButtonTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        nfcErrorDialog.show()
    }

    /**
     * runBlocking blocks the calling thread until the card read returns. The cancel button is
     * hidden and nfcstate set first, so the read cannot be cancelled while it runs. Dispatch is
     * stopped whatever the result, so later taps are not delivered until initNFC runs again. Any
     * exception, such as a null btnCancel, is swallowed.
     */
    fun processNFCInspect(tag: Tag) {
        runBlocking {
            try {
                MainActivity.btnCancel!!.visibility = View.GONE
                MainActivity.nfcstate = true
                // The activity-scoped InspectViewModel lets other fragments of the same activity
                // see the card read here.
                val viewModel =
                    ViewModelProvider(requireActivity()).get(InspectViewModel::class.java)
                val result = doInBackground(feliCa,tag)
                if (::nfcDialog.isInitialized) {
                    nfcDialog.dismiss()
                }
                (activity as MainActivity?)?.stopForegroundDispatch()
                if (result) {
                    onPostExecute(result, viewModel,feliCa)
                }else{
                    nfcDialog.dismiss()
                    showDialogError("Card data read failed. Please try again!!", true)
                }
            } catch (_: java.lang.Exception) {
            }
        }
    }


    /**
     * The card values are written to the screen before the checks, so a rejected card still shows
     * its data. Status is tested before group, and only one error appears. For example, status 15
     * with group 5 gives "Card group not valid", while a null cardStatus compares unequal to 15
     * and gives the status error.
     */
    private fun onPostExecute(aBoolean: Boolean, viewModel: InspectViewModel, feliCa: FeliCa) {
        try {
            if (!aBoolean) {
                nfcDialog.dismiss()
                showDialogError("Card data read failed. Please try again!!", true)
            }else {
                if (::nfcErrorDialog.isInitialized) {
                    nfcErrorDialog.dismiss()
                }
                viewModel.setFeliCa(feliCa)
                rechargeSupportBinding?.tvExistingGasVolume?.text = feliCa.credit.toString()
                rechargeSupportBinding?.tvPrepaidCode?.text = feliCa.strCustomerId.toString()
                rechargeSupportBinding?.tvCardNo?.text = feliCa.cardIDm.toString()

                if(feliCa.cardStatus?.toInt() != 15){
                    erorDialog("301","Card status is not 15 you are not allowed to use this feature")
                }else if(feliCa.cardGroup != 77){
                    erorDialog("301","Card group not valid")
                }
                nfcDialog.dismiss()
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Opens an NfcF connection, then starts writeHistoryNoType1 on lifecycleScope with an empty
     * ObjectRef and BlockDataList and returns without waiting for it. NfcF.get returns null for a
     * tag without NfcF, and the resulting exception from connect is swallowed.
     */
    suspend fun writeHistoryNo(tag: Tag){
        val nfc = NfcF.get(tag)
        try {
            var resultBlock = false
            nfc.connect()
            var blockData: FeliCa.BlockDataList = FeliCa.BlockDataList()
            this.lifecycleScope.launch {
                writeHistoryNoType1(nfc,this@RechargeSupportFragment,Ref.ObjectRef(), blockData)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * launchWhenCreated runs the two-argument writeAndCapture once the lifecycle is at least
     * CREATED. A null tag makes tag!! throw inside that coroutine.
     */
    @SuppressLint("SetTextI18n")
    private fun writeAndCapture(tag: Tag?, cardView: FeliCa){

        this.lifecycleScope.launchWhenCreated {
            writeAndCapture(cardView, tag!!)
        }
    }

    /**
     * Writes using the shared feliCa filled by the last successful read.
     */
    fun processNFCRechargeWrite(tag: Tag) {
        writeAndCapture(tag, feliCa)
    }

    /**
     * Formats the current time as year-month-day and 24-hour hour:minute:second, using the
     * device's default time zone and locale. The result becomes the request's time field.
     */
    fun mobileTime(): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val currentTime = formatter.format(Date())
        return currentTime
    }

    /**
     * Stores the dialog in the nfcSuccessDialog slot without dismissing what was there before. Its
     * OK uses RechargeSupportAltClickListener code 2, and noInternetOkAction dismisses whatever
     * the slot holds.
     */
    fun noInternetDialog(){
        try {
            nfcSuccessDialog = AwesomeDialog(this.requireContext(),ButtonLayout.HORIZONTAL)
                .setCancelable(false)
                .setIcon(R.drawable.ic_baseline_cancel_70).setTitle(getString(R.string.no_internet_connection))
                .setTitleColor(ContextCompat.getColor(requireContext(),R.color.red))
                .setMessage(getString(R.string.connect_to_internet))
                .setPositiveButtonColor(resources.getColor(R.color.white))
                .setNeutralButton("OK",RechargeSupportAltClickListener(this,2)).setNeutralButtonColor(
                    ContextCompat.getColor(requireContext(),R.color.green)
                ).setNeutralButtonTextColor(ContextCompat.getColor(requireContext(),R.color.white))

            nfcSuccessDialog.show()
        }catch (_: Exception){

        }
    }


    /**
     * Each public onXClicked handler forwards the fragment reference to a private action, which
     * works through that fragment's fields.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RechargeSupportFragment().apply {
                arguments = Bundle().apply { }
            }

        fun onSequenceResetClicked(rechargeRef: RechargeSupportFragment, view: View) {
            this.gasVolumeResetAction(rechargeRef, view)
        }

        /**
         * Card status is checked again at click time, so the confirm dialog appears only for a
         * card read with status 15; the group is not checked again here. The message quotes the
         * gas volume text shown on screen.
         */
        private fun gasVolumeResetAction(rechargeRef: RechargeSupportFragment, view: View){
            if(rechargeRef.feliCa.cardStatus?.toInt() == 15){
                rechargeRef.showDialog("Gas volume is ${rechargeRef.rechargeSupportBinding?.tvExistingGasVolume?.text}. Are you sure to make card sequence no to 1?",false)
            } else {
                rechargeRef.erorDialog("301","Card status is not 15 you are not allowed to use this feature")
            }
        }

        fun onBackButtonClicked(rechargeRef: RechargeSupportFragment, view: View) {
            this.backAction(rechargeRef, view)
        }

        private fun backAction(rechargeRef: RechargeSupportFragment, view: View){
            rechargeRef.requireActivity().onBackPressed()
        }

        fun onSuccessOkClicked(rechargeRef: RechargeSupportFragment, view: View) {
            this.successOkAction(rechargeRef, view)
        }

        /**
         * activity!! throws if the fragment is already detached.
         */
        private fun successOkAction(rechargeRef: RechargeSupportFragment, view: View){
            rechargeRef.activity!!.onBackPressed()
        }

        fun onErrorOkClicked(rechargeRef: RechargeSupportFragment, view: View) {
            this.errorOkAction(rechargeRef, view)
        }

        /**
         * Assumes an error dialog was shown; an uninitialized nfcErrorDialog throws here.
         */
        private fun errorOkAction(rechargeRef: RechargeSupportFragment, view: View){
            rechargeRef.nfcErrorDialog.dismiss()
            rechargeRef.requireActivity().onBackPressed()
        }

        fun onReadErrorOkClicked(rechargeRef: RechargeSupportFragment, view: View) {
            this.readErrorAction(rechargeRef, view)
        }

        /**
         * Closes the error dialog, then launches showDialogErrorNfc in the fragment's
         * lifecycleScope.
         */
        private fun readErrorAction(rechargeRef: RechargeSupportFragment, view: View){
            rechargeRef.nfcErrorDialog.dismiss()
            rechargeRef.lifecycleScope.launch {
                rechargeRef.showDialogErrorNfc()
            }
        }

        fun onWriteErrorOkClicked(rechargeRef: RechargeSupportFragment, view: View) {
            this.writeErrorAction(rechargeRef, view)
        }

        /**
         * Closes the error dialog, then launches showDialogErrorWriteNfc in the same way.
         */
        private fun writeErrorAction(rechargeRef: RechargeSupportFragment, view: View){
            rechargeRef.nfcErrorDialog.dismiss()
            rechargeRef.lifecycleScope.launch {
                rechargeRef.showDialogErrorWriteNfc()
            }
        }

        fun onDialogDismissClicked(rechargeRef: RechargeSupportFragment, view: View) {
            cancelRechargeAction(rechargeRef, view)
        }

        /**
         * Closes the confirmation dialog after No, and the read card data stays on screen.
         */
        private fun cancelRechargeAction(rechargeRef: RechargeSupportFragment, view: View){
            rechargeRef.nfcSuccessDialog.dismiss()
        }

        fun onNfcCancelClicked(rechargeRef: RechargeSupportFragment, view: View) {
            cancelNfcAction(rechargeRef, view)
        }

        /**
         * Runs stopNfcDialogIfDisabled in the fragment's lifecycleScope.
         */
        private fun cancelNfcAction(rechargeRef: RechargeSupportFragment, view: View){
            rechargeRef.lifecycleScope.launch {
                rechargeRef.stopNfcDialogIfDisabled()
            }
        }

        fun onNoInternetOkClicked(rechargeRef: RechargeSupportFragment, view: View) {
            this.noInternetOkAction(rechargeRef, view)
        }

        /**
         * The try absorbs the error thrown when no dialog was ever stored in nfcSuccessDialog.
         */
        private fun noInternetOkAction(rechargeRef: RechargeSupportFragment, view: View){
            try {
                rechargeRef.nfcSuccessDialog.dismiss()
            }catch (_: Exception){}
        }

        fun onRechargeConfirmClicked(rechargeRef: RechargeSupportFragment, view: View) {
            confirmRechargeAction(rechargeRef, view)
        }

        /**
         * Requires a card that has already been read, because the !! on strCustomerId and
         * cardStatus throw when the read never set them. When online, it builds the request from
         * the card fields, shows the loading dialog and then sends the request. When offline, it
         * only shows the no-internet dialog.
         */
        private fun confirmRechargeAction(rechargeRef: RechargeSupportFragment, view: View){
            if(ConstValue.isOnline(rechargeRef.requireActivity())) {
                val request = RechargeSupportRequest(
                    rechargeRef.feliCa.cardGroup.toString(),
                    rechargeRef.feliCa.strCustomerId!!,
                    rechargeRef.feliCa.strCardId,
                    rechargeRef.feliCa.historyNO.toString(),
                    rechargeRef.feliCa.cardStatus!!,
                    rechargeRef.pos_type_id,
                    MainActivity.posId,
                    LoginActivity.androidId,
                    rechargeRef.mobileTime(),
                    rechargeRef.feliCa.credit.toString(),
                    rechargeRef.feliCa.refund1.toString()
                )

                // Stored in dialouge so the error observers can dismiss it when an error arrives.
                rechargeRef.dialouge = ConstValue.animation(rechargeRef.context!!, 0)

                rechargeRef.viewModel.getRechargeSupport(request)
                // Closes the confirmation only after the request has started.
                rechargeRef.nfcSuccessDialog.dismiss()
            }else{
                rechargeRef.noInternetDialog()
            }
        }
    }

}
