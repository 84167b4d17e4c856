/*
 * Drives the customer information screen and the card add flow, which writes a customer's settings
 * to a FeliCa (NfcF) card. On view creation it shows the customer details held in ConstValue,
 * requests a fresh copy from SearchCustomerViewModel, and watches the view model's card add,
 * initialization and error streams. A "cardAdd" signal opens the card prompt and arms NFC
 * foreground dispatch through MainActivity. The tag then goes to writeNFCCardFragment, which runs
 * writeCard and onlyWrite. A successful write is reported with viewModel.getCardAdd. A failed
 * write shows an error dialog whose OK re-arms dispatch, so the user can tap the card again.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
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
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.ContinueModel
import com.fennovel.agent_pos.data.models.request.CardAddDeleteRequest
import com.fennovel.agent_pos.data.models.response.customerList.Data
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.ui.search_customer.adapter.ViewpagerAdapter
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeCustomDialog
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.utils.felica.FeliCa
import com.fennovel.agent_pos.viewModel.HomeViewModel
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel

import dagger.hilt.android.AndroidEntryPoint

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import app.databinding.FragmentSearchInformationBinding

@AndroidEntryPoint
class InformationFragment : Hilt_InformationFragment() {

    /**
     * The three write_* strings are set by cardDataSet from ConstValue.customerDetails. writeCard
     * writes to the card only when all three are non-empty, and the gas price and emergency value
     * must parse as doubles.
     */
    var writePrepaidCode = ""
    var write_gas_price = ""
    var write_emg_value = ""
    var addCardNO = ""
    var addGasPrice = 0.0
    var addEmergencyValue = 0.0
    var addPrepaidCode = ""
    /**
     * Card prompt shown by showDialog while the app waits for a tag. Other error and success paths
     * dismiss it only after an isInitialized check.
     */
    internal lateinit var nfcDialog: AwesomeCustomDialog
    lateinit var nfcSuccessDialog: AwesomeDialog
    private lateinit var nfcErrorDialog: AwesomeDialog
    private lateinit var errorPopupDialog: AwesomeDialog
    var isTrue: Boolean = false
    /**
     * Loading animation from ConstValue.animation. It is dismissed when the countdown from
     * startTimer finishes.
     */
    internal var dialouge: Dialog? = null
    private val homeViewModel: HomeViewModel by activityViewModels()
    var resPonseData: ArrayList<Data> = ArrayList()
    /**
     * Set to true when a "cardAdd" request arrives and reset to false after a successful write.
     */
    var writeSuccessStatus: Boolean = false
    private var feliCa: FeliCa = FeliCa(context)
    /**
     * pendingIntent, intentFiltersArray and techListsArray are rebuilt on each call to
     * initNFCFWritefromRecharge or initNFCWrite and handed to
     * MainActivity.setupForegroundDispatch.
     */
    private lateinit var pendingIntent: PendingIntent
    private lateinit var intentFiltersArray: Array<IntentFilter>
    private lateinit var techListsArray: Array<Array<String>>
    lateinit var ivMenu : ImageView
    lateinit var ivBackButton: ImageView
    /**
     * Tag from the last write attempt. It is stored only after onlyWrite has returned.
     */
    private var tagData: Tag? = null
    /**
     * Read from the "HitPOS" preferences in onViewCreated. errorPopup clears the stored copy on
     * logout.
     */
    private var token: String = ""
    lateinit var binding: FragmentSearchInformationBinding
    /**
     * Shared with the activity through activityViewModels, so other fragments of the same activity
     * see the same card add and customer detail state.
     */
    internal val viewModel: SearchCustomerViewModel by activityViewModels()
    /**
     * The pager gets two fixed tabs, plus "Meter Location" when ConstValue.checkRole(226) passes.
     * If the fragment has no context, the adapter is null and the pager is given a null adapter.
     */
    private fun addTabs() {
        val adapter = context?.let { ViewpagerAdapter(it, childFragmentManager, 3) }
        adapter?.addFrag(MeterFragment(), "Card Meter")
        adapter?.addFrag(TransactionInfoFragment(), "Transaction")
        if (ConstValue.checkRole(226))
            adapter?.addFrag(GasConsumptionFragment(), "Meter Location")
        try {
            // With saving from the parent disabled, the pager's state is not saved and restored
            // along with the hierarchy, so a recreated view starts from the adapter set on the
            // next line.
            binding.viewpagerInformation.setSaveFromParentEnabled(false)
            binding.viewpagerInformation.adapter = adapter
        } catch (ex: Exception) {
        }
    }

    /**
     * Copies ConstValue.customerDetails into the header views and the write_* fields. Any
     * exception, such as a null from one of the !! calls, is swallowed, so later assignments are
     * skipped. For example, a null emg_value still leaves writePrepaidCode and write_gas_price
     * set, while write_emg_value keeps its previous value.
     */
    internal fun cardDataSet() {
        try {
            binding.tvPrepaidCodeDetails.text = ConstValue.customerDetails?.data?.prepaid_code
            binding.tvCustomerCodeDetails.text = ConstValue.customerDetails?.data?.customer_code
            binding.tvCustomerName.text = ConstValue.customerDetails?.data?.full_name
            binding.tvCommissionDateDetails.text = ConstValue.customerDetails?.data?.commissioning_date
            // A null meter serial number is shown as "No active meter" in red. Otherwise the
            // number is shown in black.
            if (ConstValue.customerDetails?.data?.meter_serial_no != null) {
                binding.tvMeterNo.text = ConstValue.customerDetails?.data?.meter_serial_no
                binding.tvMeterNo.setTextColor(requireContext().getColor(R.color.black))
                binding.tvMeterNo.setTextColor(requireContext().getColor(R.color.black))
                binding.tvMeterNo.setTextColor(requireContext().getColor(R.color.black))
            } else {
                binding.tvMeterNo.text = "No active meter"
                binding.tvMeterNo.setTextColor(requireContext().getColor(R.color.red))
                binding.tvMeterNo.setTextColor(requireContext().getColor(R.color.red))
                binding.tvMeterNo.setTextColor(requireContext().getColor(R.color.red))
            }

            // Collapses every run of whitespace, newlines included, into one space. For example,
            // "12  Main\nRoad" becomes "12 Main Road".
            binding.tvAddress.text = ConstValue.customerDetails?.data!!.address_line?.replace(Regex("\\s+"), " ")
            binding.tvMobileNumber.text = ConstValue.customerDetails?.data?.mobile_number
            binding.tvStatus.text = ConstValue.customerDetails?.data?.customer_status
            binding.tvCommissionDateDetails.text = ConstValue.customerDetails?.data?.commissioning_date
            writePrepaidCode = ConstValue.customerDetails!!.data!!.prepaid_code!!
            write_gas_price = ConstValue.customerDetails!!.data!!.gas_price!!
            write_emg_value = ConstValue.customerDetails!!.data!!.emg_value!!

        } catch (_: Exception) {
        }
    }

    /**
     * Error dialog whose OK re-arms dispatch through initNFCWrite(10), not the card add path. Any
     * earlier error dialog is dismissed first, so only one stays on screen.
     */
    private fun cardReadError(
        errorCode: Int,
        errorMessage: String,
        goToBack: Boolean
    ) {
        if (::nfcErrorDialog.isInitialized) nfcErrorDialog.dismiss()
        nfcErrorDialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcErrorDialog.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error (Code: $errorCode)")
            .setTitleColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            )
            .setMessage(errorMessage)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                initNFCWrite(10)
            }.setNeutralButtonColor(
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

    }

    /**
     * Error dialog whose OK logs the user out. It clears the login flag and token in the "HitPOS"
     * preferences, opens LoginActivity and finishes the current activity.
     */
    internal fun errorPopup(errorCode: String, errorMessage: String, goToBack: Boolean) {
        if (::errorPopupDialog.isInitialized) errorPopupDialog.dismiss()
        errorPopupDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
        errorPopupDialog.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error")
            .setTitleColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            )
            .setMessage(errorMessage)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                errorPopupDialog.dismiss()
                // apply writes the edits asynchronously, so LoginActivity may start before the
                // preferences file is saved to disk.
                val sharedPref = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
                val editor = sharedPref?.edit()
                editor?.putBoolean("isLoggedIn", false)
                editor?.putString("token", "")
                editor?.apply()
                hideKeyboard()
                startActivity(Intent(context, LoginActivity::class.java))
                requireActivity().finish()

            }.setNeutralButtonColor(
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
        errorPopupDialog.show()
    }

    /**
     * Failures are ignored, for example when the fragment has no activity or view at the moment it
     * is called.
     */
    private fun hideKeyboard() {
        try {
            val input = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            input.hideSoftInputFromWindow(requireView().windowToken, 0)
        } catch (_: Exception) {
        }
    }

    /**
     * Arms NFC foreground dispatch for the card add write. Any earlier dispatch is stopped first,
     * so only one registration is active. The request code is passed both as the PendingIntent
     * request code and as the "requestCode" extra, so the activity can tell which flow the tag
     * belongs to.
     */
    private fun initNFCFWritefromRecharge(request_code: Int) {
        //Stopping dispatches
        (activity as MainActivity?)?.stopForegroundDispatch()
        val intent = Intent(context, MainActivity::class.java)


        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        //create a PendingIntent object so the Android system can populate it with the details of the tag when it is scanned.
        intent.putExtra("requestCode", request_code)

        // From Android 12 (S) a PendingIntent must declare its mutability. It has to be mutable
        // here because the system adds the tag details to the intent when a card is scanned.
        pendingIntent = PendingIntent.getActivity(
            context, request_code, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        //Creates an intent to filter a specific type of NFC tag. In this instance - anything
        //with plain text.
        val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            ndef.addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            // "text/plain" is a valid MIME type, so this rethrow fails only if the filter rejects
            // the literal.
            throw RuntimeException("fail", e)
        }

        intentFiltersArray = arrayOf(
            ndef
        )

        // Foreground dispatch also matches any tag that exposes the NfcF technology, whether or
        // not it holds NDEF text.
        techListsArray = arrayOf(arrayOf(NfcF::class.java.name))

        (activity as MainActivity?)?.setupForegroundDispatch(pendingIntent, intentFiltersArray, techListsArray)
    }

    /**
     * Same arming as initNFCFWritefromRecharge, but it always uses PendingIntent request code 0,
     * puts the code under the "requestCodeInfo" extra and sets the shared cardReadForAdd flag to
     * 10.
     */
    private fun initNFCWrite(requestCode: Int) {
        (activity as MainActivity?)?.stopForegroundDispatch()
        cardReadForAdd=10
        val intent = Intent(context, MainActivity::class.java)

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        //create a PendingIntent object so the Android system can populate it with the details of the tag when it is scanned.
        intent.putExtra("requestCodeInfo", requestCode)

        pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        //Creates an intent to filter a specific type of NFC tag. In this instance - anything
        //with plain text.
        val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            ndef.addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("fail", e)
        }

        intentFiltersArray = arrayOf(
            ndef
        )

        techListsArray = arrayOf(arrayOf(NfcF::class.java.name))
        (activity as MainActivity?)?.setupForegroundDispatch(
            pendingIntent,
            intentFiltersArray,
            techListsArray
        )
    }

    /**
     * Success dialog after card initialization. Its OK clears the view model and reloads the
     * customer details with a loading animation.
     */
    internal fun initializeSuccess(message: String) {
        // Resets the initialization result to null before the dialog opens.
        viewModel.cdd_card_initialization.postValue(null)
        if (::nfcSuccessDialog.isInitialized) nfcSuccessDialog.dismiss()
        nfcSuccessDialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcSuccessDialog.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_check_circle_70)
            .setTitle("Success")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.green))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                if (::nfcSuccessDialog.isInitialized) nfcSuccessDialog.dismiss()
                hideKeyboard()
                viewModel.dataClear()
                try {
                    // If customerSearchData is null, the !! throws. The catch below then shows
                    // error 202 and goes back.
                    if (ConstValue.customerSearchData!!.id != null) {
                        dialouge = ConstValue.animation(requireActivity(), 0)
                        viewModel.getCustomerDetailsRequest(
                            ConstValue.customerSearchData!!.id.toString(),
                            "", "",
                            "", "", "", ""
                        )
                    }

                } catch (ex: Exception) {
                    showDialogError(202, "Customer search data not found", true)
                }
            }.setNeutralButtonColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green
                )
            )
            .setNeutralButtonTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        nfcSuccessDialog.show()
    }


    /**
     * At most one countdown exists at a time, because startTimer cancels the previous one before
     * creating a new one.
     */
    var cTimer: CountDownTimer? = null
    /**
     * Runs after a successful card write. It closes the card prompt, shows the loading animation
     * under a 30 second timeout and sends the prepaid code and the card ID read by FeliCa to
     * viewModel.getCardAdd.
     */
    private fun onPostExecute(result: Boolean) {
        if (result) {
            try {
                nfcDialog.dismiss()
            } catch (ex: Exception) {
            }
            // Restarted before the animation is shown, so if no response dismisses it, the timer's
            // onFinish does after 30000 ms.
            startTimer((30000))
            dialouge =
                ConstValue.animation(
                    requireActivity(),
                    0
                )
            val request = CardAddDeleteRequest(
                writePrepaidCode,
                feliCa.strCardId
            )
            Log.i("cardadd", "two")
            viewModel.getCardAdd(request)
            if (::nfcSuccessDialog.isInitialized) nfcSuccessDialog.dismiss()
            hideKeyboard()
            viewModel.dataClear()
        } else {
            Log.i("NFC_LOG", "processNFC:onPostExecute:No Result")
        }

    }

    /**
     * Opens the "Card Initialization" prompt that stays up while the app waits for a card. It
     * cannot be cancelled by touch. Only its cancel button closes it, and that button also stops
     * dispatch and leaves the screen.
     */
    private fun showDialog() {
        if (::nfcDialog.isInitialized) nfcDialog.dismiss()
        nfcDialog = AwesomeCustomDialog(requireActivity(), R.style.CustomDialogTheme)
        nfcDialog.setView(R.layout.nfc_card_punch_aleart_dialouge)
            .setCancelable(false)
            .configureView { v ->
                v?.findViewById<AppCompatTextView>(R.id.atv_message)?.text =
                    "Until the data writing is complete."
                v?.findViewById<AppCompatTextView>(R.id.nfcTitle)?.text = "Card Initialization"

                v?.findViewById<CircleImageView>(R.id.ci_cancel_button)
                    ?.setOnClickListener {
                        (activity as MainActivity?)?.stopForegroundDispatch()
                        nfcDialog.dismiss()
                        hideKeyboard()
                        requireActivity().onBackPressed()
                    }
            }
        try {
            // show is wrapped in a try because it can fail if the activity window is no longer
            // valid.
            nfcDialog.show()
        } catch (ex: Exception) {
        }
    }

    /**
     * Generic error dialog. Its OK resets _responseCodeAC to "0", which the responseCodeAC
     * collector treats as no error, and goes back when goBack is true.
     */
    internal fun showDialogError(
        error_code: Int,
        error_message: String,
        goBack: Boolean
    ) {
        if (::nfcErrorDialog.isInitialized) nfcErrorDialog.dismiss()
        nfcErrorDialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcErrorDialog.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(error_message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                viewModel._responseCodeAC.value = "0"
                nfcErrorDialog.dismiss()
                if (goBack) {
                    try {
                        hideKeyboard()
                        requireActivity().onBackPressed()
                    } catch (_: java.lang.Exception) {
                    }
                }
            }.setNeutralButtonColor(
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

    }

    /**
     * Success dialog whose OK button runs no action of its own.
     */
    private fun showDialogSuccess(message: String) {
        if (::nfcSuccessDialog.isInitialized) nfcSuccessDialog.dismiss()
        nfcSuccessDialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcSuccessDialog.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_check_circle_70)
            .setTitle("Success")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.green))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") { }.setNeutralButtonColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green
                )
            )
            .setNeutralButtonTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        nfcSuccessDialog.show()
    }

    /**
     * Called with the tag delivered by foreground dispatch. It needs readTag to succeed and all
     * three write_* values to be present before it calls onlyWrite. Each outcome closes the card
     * prompt. A failed write goes to writeDialogError, and missing data goes to showDialogError
     * 222 without going back.
     */
    private fun writeCard(feliCa: FeliCa, tag: Tag) {

        Log.i("writesstatus", "start")
        if (feliCa.readTag(tag)) {
            if (writePrepaidCode.isNotEmpty() && write_gas_price.isNotEmpty() && write_emg_value.isNotEmpty())
            {
                val res = onlyWrite(
                    tag,
                    writePrepaidCode,
                    write_gas_price.toDouble(),
                    write_emg_value.toDouble(),
                    isTrue
                )
                Log.i("writesstatus", res.toString())
                (activity as MainActivity?)?.stopForegroundDispatch()
                // A true result hands over to onPostExecute, which starts the server side card
                // add.
                if (res) {
                    try {
                        nfcDialog.dismiss()
                    } catch (ex: Exception) {
                    }
                    writeSuccessStatus = false
                    onPostExecute(res)
                } else {
                    if (::nfcDialog.isInitialized) nfcDialog.dismiss()
                    (activity as MainActivity?)?.stopForegroundDispatch()
                    writeDialogError(0, "card write failed", false)
                }
                // The field and the parameter are the same object when the call comes from
                // writeNFCCardFragment, which passes the field itself.
                this.feliCa = feliCa
                tagData = tag
            } else {
                if (::nfcDialog.isInitialized) nfcDialog.dismiss()
                (showDialogError(
                    222,
                    "Initialize data not found",
                    false
                ))

            }
        } else {
            //Write failed
            if (::nfcDialog.isInitialized) nfcDialog.dismiss()
            (writeDialogError(0, "card write failed", false))
        }
    }

    /**
     * Write failure dialog. Its OK stops dispatch, reopens the card prompt and re-arms with code
     * 11, so the user can retry by tapping the card again.
     */
    private fun writeDialogError(
        errorCode: Int,
        errorMessage: String,
        goToBack: Boolean
    ) {
        if (::nfcErrorDialog.isInitialized) nfcErrorDialog.dismiss()
        nfcErrorDialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcErrorDialog.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error (Code: $errorCode)")
            .setTitleColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            )
            .setMessage(errorMessage)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                nfcErrorDialog.dismiss()
                (activity as MainActivity?)?.stopForegroundDispatch()
                showDialog()
                initNFCFWritefromRecharge(11)
            }.setNeutralButtonColor(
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
    }

    /**
     * Builds the view binding by hand. Each required child is looked up in order, and i always
     * holds the ID most recently searched. If a child is missing, control falls through to the
     * throw, whose message names that first missing ID. For example, with no tvMeterNo in the
     * layout, the message names tvMeterNo's resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the container's layout params are not applied. The root must
        // be a LinearLayout for the cast below.
        val view: View = layoutInflater.inflate(R.layout.fragment_search_information, null, false)
        var i = R.id.tab_layout_information
        val tabLayoutInformation = ViewBindings.findChildViewById<TabLayout>(view, i)
        if (tabLayoutInformation != null) {
            i = R.id.tvAddress
            val tvAddress = ViewBindings.findChildViewById<TextView>(view, i)
            if (tvAddress != null) {
                i = R.id.tvCommissionDateDetails
                val tvCommissionDateDetails = ViewBindings.findChildViewById<TextView>(view, i)
                if (tvCommissionDateDetails != null) {
                    i = R.id.tvCustomerCodeDetails
                    val tvCustomerCodeDetails = ViewBindings.findChildViewById<TextView>(view, i)
                    if (tvCustomerCodeDetails != null) {
                        i = R.id.tvCustomerName
                        val tvCustomerName = ViewBindings.findChildViewById<TextView>(view, i)
                        if (tvCustomerName != null) {
                            i = R.id.tvMeterNo
                            val tvMeterNo = ViewBindings.findChildViewById<TextView>(view, i)
                            if (tvMeterNo != null) {
                                i = R.id.tvMobileNumber
                                val tvMobileNumber = ViewBindings.findChildViewById<TextView>(view, i)
                                if (tvMobileNumber != null) {
                                    i = R.id.tvPrepaidCodeDetails
                                    val tvPrepaidCodeDetails = ViewBindings.findChildViewById<TextView>(view, i)
                                    if (tvPrepaidCodeDetails != null) {
                                        i = R.id.tvStatus
                                        val tvStatus = ViewBindings.findChildViewById<TextView>(view, i)
                                        if (tvStatus != null) {
                                            i = R.id.viewpager_information
                                            val viewpagerInformation = ViewBindings.findChildViewById<ViewPager>(view, i)
                                            if (viewpagerInformation != null) {
                                                binding = FragmentSearchInformationBinding(
                                                    view as LinearLayout, tabLayoutInformation, tvAddress,
                                                    tvCommissionDateDetails, tvCustomerCodeDetails, tvCustomerName,
                                                    tvMeterNo, tvMobileNumber, tvPrepaidCodeDetails, tvStatus,
                                                    viewpagerInformation
                                                )
                                                return binding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Cancels the countdown, so onFinish cannot touch the loading dialog after the view is gone,
     * and closes the alert dialogs tied to this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
        if (::nfcErrorDialog.isInitialized) nfcErrorDialog.dismiss()
        if (::nfcSuccessDialog.isInitialized) nfcSuccessDialog.dismiss()
        if (::errorPopupDialog.isInitialized) errorPopupDialog.dismiss()

    }

    /**
     * Puts the activity toolbar into back-button mode and connects the tabs to the pager. It
     * clears the view model before any observer or collector is registered, then loads the
     * customer details.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ivMenu = requireActivity().findViewById(R.id.ivMenu)
        ivMenu.visibility = View.GONE
        ivBackButton = requireActivity().findViewById(R.id.ivBackButton)
        ivBackButton.visibility = View.VISIBLE
        ivBackButton.setOnClickListener {
            hideKeyboard()
            requireActivity().onBackPressed()
        }
        binding.tabLayoutInformation.setupWithViewPager(binding.viewpagerInformation)
        viewModel.dataClear()
        // The observer's lifecycle owner is this view. The value is set back to
        // null once handled, so each "cardAdd" starts at most one write.
        viewModel.nfcCardAdd.observe(viewLifecycleOwner) {
            // Only the exact value "cardAdd" starts the flow. It shows the card prompt and arms
            // dispatch with code 11.
            if (it == "cardAdd") {
                try {
                    Log.i("carddAdd", "nfc add ")
                    writeSuccessStatus = true
                    showDialog()
                    initNFCFWritefromRecharge(11)
                    viewModel.nfcCardAdd.postValue(null)
                } catch (ex: java.lang.Exception) {
                }
            }
        }
        // Both collectors run in the view lifecycle scope, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cardInitilaization.collectLatest { state ->
                CardInitializationResponseHandler(this@InformationFragment)(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.responseCodeAC.collectLatest {
                // "0" and "" mean "no error". Any other value is the card-add failure message.
                if (it != null && it != "") ErrorResponseHandler(this@InformationFragment)(it)
                // Runs after every value, so a handled error message is replaced by "0" at once.
                viewModel._responseCodeAC.value="0"
            }
        }
        addTabs()

        // Uses the fragment's own lifecycleScope, not the view's, so this collection is tied to
        // the fragment rather than to its current view.
        lifecycleScope.launchWhenCreated {
            CustomerDetailsHandler(this@InformationFragment)(this)
        }
        val sharedPref: SharedPreferences? = this.getContext()?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        token = sharedPref?.getString("token", "") ?: ""
        // The 30 second timeout covers the loading animation shown below for the details request.
        startTimer(30000)
        try {
            // The null check keeps the !! from throwing, so the catch only covers other failures
            // from the animation or the request.
            if(ConstValue.customerSearchData != null){
                dialouge =
                    ConstValue.animation(
                        requireActivity(),
                        0
                    )
                viewModel.getCustomerDetailsRequest(
                    ConstValue.customerSearchData!!.id.toString(),
                    "", "", "", "", "", ""
                )
            }
        }catch (_: Exception){
            showDialogError(202, "Customer search data not found", true)
        }
    }


    /**
     * Reads the card's current blocks, changes the fields needed to set up the card, and writes
     * the blocks back through writeWithoutEncryptionRecharge. It returns true only when that write
     * succeeds. A failed connect, a card group of 0x88, a failed write or any exception during
     * reads and edits gives false, and the connection is closed on every path after a successful
     * connect. It uses the feliCa field's targetIDm, size and targetServiceCode, so readTag must
     * already have run on that object.
     */
    fun onlyWrite(
        tag: Tag,
        prepaidCode: String,
        gas_price: Double,
        EmergencyValue: Double,
        isUnpaid: Boolean
    ): Boolean {
        val nfcF = NfcF.get(tag)

        try {
            nfcF.connect()
        } catch (e: Exception) {
            return false
        }
        Log.i("writesstatus", "1")
        try {

            // bdl holds the blocks in the order they are written back. Each entry is marked false
            // and then changed in place through getReadBlockData.
            val bdl = FeliCa.BlockDataList()
            var bs = nfcF.transceive(
                feliCa.readWithoutEncryption(
                    feliCa.targetIDm, feliCa.size,
                    feliCa.targetServiceCode, 0
                )
            )
            var bdata = feliCa.parse(bs)
            bs = nfcF.transceive(
                feliCa.readWithoutEncryption(
                    feliCa.targetIDm, feliCa.size,
                    feliCa.targetServiceCode!!, 1
                )
            )
            var bdata1 = feliCa.parse(bs)
            bs = nfcF.transceive(
                feliCa.readWithoutEncryption(
                    feliCa.targetIDm, feliCa.size,
                    feliCa.targetServiceCode!!, 2
                )
            )
            var bdata2 = feliCa.parse(bs)
            bs = nfcF.transceive(
                feliCa.readWithoutEncryption(
                    feliCa.targetIDm, feliCa.size,
                    feliCa.targetServiceCode!!, 3
                )
            )
            var bdata3 = feliCa.parse(bs)
            bs = nfcF.transceive(
                feliCa.readWithoutEncryption(
                    feliCa.targetIDm, feliCa.size,
                    feliCa.targetServiceCode!!, 4
                )
            )
            var bdata4 = feliCa.parse(bs)
            bs = nfcF.transceive(
                feliCa.readWithoutEncryption(
                    feliCa.targetIDm, feliCa.size,
                    feliCa.targetServiceCode!!, 5
                )
            )
            var bdata5 = feliCa.parse(bs)
            bs = nfcF.transceive(
                feliCa.readWithoutEncryption(
                    feliCa.targetIDm, feliCa.size,
                    feliCa.targetServiceCode!!, 6
                )
            )
            var bdata61 = feliCa.parse(bs)
            // Block 13 is read here but stored at index 7 of bdl, between blocks 6 and 8.
            bs = nfcF.transceive(
                feliCa.readWithoutEncryption(
                    feliCa.targetIDm, feliCa.size,
                    feliCa.targetServiceCode!!, 13
                )
            )
            var bdata6 = feliCa.parse(bs)
            Log.i("writesstatus", "3")
            bs = nfcF.transceive(
                feliCa.readWithoutEncryption(
                    feliCa.targetIDm, feliCa.size,
                    feliCa.targetServiceCode!!, 8
                )
            )
            var bdata8 = feliCa.parse(bs)
            feliCa.cardIDm = feliCa.getCardIdm(feliCa.targetIDm!!)
            // checkDataLength runs on every read block except bdata5.
            feliCa.checkDataLength(bdata)
            feliCa.checkDataLength(bdata1)
            feliCa.checkDataLength(bdata2)
            feliCa.checkDataLength(bdata3)
            feliCa.checkDataLength(bdata4)
            feliCa.checkDataLength(bdata61)
            feliCa.checkDataLength(bdata6)
            feliCa.checkDataLength(bdata8)
            FeliCa.BlockDataList()

            bdl.addReadBlockData(bdata[0], 0, false)
            bdl.addReadBlockData(bdata1[0], 1, false)
            bdl.addReadBlockData(bdata2[0], 2, false)
            bdl.addReadBlockData(bdata3[0], 3, false)
            bdl.addReadBlockData(bdata4[0], 4, false)
            bdl.addReadBlockData(bdata5[0], 5, false)
            bdl.addReadBlockData(bdata61[0], 6, false)
            bdl.addReadBlockData(bdata6[0], 7, false)
            bdl.addReadBlockData(bdata8[0], 8, false)

            // The card group comes from block 2. A signed byte of -120 becomes 136 (0x88) after
            // the mask below, so such a card skips the write.
            val cardGroup = feliCa.getCardGroup(bdata2[0])

            Log.i("writesstatus", "4")
            // card group is compared as an unsigned byte
            if ((cardGroup.toInt() and 0xFF) != 0x88) {
                val historyno = feliCa.getCardHistoryNo(bdl.getReadBlockData(5))
                val addhistoryno = historyno - historyno

                // Block 3 gets a zero credit and basic fee, the new gas price as the unit, and a
                // status of 0x30 further down.
                feliCa.setCredit(bdl.getReadBlockData(3), 0.0)
                feliCa.setBasicFee(bdl.getReadBlockData(3), 0)
                feliCa.setUnit(bdl.getReadBlockData(3), gas_price)
                feliCa.setVersionNo(bdl.getReadBlockData(0), 1)
                feliCa.setEmergencyValue(bdl.getReadBlockData(8), EmergencyValue)
                feliCa.setRefundData(bdl.getReadBlockData(4))
                feliCa.setRefund2Data(bdl.getReadBlockData(4))

                Log.i("writesstatus", "5")
                feliCa.setError(bdl.getReadBlockData(5), 0)
                // Block 2 gets a fixed group value of 0x0077, and block 0 gets the card ID that
                // FeliCa read from this card.
                feliCa.setCardGroupHex(bdl.getReadBlockData(2), 0x0077)
                feliCa.setCardIDMHex(bdl.getReadBlockData(0), feliCa.strCardId)
                feliCa.setUntreatedFee(bdl.getReadBlockData(4), "30303030")
                feliCa.setIndexValue(bdl.getReadBlockData(5), "00000000")
                feliCa.setLogDaysCHGI(bdl.getReadBlockData(5), "00000000")
                feliCa.setLogCountGI(bdl.getReadBlockData(6), "0000")
                feliCa.setMaxFlowtoLogInterval(bdl.getReadBlockData(6), "00000000")
                feliCa.setCHG2_PAR_CNT(bdl.getReadBlockData(8), "438400")
                Log.i("writesstatus", "6")
                // ContinueModel takes four integers, and both are written into block 6.
                val ct1 = ContinueModel(10, 10, 1, 1)
                val ct2 = ContinueModel(24, 5, 2, 1)
                feliCa.setOpenCountClockTimeLidTime(bdl.getReadBlockData(7), 0)
                feliCa.setContinue1(bdl.getReadBlockData(6), ct1)
                feliCa.setContinue2(bdl.getReadBlockData(6), ct2)
                Log.i("writesstatus", "7")
                // Codes longer than 4 characters are split into a head for block 1 and the last
                // four characters for block 2. For example, "12345678" writes "1234" to block 1
                // and "5678" to block 2.
                if (prepaidCode.length > 4) {
                    val p1code = prepaidCode.substring(0, prepaidCode.length - 4)
                    val p2code =
                        prepaidCode.substring(prepaidCode.length - 4, prepaidCode.length)
                    feliCa.setPrepaidCode(bdl.getReadBlockData(1), p1code)
                    feliCa.setPrepaidCode2(bdl.getReadBlockData(2), p2code)
                } else {
                    // A code of 4 characters or fewer goes whole into block 2, and block 1 gets
                    // "0". For example, "987" writes "987" and "0". An empty code writes "" and
                    // "0".
                    val p1code = prepaidCode.substring(0, prepaidCode.length)
                    feliCa.setPrepaidCode2(bdl.getReadBlockData(2), p1code)
                    feliCa.setPrepaidCode(bdl.getReadBlockData(1), "0")
                }


                Log.i("writesstatus", "8")

                feliCa.setCardHistoryNo(bdl.getReadBlockData(5), addhistoryno)
                feliCa.setCardStatus(bdl.getReadBlockData(3), 0x30)

                // The connection is closed whether or not the write succeeds. An IOException from
                // close is only printed and does not change the result.
                if (feliCa.writeWithoutEncryptionRecharge(nfcF, bdl)) {
                    try {
                        nfcF.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    return true
                }
                try {
                    nfcF.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return false
            } else {
                // A card in group 0x88 is left unchanged. The method then reaches the final return
                // false.
                try {
                    nfcF.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            // Any failure during the reads, length checks or field edits ends here, and the method
            // returns false after closing the connection.
            Log.i("writesstatus", "2")
            e.printStackTrace()
            try {
                nfcF.close()
            } catch (e: IOException) {
                try {
                    nfcF.close()
                } catch (ff: IOException) {
                    ff.printStackTrace()
                }
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Any running countdown is cancelled first. The new one ticks every second without acting and,
     * when time runs out, only dismisses the loading dialog.
     */
    fun startTimer(time: Long) {
        if(cTimer!==null)
            cancelTimer()
        cTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                dialouge?.dismiss()
            }
        }
        cTimer!!.start()
    }

    fun cancelTimer() {
        if (cTimer!==null)
            cTimer!!.cancel()
    }
    override fun onResume() {
        super.onResume()

    }
    /**
     * Launches a coroutine that only writes a log line. The tag is not read.
     */
    fun processNFCCardFragment(tag: Tag) {
        lifecycleScope.launch {
            Log.i("searchCs", "processNFCCardFragment: ")
        }
    }
    /**
     * Entry point for a tag meant for writing. Exceptions from writeCard, such as an unparseable
     * price, are swallowed with no dialog.
     */
    fun writeNFCCardFragment(tag: Tag) {
        try {
            writeCard(feliCa, tag)
        } catch (_: java.lang.Exception) {
        }
    }

    companion object {
        /**
         * Shared by every instance, since it lives in the companion object. initNFCWrite sets it
         * to 10.
         */
        var cardReadForAdd = 0
    }

}
