/*
 * Runs the support card flow on a FeliCa (NfcF) card. It shows a tap-card dialog and registers NFC
 * foreground dispatch through MainActivity, and the tapped tag then reaches processNFCSupport or
 * processNFCRechargeWrite. supportWrite writes to the card only when card_id_from_plyment equals
 * the id held by feliCa; on a mismatch, card_status decides between re-arming dispatch and sending
 * a payment capture. Coroutines on lifecycleScope collect view-model errors, payment and printer
 * results, and the dialog methods open success, error or retry screens. Several dialog slots are
 * shared across methods, and most methods dismiss the slot's previous dialog before replacing it.
 */
package com.fennovel.agent_pos.ui.support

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
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.request.PaymentCallBackRequest
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeCustomDialog
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.utils.felica.FeliCa
import com.fennovel.agent_pos.viewModel.AddGasViewModel
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

class SupportFragment : Fragment() {

    /**
     * Reassigned each time a tap-card dialog configures its view, so it points at the cancel
     * button of the most recently shown one; reading it before any such dialog exists throws.
     */
    lateinit var btnCancel: CircleImageView
    /**
     * Holds the animation dialog from ConstValue.animation; startTimer's onFinish dismisses it.
     */
    var dialouge: Dialog? = null
    /**
     * Slot shared by cardReadFailedError, showDialogErrorBack, showDialogErrorRecharge and
     * showDialogErrorWriteFailed; each dismisses whatever is here before building its own dialog.
     */
    var nfcErrorDialog: AwesomeDialog? = null
    /**
     * Set only by errorPopup and dismissed in onDestroyView.
     */
    private var errorPopupDialog: AwesomeDialog? = null
    /**
     * Tap-card progress dialog slot shared by showDialog, showDialogNFC and
     * showDialogNFCWriteError; dismissed on write failure, by noInternetDialog and in
     * onDestroyView.
     */
    var nfcDialog: AwesomeCustomDialog? = null
    /**
     * Success slot shared by showDialogSuccess, supportSuccess, supportSuccess1 and
     * noInternetDialog (which also puts its error dialog here).
     */
    private var nfcSuccessDialog: AwesomeDialog? = null

    lateinit var ivMenu: ImageView
    lateinit var ivBackButton: ImageView
    /**
     * Must be set before supportWrite reaches its card_status 15 branch, which reads data.payment
     * from it; an unset lateinit throws there.
     */
    lateinit var supportResponse: PaymentResponse
    /**
     * Compared against 15 in supportWrite and onResume: 15 selects the payment-capture path, and
     * any other value re-arms dispatch with request code 22.
     */
    var card_status: Int = 0
    /**
     * Reset to false by supportWrite on every path except a successful match, whose handling sits
     * in supportWriteCoroutine.
     */
    var stateRecharge: Boolean = false
    /**
     * When true, onResume re-registers NFC dispatch for writing.
     */
    var writeSuccessStatus: Boolean = false
    /**
     * One worker thread, so its tasks run in submission order; onDestroy shuts it down, dropping a
     * delayed task that has not yet run.
     */
    val backgroundExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Loaded from the "HitPOS" preferences in onViewCreated; "" when the key or the preferences
     * are missing.
     */
    private var token: String = ""
    /**
     * Activity-scoped, so this instance is shared with the host activity and its other fragments,
     * and its data outlives this fragment.
     */
    val viewModel: SearchCustomerViewModel by activityViewModels()
    val viewModelAddGas: AddGasViewModel by activityViewModels()

    /**
     * Rebuilt on every initNFCWrite call, so it always carries the latest request code.
     */
    private lateinit var pendingIntent: PendingIntent

    /**
     * Sent with transaction_id in the PaymentCallBackRequest that supportWrite builds when
     * card_status is 15.
     */
    var payment_id = ""
    var transaction_id = ""
    private var card_history_no_in_server = "0"
    /**
     * Compared in supportWrite with feliCa.strCardId to decide whether the tapped card may be
     * written.
     */
    internal var card_id_from_plyment = ""
    internal var prepaid_code_from_plyment = ""

    /**
     * Both arrays are rebuilt together and passed to setupForegroundDispatch: one NDEF text/plain
     * filter and a tech list holding only NfcF.
     */
    private lateinit var intentFiltersArray: Array<IntentFilter>
    private lateinit var techListsArray: Array<Array<String>>

