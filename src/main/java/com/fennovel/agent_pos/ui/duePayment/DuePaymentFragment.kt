/*
 * Looks up a customer's pending invoices either from a meter serial number typed into a search
 * dialog or from a FeliCa card read over NFC, then shows the customer details, invoice list and
 * payment channels. Both lookups build a PendingInvoiceRequest, show the loading dialog
 * `dialouge`, start a 50-second timer that closes it, and call viewModel.getDueInvoice. The
 * dueInvoiceResponse flow then fills the views, stores the response and channel list in the
 * companion object and ConstValue, and hands the channels to callMFS. Picking a channel through
 * chanelSelect enables the payment button, which opens MFSSelectActivity. Error LiveData from the
 * view model become alert dialogs, and error code "401" logs the user out.
 */
package com.fennovel.agent_pos.ui.duePayment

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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import coil.imageLoader
import coil.request.ImageRequest

import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.DuePaymentResponse
import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.request.PendingInvoiceRequest
import com.fennovel.agent_pos.data.models.response.recharge.Channel
import app.databinding.SearchFormBinding
import app.databinding.FragmentDuePaymentBinding
import app.databinding.HeaderToolbarBinding
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.gasRecharge.ChanelSelect
import com.fennovel.agent_pos.ui.gasRecharge.adapter.ChanelAdapter
import com.fennovel.agent_pos.ui.gasRecharge.adapter.PendingInvoiceAdapter
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.gone
import com.fennovel.agent_pos.utils.invisible
import com.fennovel.agent_pos.utils.show
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeCustomDialog
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.utils.felica.FeliCa
import com.fennovel.agent_pos.viewModel.AddGasViewModel

import dagger.hilt.android.AndroidEntryPoint

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ChanelSelect so that ChanelAdapter can report the tapped channel back through
 * chanelSelect.
 */
@AndroidEntryPoint
class DuePaymentFragment : Hilt_DuePaymentFragment(), ChanelSelect {
    /** Members **/
    var cTimer: CountDownTimer? = null

    /**
     * Used here only for logOut when a due-payment error carries code "401".
     */
    private val addGasViewModel: AddGasViewModel by viewModels()
    /**
     * Supplies the due-invoice request, its result flow and the three error streams observed in
     * onViewCreated.
     */
    internal val viewModel: DuePaymentViewModel by viewModels()

    lateinit var binding: FragmentDuePaymentBinding
    lateinit var bindingToolbar: HeaderToolbarBinding
    /**
     * Both values are read from the "HitPOS" preferences in onViewCreated and become "" when the
     * preferences or keys are missing.
     */
    private var token: String = ""
    private var pos_type_id: String = ""

    var totalInt: Double = 0.0

    /**
     * Becomes true once callMFS has taken a first channel or chanelSelect got a non-null channel;
     * the payment button checks it before opening MFSSelectActivity.
     */
    var channelBool: Boolean = false
    /**
     * Loading dialog from ConstValue.animation, created again for each invoice request. Because it
     * is lateinit, most dismiss paths first check isInitialized.
     */
    lateinit var dialouge: Dialog

    /** Feli Ca Card read properties **/
    private val feliCa = FeliCa(context)
    /**
     * These three are assigned together in initNFC and passed as a set to the activity's
     * foreground dispatch.
     */
    private lateinit var pendingIntent: PendingIntent
    private lateinit var intentFiltersArray: Array<IntentFilter>
    private lateinit var techListsArray: Array<Array<String>>
    lateinit var ivMenu: ImageView
    lateinit var ivBackButton: ImageView
    /**
     * Card prompt shown by showDialog while waiting for a tap; onPostExecute dismisses it once a
     * read succeeds.
     */
    private lateinit var nfcDialog: AwesomeCustomDialog
    /**
     * Holds the alert most recently built by the response handler, the payment button, the
     * no-internet path or the empty-search path.
     */
    private lateinit var nfcSuccessDialog: AwesomeDialog
    private lateinit var nfcErrorDialog: AwesomeDialog
    /**
     * Arms NFC foreground dispatch through MainActivity. It runs when the user picks the card
     * option in userMannual and again after a failed read in processDuePayment.
     */
    private fun initNFC() {

        // SINGLE_TOP lets the card intent go to the running MainActivity instead of starting a new
        // instance.
        val intent = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // From Android 12 a PendingIntent must state its mutability. MUTABLE lets the system add
        // the tag extras to the intent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)

        val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            // addDataType throws a checked MalformedMimeTypeException for a badly formed type;
            // here it is rethrown unchecked.
            ndef.addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("fail", e)
        }