    /**
     * At most one timer is live; startTimer cancels the previous one before creating another.
     */
    var cTimer: CountDownTimer? = null
    /**
     * Shared reader: supportWrite reads its strCardId, and processNFCRechargeWrite hands it to
     * WriteAmountTask.
     */
    internal val feliCa: FeliCa = FeliCa(context)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_support, container, false)
    }


    /**
     * Order matters: toolbar setup, token load and data clear come first, then the collectors
     * start, and only after that are the tap dialog and dispatch set up, so taps arrive with
     * collectors already running.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The menu and back views live in the host activity's layout, not this fragment's;
        // activity!! throws if the fragment is detached.
        ivMenu = activity!!.findViewById(R.id.ivMenu)
        ivMenu.visibility = View.GONE

        ivBackButton = activity!!.findViewById(R.id.ivBackButton)
        ivBackButton.visibility = View.VISIBLE
        ivBackButton.setOnClickListener {
            activity!!.onBackPressed()
        }

        // Reads the same "HitPOS" preferences file whose token errorPopup clears on a 401.
        val sf = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        token = sf?.getString("token", "") ?: ""

        // Runs before any collector is launched, so the collectors begin from the state dataClear
        // leaves.
        viewModel.dataClear()

        // Toasts must be shown on the UI thread, so the executor thread posts them through
        // runOnUiThread.
        backgroundExecutor.execute {
            requireActivity().runOnUiThread { Toast.makeText(requireActivity(), "execute", Toast.LENGTH_LONG).show() }
        }

        // Runs 3 seconds after scheduling, on the same single executor thread.
        backgroundExecutor.schedule({
            requireActivity().runOnUiThread { Toast.makeText(requireActivity(), "after 3 second", Toast.LENGTH_LONG).show() }
        }, 3, TimeUnit.SECONDS)


        // Each collector gets its own coroutine so one suspended collection cannot hold up the
        // others; all are cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launchWhenCreated {
            collectSupportErrors(viewModel)
        }


        lifecycleScope.launchWhenCreated {
            collectGlobalErrors(viewModel)
        }

        lifecycleScope.launchWhenCreated {
            collectGlobalAddGasErrors(viewModelAddGas)
        }

        lifecycleScope.launchWhenCreated {
            collectPaymentResponse(viewModel)
        }


        // Request code 11 marks the support read; if showing the dialog or arming dispatch throws,
        // the exception is swallowed and the screen stays without them.
        try {
            showDialog()
            initNFCWrite(11)
        } catch (e: Exception) {

        }


        // Plain launch, unlike the launches above: it starts at once and is not held back by
        // lifecycle state.
        lifecycleScope.launch {
            collectPrinterResponse(viewModel)
        }
    }

    /**
     * Retry path for a failed read. The title embeds the code, so error 5 shows "Error(5)", and OK
     * re-shows the tap dialog and re-arms dispatch with code 11 so the card can be tapped again.
     */
    internal fun cardReadFailedError(error: Int, msg: String, isNfc: Boolean) {
        try {
            nfcErrorDialog?.dismiss()

            // Built inside the try, so a detached fragment (requireActivity throws) yields no
            // dialog and no error.
            nfcErrorDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
            nfcErrorDialog?.run {
                setCancelable(false);
                setIcon(R.drawable.ic_baseline_cancel_70);
                setTitle("Error($error)");
                setTitleColor(ContextCompat.getColor(requireContext(), R.color.red));
                setMessage(msg);
                setPositiveButtonColor(requireContext().resources.getColor(R.color.white));
                setNeutralButton(
                    "OK"
                ) {
                    nfcErrorDialog?.dismiss()
                    showDialog()
                    initNFCWrite(11)
                };
                setNeutralButtonColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                );
                setNeutralButtonTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            };

            nfcErrorDialog?.show()
        } catch (e: Exception) {

        }
    }

    // Reads the tag and inspects the card; false when the read or the inspection fails.
    internal suspend fun doInBackground(reader: FeliCa, tag: Tag): Boolean {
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
     * Error popup whose OK action depends on the code: "401" logs the user out, and any other code
     * just goes back.
     */
    internal fun errorPopup(code: String, msg: String, isNfc: Boolean) {
        try {
            errorPopupDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
            errorPopupDialog?.run {
                setCancelable(false);
                setIcon(R.drawable.ic_baseline_cancel_70);
                setTitle("Error($code)");
                setTitleColor(ContextCompat.getColor(requireContext(), R.color.red));
                setMessage(msg);
                setPositiveButtonColor(requireContext().resources.getColor(R.color.white));
                setNeutralButton(
                    "OK"
                ) {
                    errorPopupDialog?.dismiss()
                    // Exact string match, so "401" ends the session and codes like "403" only
                    // navigate back.
                    if (code == "401") {
                        // Clears isLoggedIn and the token in the "HitPOS" preferences that
                        // onViewCreated reads, then opens LoginActivity and finishes the host so
                        // back does not return here.
                        val sharedPreferences = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
                        val editor = sharedPreferences?.edit()
                        editor?.putBoolean("isLoggedIn", false)
                        editor?.putString("token", "")
                        editor?.apply()
                        startActivity(Intent(requireActivity(), LoginActivity::class.java))
                        requireActivity().finish()
                    } else {
                        requireActivity().onBackPressed()
                    }
                };
                setNeutralButtonColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                );
                setNeutralButtonTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            };

            errorPopupDialog?.show()
        } catch (e: Exception) {

        }
    }


    private fun initNFC() {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        pendingIntent = PendingIntent.getActivity(
            context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        val iF = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)

        try {
            iF.addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("fail", e)
        }

        intentFiltersArray = arrayOf(iF)
        techListsArray = arrayOf(arrayOf(NfcF::class.java.name))

        val mainActivity = activity as MainActivity?
        mainActivity?.setupForegroundDispatch(pendingIntent, intentFiltersArray, techListsArray)
    }

    /**
     * requestCode is used both as the PendingIntent request code and as the "requestCode" extra,
     * so 11 (support read) and 22 (write) give distinct PendingIntents, and the activity can tell
     * which step a tap belongs to.
     */
    internal fun initNFCWrite(requestCode: Int) {
        val intent = Intent(requireActivity(), MainActivity::class.java)
        // SINGLE_TOP lets a running MainActivity at the top of the stack receive the tag intent
        // instead of starting a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("requestCode", requestCode)
        // On Android S and later the PendingIntent must be mutable so the NFC system can add the
        // tag extras; earlier versions use FLAG_UPDATE_CURRENT, which replaces the extras of an
        // existing PendingIntent with the same request code.
        pendingIntent = PendingIntent.getActivity(
            context, requestCode, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        val iF = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)

        // A malformed MIME type is rethrown unchecked, which escapes to the caller.
        try {
            iF.addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("fail", e)
        }

        intentFiltersArray = arrayOf(iF)

        techListsArray = arrayOf(arrayOf(NfcF::class.java.name))

        // If the host is not a MainActivity or is null, nothing is registered and no error is
        // raised.
        val mainActivity = activity as MainActivity?
        mainActivity?.setupForegroundDispatch(pendingIntent, intentFiltersArray, techListsArray)
    }


    /**
     * Read-phase tap dialog: it dismisses any previous tap dialog, and its cancel button closes
     * the dialog and leaves the screen.
     */
    private fun showDialog() {
        nfcDialog?.dismiss()
        nfcDialog = AwesomeCustomDialog(context, R.style.CustomDialogTheme)
        nfcDialog?.run {
            setView(R.layout.nfc_card_punch_aleart_dialouge)
                .setCancelable(false)
                .configureView { view ->
                    view?.findViewById<AppCompatTextView>(R.id.atv_message)?.text =
                        "Until the data reading is complete."
                    view?.findViewById<AppCompatTextView>(R.id.nfcTitle)?.text =
                        getString(R.string.support)
                    btnCancel = view?.findViewById<CircleImageView>(R.id.ci_cancel_button)!!

                    btnCancel.setOnClickListener {
                        // The try keeps a tap on cancel from crashing when the fragment has
                        // already been detached and requireActivity throws.
                        try {
                            nfcDialog?.dismiss()
                            requireActivity().onBackPressed()
                        } catch (e: Exception) {
                        }
                    }
                }
        }
        nfcDialog?.show()
    }

    /**
     * The title is always "Error", and the error argument is not shown. OK clears
     * supportResponseLiveData before going back, so the LiveData no longer holds the response that
     * led here.
     */
    internal fun showDialogErrorBack(error: String, msg: String, isNfc: Boolean) {
        nfcErrorDialog?.dismiss()
        try {
            nfcErrorDialog = AwesomeDialog(requireContext(), AwesomeDialog.ButtonLayout.HORIZONTAL)
            nfcErrorDialog?.run {
                setCancelable(false);
                setIcon(R.drawable.ic_baseline_cancel_70);
                setTitle("Error");
                setTitleColor(ContextCompat.getColor(requireContext(), R.color.red));
                setMessage(msg);
                setPositiveButtonColor(requireContext().resources.getColor(R.color.white));
                setNeutralButton(
                    "OK"
                ) {
                    nfcErrorDialog?.dismiss()
                    viewModel.supportResponseLiveData.postValue(null)
                    requireActivity().onBackPressed()
                };
                setNeutralButtonColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                );
                setNeutralButtonTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            };

            nfcErrorDialog?.show()
        } catch (e: Exception) {

        }
    }

    /**
     * The globalErrorMutLiveData is set to null right after the dialog is shown and again on OK,
     * so the error it held is consumed once it has been displayed.
     */
    internal fun showDialogErrorRecharge(error: String, msg: String, isNfc: Boolean) {
        nfcErrorDialog?.dismiss()
        try {
            nfcErrorDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
            nfcErrorDialog?.run {
                setCancelable(false);
                setIcon(R.drawable.ic_baseline_cancel_70);
                setTitle("Error($error)");
                setTitleColor(ContextCompat.getColor(requireContext(), R.color.red));
                setMessage(msg);
                setPositiveButtonColor(requireContext().resources.getColor(R.color.white));
                setNeutralButton(
                    "OK"
                ) {
                    viewModel.globalErrorMutLiveData.postValue(null)
                    nfcErrorDialog?.dismiss()
                    requireActivity().onBackPressed()
                };
                setNeutralButtonColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                );
                setNeutralButtonTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            };

            nfcErrorDialog?.show()

            viewModel.globalErrorMutLiveData.postValue(null)

        } catch (e: Exception) {

        }
    }

    /**
     * Dispatch is stopped first so no further taps arrive while the error is on screen. On OK, any
     * nonzero code (supportWrite passes 22) brings back the writing dialog and re-arms with 22;
     * code 0 only closes, leaving dispatch stopped.
     */
    internal fun showDialogErrorWriteFailed(error: Int, msg: String, isNfc: Boolean) {
        nfcDialog?.dismiss()
        val mainActivity = activity as MainActivity?
        mainActivity?.stopForegroundDispatch()
        try {
            nfcErrorDialog?.dismiss()
            nfcDialog?.dismiss()

            nfcErrorDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
            nfcErrorDialog?.run {
                setCancelable(false);
                setIcon(R.drawable.ic_baseline_cancel_70);
                setTitle("Error($error)");
                setTitleColor(ContextCompat.getColor(requireContext(), R.color.red));
                setMessage(msg);
                setPositiveButtonColor(requireContext().resources.getColor(R.color.white));
                setNeutralButton(
                    "OK"
                ) {
                    nfcErrorDialog?.dismiss()
                    if (error != 0) {
                        showDialogNFCWriteError()
                        initNFCWrite(22)
                    }
                };
                setNeutralButtonColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                );
                setNeutralButtonTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            };

            nfcErrorDialog?.show()
        } catch (e: Exception) {

        }
    }


    /**
     * test decides what cancel does: true dismisses and goes back, false (as processNFCSupport
     * passes) only dismisses the dialog and stays on the screen.
     */
    internal fun showDialogNFC(test: Boolean) {
        nfcDialog?.dismiss()
        try {
            nfcDialog = AwesomeCustomDialog(context, R.style.CustomDialogTheme)
            nfcDialog?.run {
                setView(R.layout.nfc_card_punch_aleart_dialouge)
                    .setCancelable(false)
                    .configureView { view ->
                        view?.findViewById<AppCompatTextView>(R.id.atv_message)?.text =
                            "Until the data reading is complete."
                        view?.findViewById<AppCompatTextView>(R.id.nfcTitle)?.text =
                            getString(R.string.support)
                        btnCancel = view?.findViewById<CircleImageView>(R.id.ci_cancel_button)!!

                        btnCancel.setOnClickListener {
                            nfcDialog?.dismiss()
                            if (test) {
                                requireActivity().onBackPressed()
                            }
                        }
                    }
                    .configureView { }
            }
            nfcDialog?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Writing-phase dialog titled "Recharge Gas". The cancel button is hidden, so only code can
     * close it, for example showDialogErrorWriteFailed.
     */
    private fun showDialogNFCWriteError() {
        nfcDialog?.dismiss()
        try {
            nfcDialog = AwesomeCustomDialog(context, R.style.CustomDialogTheme)
            nfcDialog?.run {
                setView(R.layout.nfc_card_punch_aleart_dialouge)
                    .setCancelable(false)
                    .configureView { view ->
                        view?.findViewById<AppCompatTextView>(R.id.atv_message)?.text =
                            "Until the data writing is complete."
                        view?.findViewById<AppCompatTextView>(R.id.nfcTitle)?.text = "Recharge Gas"
                        btnCancel = view?.findViewById<CircleImageView>(R.id.ci_cancel_button)!!
                        btnCancel.visibility = View.GONE
                    }
                    .configureView { }
            }
            nfcDialog?.show()
        } catch (e: Exception) {
        }
    }


    /**
     * The dialog is a local and is not stored in a slot, so onDestroyView does not dismiss it. On
     * OK, MainActivity.printFromRecharge is set before MoneyReceiptActivity starts, and the host
     * is finished so back cannot return to this screen.
     */
    internal fun showDialogPaymentSuccess(msg: String) {
        nfcErrorDialog?.dismiss()
        try {
            val dialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
            dialog.run {
                setCancelable(false);
                setIcon(R.drawable.ic_baseline_check_circle_70);
                setTitle("Success");
                setTitleColor(ContextCompat.getColor(requireContext(), R.color.green));
                setMessage(msg);
                setPositiveButtonColor(requireContext().resources.getColor(R.color.white));
                setNeutralButton(
                    "OK"
                ) {
                    viewModel.supportResponseLiveData.postValue(null)
                    MainActivity.printFromRecharge = true

                    startActivity(
                        Intent(requireContext(), MoneyReceiptActivity::class.java)
                    )
                    activity!!.finish()
                };
                setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.green));
                setNeutralButtonTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            };

            dialog.show()
        } catch (e: Exception) {

        }
    }


    /**
     * Replaces the success slot; OK only navigates back.
     */
    internal fun showDialogSuccess(msg: String) {
        nfcSuccessDialog?.dismiss()
        try {
            nfcSuccessDialog =
                AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
            nfcSuccessDialog?.run {
                setCancelable(false);
                setIcon(R.drawable.ic_baseline_check_circle_70);
                setTitle("Success");
                setTitleColor(ContextCompat.getColor(requireContext(), R.color.green));
                setMessage(msg);
                setPositiveButtonColor(requireContext().resources.getColor(R.color.white));
                setNeutralButton(
                    "OK"
                ) {
                    activity!!.onBackPressed()
                };
                setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.green));
                setNeutralButtonTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            };

            nfcSuccessDialog?.show()
        } catch (e: Exception) {

        }
    }

    /**
     * Unlike supportSuccess1, there is no try around building the dialog, so an exception such as
     * requireContext on a detached fragment reaches the caller. It also does not dismiss the
     * previous success dialog.
     */
    fun supportSuccess(s: String) {
        nfcSuccessDialog =
            AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcSuccessDialog?.run {
            setCancelable(false);
            setIcon(R.drawable.ic_baseline_check_circle_70);
            setTitle("Success");
            setTitleColor(ContextCompat.getColor(requireContext(), R.color.green));
            setMessage(s);
            setPositiveButtonColor(requireContext().resources.getColor(R.color.white));
            setNeutralButton(
                "OK"
            ) {
                nfcSuccessDialog?.dismiss()
                try {
                    requireActivity().onBackPressed()
                } catch (e: Exception) {

                }
            };
            setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.green));
            setNeutralButtonTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        };

        nfcSuccessDialog?.show()
    }

    /**
     * Same as supportSuccess, but OK also clears supportResponseLiveData before going back, and
     * any build failure is swallowed.
     */
    fun supportSuccess1(s: String) {
        nfcSuccessDialog?.dismiss()
        try {
            nfcSuccessDialog =
                AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
            nfcSuccessDialog?.run {
                setCancelable(false);
                setIcon(R.drawable.ic_baseline_check_circle_70);
                setTitle("Success");
                setTitleColor(ContextCompat.getColor(requireContext(), R.color.green));
                setMessage(s);
                setPositiveButtonColor(requireContext().resources.getColor(R.color.white));
                setNeutralButton(
                    "OK"
                ) {
                    nfcSuccessDialog?.dismiss()
                    viewModel.supportResponseLiveData.postValue(null)
                    try {
                        requireActivity().onBackPressed()
                    } catch (e: Exception) {

                    }
                };
                setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.green));
                setNeutralButtonTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            };

            nfcSuccessDialog?.show()
        } catch (e: Exception) {

        }
    }

    /**
     * The given context builds the dialog and picks its colors, while strings and the positive
     * button color come from the fragment. The tap dialog is closed in its own try, so a failure
     * there still lets the dialog appear.
     */
    fun noInternetDialog(context: Context) {

        try {
            nfcDialog?.dismiss()
        } catch (e: Exception) {
        }
        nfcSuccessDialog?.dismiss()
        try {
            nfcSuccessDialog =
                AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
            nfcSuccessDialog?.run {
                setCancelable(false);
                setIcon(R.drawable.ic_baseline_cancel_70);
                setTitle(getString(R.string.no_internet_connection));
                setTitleColor(ContextCompat.getColor(context, R.color.red));
                setMessage(getString(R.string.connect_to_internet));
                setPositiveButtonColor(requireContext().resources.getColor(R.color.white));
                setNeutralButton("OK")
                {
                    nfcSuccessDialog?.dismiss()
                    requireActivity().onBackPressed()
                };
                setNeutralButtonColor(ContextCompat.getColor(context, R.color.green))
                setNeutralButtonTextColor(ContextCompat.getColor(context, R.color.white))
            }
            nfcSuccessDialog?.show()
        } catch (exception: Exception) {
        }
    }

    /**
     * Cancels the timer and closes the tap and popup dialogs so they do not stay on screen after
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
        nfcDialog?.dismiss()
        errorPopupDialog?.dismiss()
    }

    /**
     * Executor shutdown waits for onDestroy, so a fragment that gets a new view keeps the same
     * executor until then.
     */
    override fun onDestroy() {
        super.onDestroy()
        backgroundExecutor.shutdownNow()
    }

    /**
     * Foreground dispatch only works while the activity is resumed, so after a return to the
     * screen the write dispatch (code 22) is registered again. This happens only when
     * writeSuccessStatus is true and card_status is not 15, and failures are swallowed.
     */
    override fun onResume() {
        super.onResume()
        if (writeSuccessStatus) try {
            if (card_status != 15) {
                initNFCWrite(22)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Ticks every 1000 ms and does nothing on a tick; on finish it dismisses dialouge. For
     * example, startTimer(50000) closes it after 50 seconds unless cancelTimer runs first.
     */
    fun startTimer(time: Long) {
        cTimer?.cancel()
        cTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                dialouge?.dismiss()
            }
        }
        cTimer?.start()
    }

    fun cancelTimer() {
        cTimer?.cancel()
    }

    /**
     * Entry point for writing after a tap. The card must match card_id_from_plyment to be written;
     * otherwise an error is shown and dispatch is re-armed, or, when card_status is 15, the
     * payment is captured without a write.
     */
    suspend fun supportWrite(
        tag: Tag?,
        rcAmount: Double,
        totalRcAmount: Double,
        currentBill: Int,
        currentPower: Double,
        currentDue: String?
    ) {

        // NfcF.get returns null when the tag does not support NfcF; that null reaches nfcF!!, and
        // the exception is handled by the catches below.
        val nfcF = NfcF.get(tag)

        // Both ids are strings compared by value; feliCa.strCardId comes from the shared feliCa
        // instance, not from this tag.
        if (card_id_from_plyment == feliCa.strCardId) {
            try {
                // A failed connect is swallowed here, so the block reads and writes still go
                // ahead.
                try {
                    nfcF!!.connect()
                } catch (e: Exception) {
                }

                val blockDataList = FeliCa.BlockDataList()

                // Reads blocks 1, 2, 3, 5 and 8, writes the server's credit, unit and history number
                // and sends the payment capture; its answer opens the receipt (PrinterResponseBinder).
                coroutineScope {
                    // coroutineScope waits for every child coroutine and rethrows a child's
                    // failure, so any exception from the write ends up in the catch below. The Ref
                    // holders start empty and are filled by the callee.
                    supportWriteCoroutine(this@SupportFragment, Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), blockDataList, Ref.BooleanRef(), rcAmount, totalRcAmount, currentBill, currentPower, nfcF)
                }
            } catch (e: Exception) {

                // On a write failure the connection is closed, dispatch is stopped and
                // stateRecharge is reset before the failure dialog appears; that dialog's OK
                // re-arms with code 22.
                try {
                    nfcF?.close()
                } catch (e1: IOException) {
                }
                Log.i("writeerror", "five")
                val mainActivity = activity as MainActivity?
                mainActivity?.stopForegroundDispatch()
                stateRecharge = false
                showDialogErrorWriteFailed(
                    22,
                    "Card write failed ",
                    true
                )

            }
        } else {
            // Mismatched card: dispatch stops and an error with code 22 is shown; the steps below
            // then either re-arm right away or send the capture.
            val mainActivity = activity as MainActivity?
            mainActivity?.stopForegroundDispatch()
            showDialogErrorWriteFailed(
                22,
                "Card does not match with actual customer",
                true
            )
            try {
                // When card_status is not 15, dispatch is re-armed at once with code 22, even
                // while the error dialog is still showing.
                if (card_status != 15) {
                    initNFCWrite(22)
                } else {
                    // The 50 s timer closes the animation dialog created on the next line if
                    // nothing else closes it first.
                    startTimer(50000)

                    dialouge = ConstValue.animation(context!!, 0)
                    // A null card_no or prepaid_code is sent as an empty string, so the capture
                    // is still sent.
                    val call_back = PaymentCallBackRequest(
                        "",
                        supportResponse.data?.payment!!.card_no ?: "",
                        supportResponse.data?.payment!!.prepaid_code ?: "",
                        "yes",
                        payment_id,
                        transaction_id
                    )
                    // The capture request is sent first, and only then is viewModelAddGas data
                    // cleared.
                    viewModelAddGas.getPaymentCapture(call_back)
                    viewModelAddGas.viewModelDataClear()
                }
            } catch (e: Exception) {

            }

            // Runs on every mismatch path, including when the capture step threw.
            stateRecharge = false
        }
    }

    // Blocks until the preparation job has finished, then writes the amount to the card.
    fun processNFCRechargeWrite(tag: Tag) {
        runBlocking {
            try {
                // The dialog is shown from a lifecycleScope coroutine, which runs on the main
                // thread; join makes the write wait until that coroutine ends.
                val job1 = lifecycleScope.launch {
                    showDialogNFCWriteError()
                }
                job1.join()
            } catch (e: Exception) {
                // If showing the dialog fails, the write is skipped.
                return@runBlocking
            }
            try {
                // Exceptions from writeAmount are swallowed; its work runs in a coroutine it
                // launches, so later failures inside that coroutine do not reach this catch.
                writeAmount(tag, feliCa)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns the Job of the second launch when all goes well, or Unit when showing the dialog
     * fails. The second launch is not joined, so this returns before processNfcSupportResult
     * finishes.
     */
    fun processNFCSupport(tag: Tag): Any = runBlocking {
        try {
            val job1 = lifecycleScope.launch {
                // Passing false means the cancel button only closes the dialog and does not leave
                // the screen.
                showDialogNFC(false)
            }
            job1.join()
        } catch (e: Exception) {
            return@runBlocking Unit
        }
        try {
            lifecycleScope.launch {
                processNfcSupportResult(tag)
            }
        } catch (e: Exception) {
            Unit
        }
    }


    private fun writeAmount(tag: Tag?, feliCa: FeliCa) {
        // launchWhenCreated keeps the body suspended while the lifecycle is below CREATED.
        // The write runs on the main thread, since its failures and success open dialogs.
        lifecycleScope.launchWhenCreated {
            // WriteAmountTask is built and run at once through its invoke operator, with this
            // fragment passed in. The tag!! throws inside the coroutine when tag is null.
            WriteAmountTask(feliCa, tag!!, this@SupportFragment)()
        }
    }

}