        intentFiltersArray = arrayOf(ndef)
        // A tag passes this tech list when it supports NfcF, the FeliCa technology.
        techListsArray = arrayOf(
            arrayOf(NfcF::class.java.name)
        )
        (activity as MainActivity?)?.setupForegroundDispatch(
            pendingIntent,
            intentFiltersArray,
            techListsArray
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The container is not used here; the fragment manager attaches the returned root itself.
        binding = FragmentDuePaymentBinding.inflate(layoutInflater)
        // Binds its own inflation of app_bar_main with no parent. It is separate from the activity
        // views looked up in onViewCreated.
        bindingToolbar = HeaderToolbarBinding.bind(
            layoutInflater.inflate(R.layout.app_bar_main, null, false)
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu and back icons belong to the activity, so they are found through
        // requireActivity and switched for this screen.
        ivMenu = requireActivity().findViewById(R.id.ivMenu)
        ivMenu.visibility = View.GONE
        ivBackButton = requireActivity().findViewById(R.id.ivBackButton)
        ivBackButton.visibility = View.VISIBLE
        ivBackButton.setOnClickListener {
            hideKeyboard()
            requireActivity().onBackPressed()
        }

        // This is the same "HitPOS" file that showDialogErrorDuePayment clears on a 401.
        val sp = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        pos_type_id = sp?.getString("pos_type_id", "") ?: ""
        token = sp?.getString("token", "") ?: ""
        // Opens the search/card chooser each time the view is created.
        userMannual()

        // Coil loads the drawable resource id into ivMenu, even though ivMenu was hidden just
        // above.
        val imgUrl = R.drawable.back_arrow_white
        val imageLoader = ivMenu.context.imageLoader
        val request = ImageRequest.Builder(ivMenu.context)
            .data(imgUrl)
            .target(ivMenu)
            .build()
        imageLoader.enqueue(request)

        bindingToolbar.titleText.text = "Payment Pending Invoice"
        bindingToolbar.notificationIcon.invisible()

        // The owner is viewLifecycleOwner, so this observer is removed when the view is
        // destroyed.
        viewModel.errorMutableLive.observe(viewLifecycleOwner, { error ->
            showLiveDataError(error)
        })

        // Each of these observers uses viewLifecycleOwner, so it is removed with the view even
        // though the launch runs in the fragment's lifecycleScope.
        lifecycleScope.launchWhenCreated {
            viewModel.errorDuePayLive.observe(viewLifecycleOwner, Observer { response ->
                handleErrorDuePayment(response)
            })
        }

        lifecycleScope.launchWhenCreated {
            viewModel.globalErrorMutLiveData.observe(viewLifecycleOwner, Observer { response ->
                handleGlobalError(response)
            })
        }

        lifecycleScope.launchWhenCreated {
            // collectLatest cancels handling of an older value when a newer one arrives; null
            // values are skipped by let.
            viewModel.dueInvoiceResponse.collectLatest { data ->
                data?.let {
                    if (data.success) {
                        dialouge.dismiss()
                        // Kept in the companion object, so the response outlives this fragment
                        // instance.
                        dueInvoice = data
                        binding.tvPrepaidCodeDetails.text = data.data.prepaid_code
                        binding.tvMeterNo.text = data.data.meter_serial_no
                        binding.tvCustomerName.text = data.data.full_name
                        binding.tvCustomerCodeDetails.text = data.data.customer_code
                        ConstValue.prepaidCode = data.data.prepaid_code
                        ConstValue.chanelList = data.data.channels
                        // The first channel is preselected only when the list is non-empty. An
                        // empty list leaves the previous ConstValue.selectedChannel in place.
                        if (data.data.channels.size > 0) {
                            ConstValue.selectedChannel = data.data.channels[0]
                        }
                        binding.tvTotalAmount.text = data.data.total_due_amount
                        if (binding.rvPendingInvoice != null) {

                            binding.rvPendingInvoice.layoutManager = LinearLayoutManager(context)
                            binding.rvPendingInvoice.adapter = PendingInvoiceAdapter(data.data.pending_invoices)
                        }

                        // Must run after ConstValue.chanelList is set above, because callMFS reads
                        // the channel list from there.
                        callMFS()
                    } else {
                        // An unsuccessful response may arrive when no loading dialog exists yet,
                        // hence the check before dismissing.
                        if (::dialouge.isInitialized) {
                            dialouge.dismiss()
                        }
                        nfcSuccessDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
                        ((nfcSuccessDialog.setCancelable(false) as AwesomeDialog)
                            .setIcon(R.drawable.ic_baseline_cancel_70)
                            .setTitle("Error")
                            .setTitleColor(ContextCompat.getColor(requireActivity(), R.color.red))
                            .setMessage(data.message) as AwesomeDialog)
                            .setPositiveButtonColor(resources.getColor(R.color.white))
                            .setNeutralButton("OK") {
                                nfcSuccessDialog.dismiss()
                                // Closing the error also leaves the screen, since no invoice data
                                // was loaded.
                                requireActivity().onBackPressed()
                            }
                            .setNeutralButtonColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.green
                                )
                            )
                            .setNeutralButtonTextColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.white
                                )
                            )
                        nfcSuccessDialog.show()
                    }
                }
            }

        }

        binding.tvPaymentInvoice.setOnClickListener {
            // The button only goes on to MFSSelectActivity once a channel is known; otherwise it
            // shows a "select a channel" alert.
            if (channelBool) {
                if (this::dialouge.isInitialized) {
                    hideKeyboard()
                }
                dialouge.dismiss()
                // The chosen channel is not put into the intent; it is kept in
                // ConstValue.selectedChannel and channel_id_due.
                val intent = Intent(context, MFSSelectActivity::class.java)
                startActivity(intent)
            } else {
                nfcSuccessDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
                ((nfcSuccessDialog.setCancelable(false) as AwesomeDialog)
                    .setIcon(R.drawable.ic_baseline_cancel_70)
                    .setTitle(getString(R.string.payment_channel_not_selected))
                    .setTitleColor(ContextCompat.getColor(requireActivity(), R.color.red))
                    .setMessage(getString(R.string.please_select_payment_channel)) as AwesomeDialog)
                    .setPositiveButtonColor(resources.getColor(R.color.white))
                    .setNeutralButton("OK") {
                        nfcSuccessDialog.dismiss()
                    }
                    .setNeutralButtonColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.green
                        )
                    )
                    .setNeutralButtonTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.white
                        )
                    )
                nfcSuccessDialog.show()
            }
        }
    }

    /**
     * Null values are ignored. The LiveData is reset to null before the dialog is built, so the
     * same error is not shown again when a new view re-observes it. Any exception, such as from a
     * null message, is swallowed.
     */
    private fun handleErrorDuePayment(body: errorResponseBody?) {
        body?.let {
            if (this::dialouge.isInitialized) {
                dialouge.dismiss()
            }
            try {
                viewModel.errorDuePayLive.postValue(null)
                showDialogErrorDuePayment(body.code, body.message!!, true)
            } catch (ex: Exception) {

            }
        }
    }

    /**
     * The error dialog appears only when a loading dialog was created earlier in this fragment,
     * that is, after a request was started.
     */
    private fun handleGlobalError(body: errorResponseBody?) {
        body?.let {
            if (this::dialouge.isInitialized) {
                dialouge.dismiss()
                try {
                    globalError(body.code, body.message!!, true)
                } catch (ex: Exception) {

                }
            }
        }
    }

    private fun globalError(code: String, message: String, finish: Boolean) {

        nfcErrorDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
        ((nfcErrorDialog.setCancelable(false) as AwesomeDialog)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error(" + code + ")")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(message) as AwesomeDialog)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                viewModel.globalErrorMutLiveData.postValue(null)
                nfcErrorDialog.dismiss()
                hideKeyboard()
                requireActivity().onBackPressed()
            }
            .setNeutralButtonColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            )
            .setNeutralButtonTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        nfcErrorDialog.show()
        viewModel.globalErrorMutLiveData.postValue(null)
    }

    /**
     * The message must be non-null. The code is passed as 0, and the OK handler also dismisses the
     * loading dialog.
     */
    private fun showLiveDataError(error: String?) {
        showDialogError(0, error!!, true)
    }

    /**
     * Only one timer runs at a time because any earlier one is cancelled first. Ticks every 1000
     * ms do nothing; after ms milliseconds onFinish closes the loading dialog. For example,
     * startTimer(50000) closes it after 50 seconds if no response has closed it first.
     */
    fun startTimer(ms: Long) {
        cTimer?.cancel()
        cTimer = object : CountDownTimer(ms, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // The this@ label is needed because plain this here means the anonymous
                // CountDownTimer.
                if (this@DuePaymentFragment::dialouge.isInitialized) {
                    dialouge.dismiss()
                }
            }
        }
        cTimer?.start()
    }

    fun cancelTimer() {
        cTimer?.cancel()
    }

    /**
     * requireView or requireActivity throw when the fragment has no view or activity; the catch
     * turns that into a no-op.
     */
    private fun hideKeyboard() {
        try {
            val inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                requireView().windowToken, 0
            )
        } catch (e: java.lang.Exception) {
        }
    }

    // Reads the FeliCa card and looks up its due invoice
    fun processDuePayment(tag: Tag) {
        // The tag read runs on the IO dispatcher because card I/O blocks. The code after
        // withContext resumes on lifecycleScope's main dispatcher, so onPostExecute can touch
        // views and dialogs.
        lifecycleScope.launch {
            val success = withContext(Dispatchers.IO) { doInBackground(feliCa, tag) }
            onPostExecute(success, feliCa)
            (activity as MainActivity?)?.stopForegroundDispatch()
            // After a failed read the prompt still waits for a card, so dispatch is armed again.
            if (!success) initNFC()
        }
    }

    /**
     * Returns readTag's result; on true, onPostExecute then reads feliCa.strCardId for the
     * request.
     */
    private fun doInBackground(feliCa: FeliCa, tag: Tag): Boolean {
        return feliCa.readTag(tag)
    }


    /**
     * A false result does nothing here, so the card prompt stays open. On success with a
     * connection, it starts the timer and the loading dialog and sends a request with an empty
     * meter field and the card id. Without a connection it shows the no-internet alert. The prompt
     * is closed in both success cases.
     */
    private fun onPostExecute(
        success: Boolean,
        feliCa: FeliCa
    ) {
        if (success) {
            if (ConstValue.isOnline(requireActivity())) {
                startTimer(50000)
                dialouge = ConstValue.animation(requireActivity(), 0)
                viewModel.getDueInvoice(
                    PendingInvoiceRequest(
                        "",
                        feliCa.strCardId
                    )
                )
                nfcDialog.dismiss()
            } else {
                noInternetDialog(requireActivity())
                nfcDialog.dismiss()
            }
        }
    }

    /**
     * Any earlier card prompt is dismissed first, so only one is on screen. Its cancel button
     * closes the prompt and leaves the screen.
     */
    private fun showDialog() {
        if (this::nfcDialog.isInitialized) {
            nfcDialog.dismiss()
        }
        nfcDialog = AwesomeCustomDialog(context, R.style.CustomDialogTheme)
        (nfcDialog.setView(R.layout.nfc_card_punch_aleart_dialouge)
            .setCancelable(false) as AwesomeCustomDialog)
            .configureView {
                it?.findViewById<AppCompatTextView>(R.id.atv_message)?.text = "Until the data reading is complete."
                it?.findViewById<AppCompatTextView>(R.id.nfcTitle)?.text = this.getString(R.string.due_payment)
                it?.findViewById<CircleImageView>(R.id.ci_cancel_button)?.setOnClickListener {
                    nfcDialog.dismiss()
                    hideKeyboard()
                    requireActivity().onBackPressed()
                }
            }
        nfcDialog.show()
    }

    /**
     * The alert's OK only dismisses it, leaving the user on the current screen.
     */
    fun noInternetDialog(context: Context) {
        nfcSuccessDialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        ((nfcSuccessDialog.setCancelable(false) as AwesomeDialog)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle(getString(R.string.no_internet_connection))
            .setTitleColor(ContextCompat.getColor(context, R.color.red))
            .setMessage(getString(R.string.connect_to_internet)) as AwesomeDialog)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                nfcSuccessDialog.dismiss()
            }
            .setNeutralButtonColor(
                ContextCompat.getColor(
                    context,
                    R.color.green
                )
            )
            .setNeutralButtonTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        nfcSuccessDialog.show()
    }

    /**
     * The OK handler dismisses the loading dialog as well as this alert. The alert dismiss is
     * wrapped so that a failure there is ignored.
     */
    private fun showDialogError(code: Int, message: String, finish: Boolean) {
        nfcErrorDialog = AwesomeDialog(activity, AwesomeDialog.ButtonLayout.HORIZONTAL)
        ((nfcErrorDialog.setCancelable(false) as AwesomeDialog)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(message) as AwesomeDialog)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                dialouge.dismiss()
                try {
                    nfcErrorDialog.dismiss()
                } catch (e: Exception) {
                }
            }
            .setNeutralButtonColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.red
                )
            )
            .setNeutralButtonTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
        nfcErrorDialog.show()
    }

    /**
     * Replaces any open error alert. On OK, code "401" runs a full logout; every other code just
     * leaves the screen.
     */
    private fun showDialogErrorDuePayment(code: String, message: String, finish: Boolean) {
        if (this::nfcErrorDialog.isInitialized) {
            nfcErrorDialog.dismiss()
        }
        nfcErrorDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
        ((nfcErrorDialog.setCancelable(false) as AwesomeDialog)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error(" + code + ")")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(message) as AwesomeDialog)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                if (code == "401") {
                    addGasViewModel.logOut()
                    val sharedPreferences =
                        requireActivity().getSharedPreferences(
                            "HitPOS",
                            Context.MODE_PRIVATE
                        )
                    // isLoggedIn becomes false and token becomes "". apply writes them in the
                    // background, so the activity switch below does not wait for the disk write.
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("isLoggedIn", false)
                    editor.putString("token", "")
                    editor.apply()
                    // Cleared so the 401 is not replayed if the view observes errorDuePayLive
                    // again.
                    viewModel.errorDuePayLive.postValue(null)
                    hideKeyboard()
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(),
                            LoginActivity::class.java
                        )
                    )
                    // Finishing the activity removes this screen from the back stack, so Back from
                    // the login screen cannot return here.
                    requireActivity().finish()
                } else {
                    hideKeyboard()
                    requireActivity().onBackPressed()
                }
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcErrorDialog.show()
    }

    /**
     * Shows the non-cancelable chooser. labelView picks the card path, which closes the chooser,
     * shows the NFC prompt and arms dispatch. valueView picks manual entry, which reveals the
     * search field and hides both options. clearIcon leaves the screen.
     */
    fun userMannual() {
        val dialog = Dialog(requireContext(), R.style.CommonDialog2)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)

        val customViewBinding = SearchFormBinding.inflate(layoutInflater, null, false)
        with(customViewBinding) {
            dialog.setContentView(this.root)

            /** status bind **/
            labelView.setOnClickListener {
                dialog.dismiss()
                resultsContainer.gone()
                showDialog()
                initNFC()
            }
            valueView.setOnClickListener {
                resultsContainer.show()
                labelView.visibility = View.GONE
                valueView.visibility = View.GONE
                valueView.text = "Go"
            }
            searchIcon.setOnClickListener {
                // Only the length is checked, so input of just spaces still sends a request.
                if (searchInput.text.toString().isNotEmpty()) {
                    if (ConstValue.isOnline(requireActivity())) {
                        startTimer(50000)
                        dialouge = ConstValue.animation(requireActivity(), 0)
                        // The first argument carries the typed meter number and the second the
                        // card id; the card path in onPostExecute fills them the other way round.
                        val searchRequest = PendingInvoiceRequest(
                            searchInput.text.toString(),
                            ""
                        )
                        viewModel.getDueInvoice(searchRequest)
                    } else {
                        noInternetDialog(requireActivity())
                    }
                } else {
                    nfcSuccessDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
                    ((nfcSuccessDialog.setCancelable(false) as AwesomeDialog)
                        .setIcon(R.drawable.ic_baseline_cancel_70)
                        .setTitle("Error")
                        .setTitleColor(ContextCompat.getColor(requireActivity(), R.color.red))
                        .setMessage("Please enter your valid meter serial no") as AwesomeDialog)
                        .setPositiveButtonColor(resources.getColor(R.color.white))
                        .setNeutralButton("OK") {
                            nfcSuccessDialog.dismiss()
                            // Builds and shows a fresh chooser dialog, because the original one is
                            // dismissed below in every case.
                            userMannual()
                        }
                        .setNeutralButtonColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.green
                            )
                        )
                        .setNeutralButtonTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.white
                            )
                        )
                    nfcSuccessDialog.show()
                }
                // Runs whether a request was sent or the empty-input alert was shown.
                dialog.dismiss()
            }
            clearIcon.setOnClickListener {
                hideKeyboard()
                dialog.dismiss()
                requireActivity().onBackPressed()
            }

            dialog.show()
        }
    }


    /**
     * Companion fields are shared by all instances of this fragment and keep their values after it
     * is destroyed.
     */
    companion object {
        /** flags **/
        lateinit var dueInvoice: DuePaymentResponse
        /**
         * Id of the chosen channel as a string; "" when no channel is chosen.
         */
        var channel_id_due: String = ""
    }

    fun callMFS() {
        try {
            channel_id_due = ConstValue.chanelList!!.get(0)?.id!!.toString()
            channelBool = true
            binding.rvMFS?.let {
                it.layoutManager = LinearLayoutManager(activity)
            }
            binding.rvMFS?.let {
                // Passes this fragment as the ChanelSelect listener, so taps come back to
                // chanelSelect.
                it.adapter = ChanelAdapter(ConstValue.chanelList!!, this)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * A null channel clears this screen's channel id.
     * ConstValue.selectedChannel keeps its previous value.
     */
    override fun chanelSelect(mfs: Channel?) {
        if (mfs != null) {
            ConstValue.selectedChannel = mfs
        } else {
            channel_id_due = ""
        }
        // Tracks whether a channel is chosen, so a null channel makes the payment button show its
        // "select a channel" alert.
        channelBool = mfs != null
        // The payment button is shown for a null channel too.
        binding.tvPaymentInvoice.visibility = View.VISIBLE
        // This sets the same value as the branch above: the channel id as a string, or "" for
        // null.
        channel_id_due = if (mfs != null) mfs.id.toString() else ""
    }
}
