/*
 * Lists a customer's cards and lets the operator delete an active card or ask to add one, using
 * the SearchCustomerViewModel shared with the host activity. onCreateView builds the binding by
 * hand. onViewCreated registers observers on the view model's customer-details, error-code and
 * delete streams, then wires the add and delete buttons. A confirmed delete checks connectivity,
 * opens a loading dialog, starts a 30-second timer and calls getCardDelete. A successful delete
 * shows a success dialog whose OK reloads customer details, which redraws the list through the
 * same observer. The one loading dialog in dialouge is closed by whichever response, error or
 * timer comes first.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.FragmentScMeterCardBinding
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.customer_details.Card
import com.fennovel.agent_pos.data.models.request.CardAddDeleteRequest
import com.fennovel.agent_pos.ui.search_customer.adapter.CardRvAdapter
import com.fennovel.agent_pos.ui.search_customer.adapter.ItemClickListenereCardAdapter
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.invisible
import com.fennovel.agent_pos.utils.show
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CardFragment : Fragment() {

    /**
     * Assigned only in onCreateView, and only when every required child view exists; otherwise
     * onCreateView throws before this is set.
     */
    lateinit var binding: FragmentScMeterCardBinding
    /**
     * Holds the current loading dialog from ConstValue.animation, replaced on each request; it
     * stays unset until the first request, which is why every dismiss checks isInitialized first.
     */
    lateinit var dialouge: Dialog
    /**
     * At most one countdown is kept: startTimer cancels the previous one before replacing it.
     */
    var cTimer: CountDownTimer? = null
    /**
     * Read from the "HitPOS" shared preferences under key "token" in onViewCreated, falling back
     * to an empty string.
     */
    var token: String = ""
    /**
     * Card number sent in the delete request. It is set from a tapped list row, or from the last
     * card with status "40" each time customer details arrive.
     */
    var deleteCardNo = ""
    /**
     * Kept in a field so the dialog's own OK handler can dismiss it.
     */
    private lateinit var nfcSuccessDialog: AwesomeDialog
    /**
     * activityViewModels scopes the view model to the host activity, so values posted there by
     * other screens reach these observers.
     */
    val viewModel: SearchCustomerViewModel by activityViewModels()
    /**
     * Mirrors the cards of the latest successful customer-details response; row positions reported
     * by the adapter index into this list.
     */
    var cardList: ArrayList<Card> = ArrayList()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root must be a LinearLayout because the binding
        // constructor below casts it.
        val view =
                layoutInflater.inflate(
                        R.layout.fragment_sc_meter_card, null,
                        false
                )
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.cf_ll_delete
        val cfLlDelete: LinearLayout? = ViewBindings.findChildViewById(view, R.id.cf_ll_delete)
        if (cfLlDelete != null) {
            id = R.id.cvAdd
            val cvAdd: LinearLayout? = ViewBindings.findChildViewById(view, R.id.cvAdd)
            if (cvAdd != null) {
                id = R.id.llCardInformation
                val llCardInformation: CardView? = ViewBindings.findChildViewById(view, R.id.llCardInformation)
                if (llCardInformation != null) {
                    id = R.id.rv_transaction_recharge_list
                    val rvTransactionRechargeList: RecyclerView? =
                            ViewBindings.findChildViewById(view, R.id.rv_transaction_recharge_list)
                    if (rvTransactionRechargeList != null) {
                        id = R.id.tvAdd
                        val tvAdd: TextView? = ViewBindings.findChildViewById(view, R.id.tvAdd)
                        if (tvAdd != null) {
                            id = R.id.tvCardNoInit
                            val tvCardNoInit: TextView? = ViewBindings.findChildViewById(view, R.id.tvCardNoInit)
                            if (tvCardNoInit != null) {
                                id = R.id.tvDelete
                                val tvDelete: TextView? = ViewBindings.findChildViewById(view, R.id.tvDelete)
                                if (tvDelete != null) {
                                    // Reached only when all seven children were found; a root of
                                    // any other type would make the cast throw ClassCastException.
                                    binding =
                                            FragmentScMeterCardBinding(
                                                    view as LinearLayout, cfLlDelete, cvAdd, llCardInformation,
                                                    rvTransactionRechargeList, tvAdd, tvCardNoInit, tvDelete
                                            )

                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id holds that view's id. For example, if
        // tvAdd is absent, id is R.id.tvAdd and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so its onFinish does not fire after the view is gone.
        cancelTimer()
    }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         // Any value other than "0" or "200" is handled as an error, and null passes this check
         // too. Null dismisses the loading dialog and calls dataClear without showing a dialog,
         // because the let below skips it.
         viewModel.cardDeleteLiveData.observe(viewLifecycleOwner, Observer { deleteResponseCodeCard ->
             if (deleteResponseCodeCard != "0" && deleteResponseCodeCard != "200") {
                 if (this::dialouge.isInitialized) {
                     dialouge.dismiss()
                 }
                 try {
                     deleteResponseCodeCard?.let {
                         showDialogError(0, deleteResponseCodeCard, false)
                     }
                 } catch (e: Exception) {
                 }
                 viewModel.dataClear()
             }
        })
         // The value must be non-null because !! throws on null. Only a response with success true
         // rebuilds the list and the add/delete controls.
         viewModel.customerDetailsResponseLive.observe(viewLifecycleOwner, Observer{ customerDetailsResponseLive ->
                if (customerDetailsResponseLive!!.success == true) {
                    if (this::dialouge.isInitialized) {
                        dialouge.dismiss()
                    }
                    try {
                        // A new adapter is built on each successful emission; its click callback
                        // passes the row position, which is read against cardList.
                        val cardAdapter = CardRvAdapter(object : ItemClickListenereCardAdapter {
                            override fun onItemClick(position: Int) {
                                // !! throws if the tapped card has no card object or no card_no.
                                deleteCardNo = cardList[position].card?.card_no!!
                                AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
                                        .setIcon(R.drawable.ic_baseline_info_70)
                                        .setPositiveButton("Yes") {
                                            // Delete needs a prepaid_code in
                                            // ConstValue.customerDetails, a non-empty prepaid_code
                                            // in ConstValue.customerSearchData and a non-empty
                                            // card number. The request takes its code from
                                            // customerSearchData.
                                            if (deleteCardNo != null && ConstValue.customerDetails!!.data?.prepaid_code != null) {
                                                if (!ConstValue.customerSearchData!!.prepaid_code?.isEmpty()!! && deleteCardNo.isNotEmpty()) {
                                                    val request = CardAddDeleteRequest(
                                                            ConstValue.customerSearchData!!.prepaid_code.toString(),
                                                            deleteCardNo
                                                    )
                                                    try {
                                                        if (ConstValue.isOnline(requireContext())) {
                                                            // The timer starts before the request, so if no
                                                            // response comes within 30000 ms its onFinish closes
                                                            // the loading dialog.
                                                            startTimer(30000)
                                                            dialouge = ConstValue.animation(requireActivity(), 0)
                                                            viewModel.getCardDelete(request)
                                                        } else {
                                                            // The qualified this@CardFragment is needed because
                                                            // this code runs inside the anonymous listener
                                                            // object.
                                                            if (this@CardFragment::dialouge.isInitialized) {
                                                                dialouge.dismiss()
                                                            }
                                                            noInternetDialog()
                                                        }
                                                    } catch (e: Exception) {

                                                    }
                                                } else {
                                                    Toast.makeText(activity, "Card no/Prepaid code is Empty", Toast.LENGTH_LONG).show()
                                                }
                                            } else {
                                                showDialogError(202, "Not allowed to delete", false)
                                            }
                                        }
                                        .setNegativeButton("No", null)
                                        .setTitle("Delete")
                                        .setMessage("Are you sure to Delete this active card?")
                                        .show()
                            }

                        })
                        // Layout manager and adapter are attached first; the adapter is given data
                        // only when the cards list is non-null.
                        binding.rvTransactionRechargeList.layoutManager = LinearLayoutManager(context)
                        binding.rvTransactionRechargeList.adapter = cardAdapter
                        customerDetailsResponseLive.data?.cards?.let {
                            cardAdapter.updateData(
                                    it
                            )
                        }

                    } catch (e: Exception) {

                    }
                    // True for a null or empty list. It seeds showAddButton, so a customer with no
                    // cards gets the add option.
                    val noCardFound = customerDetailsResponseLive.data?.cards == null || (customerDetailsResponseLive.data?.cards?.size == 0)
                    var showDeleteButton = false
                    var showAddButton = noCardFound
                    // Counts cards whose status_id is "40".
                    var index: Int = 0

                    // Refilled after the adapter is created; clicks only come later, so row
                    // positions always index the current cards.
                    cardList.clear()
                    customerDetailsResponseLive.data?.cards?.let { cardList.addAll(it) }
                    if (customerDetailsResponseLive.data?.cards != null) {
                        // With one card, status "40" selects delete mode and stores its number,
                        // while "42" or "45" selects add mode. Any other status leaves both flags
                        // false, because noCardFound is false here.
                        if (customerDetailsResponseLive.data?.cards?.size == 1) { //Only 1 card
                            for (card in customerDetailsResponseLive.data?.cards!!) {
                                if (card.status_id == "40") {
                                    index++
                                    deleteCardNo = card.card?.card_no!!
                                    showAddButton = false
                                    showDeleteButton = true
                                }
                                if (card.status_id == "42" || card.status_id == "45") {
                                    showAddButton = true
                                    showDeleteButton = false
                                }
                            }

                        } else if (customerDetailsResponseLive.data?.cards?.size!! > 1) {//many cards
                            for (card in customerDetailsResponseLive.data?.cards!!) {
                                if (card.status_id == "40") {
                                    index++
                                    deleteCardNo = card.card?.card_no!!
                                    showAddButton = false
                                    showDeleteButton = true
                                }
                                if (card.status_id == "42" || card.status_id == "45") {
                                    if (showDeleteButton) {
                                        showAddButton = false
                                    } else {
                                        showAddButton = true
                                    }
                                }
                            }
                        }
                    }
                    // index is above 1 only when two or more cards have status "40"; the
                    // visibility blocks below run after this and set the controls again.
                    if (index > 1) {
                        binding.cvAdd.visibility = View.GONE
                        binding.cfLlDelete.visibility = View.GONE
                    }
                    // Delete mode shows the delete control with the accent color and shows the
                    // card information panel.
                    if (showDeleteButton) {
                        try {
                            binding.cvAdd.visibility = View.GONE
                            binding.cfLlDelete.visibility = View.VISIBLE
                            // The displayed number comes from ConstValue.customerSearchData, not
                            // from deleteCardNo.
                            binding.tvCardNoInit.text = ConstValue.customerSearchData?.card_no
                            binding.tvDelete.setTextColor(resources.getColor(R.color.colorAccent))
                            binding.tvAdd.setTextColor(resources.getColor(R.color.grey))
                            binding.llCardInformation.show()
                        } catch (e: Exception) {

                        }
                    }
                    // Add mode shows the add control and hides the card information panel. The two
                    // flags are never both true after the status loop above.
                    if (showAddButton) {
                        try {
                            binding.cvAdd.visibility = View.VISIBLE
                            binding.cfLlDelete.visibility = View.GONE
                            binding.tvAdd.setTextColor(resources.getColor(R.color.colorAccent))
                            binding.tvDelete.setTextColor(resources.getColor(R.color.grey))
                            binding.llCardInformation.invisible()
                        } catch (e: Exception) {

                        }
                    }
                }
        })


        // A second observer on the same stream; it runs on every non-null emission, including
        // unsuccessful ones. It stores the response in ConstValue.customerDetails, which the
        // delete preconditions read, and hides the add control when no meter serial number is
        // present.
        lifecycleScope.launchWhenCreated {
            viewModel.customerDetailsResponseLive.observe(viewLifecycleOwner, Observer { customerDetailResponse ->
                customerDetailResponse?.let {
                    if (this@CardFragment::dialouge.isInitialized) {
                        dialouge.dismiss()
                    }
                    ConstValue.customerDetails = customerDetailResponse
                    val meterSerialNoInit = ConstValue.customerDetails?.data?.meter_serial_no
                    if (meterSerialNoInit == null) {
                        binding.cvAdd.visibility = View.GONE
                    }
                }
            })
        }
        // context can be null if the fragment is detached, in which case token becomes an empty
        // string.
        val pref: SharedPreferences? = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        token = pref?.getString("token", "").orEmpty()


        // Disabled while the confirmation is open and re-enabled by either button, so repeated
        // taps cannot stack dialogs.
        binding.cfLlDelete.setOnClickListener {
            binding.cfLlDelete.isEnabled = false
            AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
                    .setIcon(R.drawable.ic_baseline_info_70)
                    .setCancelable(false)
                    .setPositiveButton("Yes") {
                        binding.cfLlDelete.isEnabled = true
                        // The same preconditions and request flow as the row-tap delete above.
                        if (deleteCardNo != null && ConstValue.customerDetails!!.data?.prepaid_code != null) {
                            if (!ConstValue.customerSearchData!!.prepaid_code?.isEmpty()!! && deleteCardNo.isNotEmpty()) {
                                val request = CardAddDeleteRequest(
                                        ConstValue.customerSearchData!!.prepaid_code.toString(),
                                        deleteCardNo
                                )
                                try {
                                    if (ConstValue.isOnline(requireContext())) {
                                        startTimer(30000)
                                        dialouge = ConstValue.animation(requireActivity(), 0)
                                        viewModel.getCardDelete(request)
                                    } else {
                                        if (this::dialouge.isInitialized) {
                                            dialouge.dismiss()
                                        }
                                        noInternetDialog()
                                    }
                                } catch (e: Exception) {

                                }
                            } else {
                                Toast.makeText(activity, "Card no/Prepaid code is Empty", Toast.LENGTH_LONG).show()
                            }
                        } else {
                            showDialogError(202, "Not allowed to delete", false)
                        }
                    }
                    .setNegativeButton("No") {
                        binding.cfLlDelete.isEnabled = true
                    }
                    .setTitle("Delete")
                    .setMessage("Are you sure to Delete this active card?")
                    .show()
        }


        // Error-code stream handled the same way as cardDeleteLiveData: codes other than "0" or
        // "200", null included, close the loading dialog and call dataClear.
        lifecycleScope.launchWhenCreated {
            viewModel.responseCodeCD.observe(viewLifecycleOwner, Observer { responseCodeCard ->
                if (responseCodeCard != "0" && responseCodeCard != "200") {
                    if (this@CardFragment::dialouge.isInitialized) {
                        dialouge.dismiss()
                    }
                    try {
                        responseCodeCard?.let {
                            showDialogError(0, responseCodeCard, false)
                        }
                    } catch (e: Exception) {
                    }
                    viewModel.dataClear()

                }
            })
        }

        // Collected only while the view exists. Null emissions are skipped, and an unsuccessful
        // response only closes the loading dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cardDelete.collectLatest { response ->
                response?.let { cardDeleteResponse ->
                    if (this@CardFragment::dialouge.isInitialized) {
                        dialouge.dismiss()
                    }
                    // On success the screen switches to add-mode colors and hides the card panel;
                    // the success dialog then triggers the reload.
                    if (cardDeleteResponse.success == true) {
                        try {
                            binding.tvAdd.setTextColor(resources.getColor(R.color.colorAccent))
                            binding.tvDelete.setTextColor(resources.getColor(R.color.grey))
                            binding.llCardInformation.invisible()
                        } catch (e: Exception) {

                        }

                        try {
                            cardDeleteResponse.message?.let { showDialogSuccess(it) }
                        } catch (e: Exception) {
                        }


                    }
                }
            }
        }
        // Asks the view model for a "cardAdd" status change; what that starts is handled through
        // the view model.
        binding.cvAdd.setOnClickListener {
            binding.cvAdd.isEnabled = false
            viewModel.getStatusChange("cardAdd")
            // Re-enable the add button after a short delay to block repeated taps
            Handler().postDelayed({
                binding.cvAdd.isEnabled = true
            }, 2000)
        }
    }







    /**
     * onTick does nothing; only onFinish matters, and it closes the loading dialog if it is still
     * open. Cancelling first means only the latest request's timeout can fire.
     */
    fun startTimer(milis: Long) {
        cTimer?.cancel()
        cTimer = object : CountDownTimer(milis, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (this@CardFragment::dialouge.isInitialized) {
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
     * The code argument appears in the title, and every call in this class passes isFinish false.
     */
    fun showDialogError(code: Int, message: String, isFinish :Boolean) {
        var dialogError = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        dialogError.setCancelable(false)
                .setIcon(R.drawable.ic_baseline_cancel_70)
                .setTitle("Error (Code: $code)")
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
                .setMessage(message)
                .setPositiveButtonColor(resources.getColor(R.color.white))
                .setNeutralButton("OK") {
                    dialogError.dismiss()
                    // Posting null to both error streams makes their observers run again with
                    // null, which passes their code check, so the loading dialog is dismissed and
                    // dataClear is called once more.
                    viewModel.responseCodeCD.postValue(null)
                    viewModel.cardDeleteLiveData.postValue(null)

                    // When true, OK also leaves the screen through the activity's back handling.
                    if(isFinish){
                        requireActivity().onBackPressed()
                    }
                }
                .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red))
                .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        dialogError.show()

    }

    /**
     * OK clears view-model data, then reloads customer details for the searched customer id,
     * passing empty strings for the six other arguments. The reload runs under a new loading
     * dialog and 30-second timer, and its response redraws the list through the customer-details
     * observers.
     */
    fun showDialogSuccess(message: String) {
        var dialogError = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        dialogError.setCancelable(false)
                .setIcon(R.drawable.ic_baseline_check_circle_70)
                .setTitle("Success")
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.green))
                .setMessage(message)
                .setPositiveButtonColor(resources.getColor(R.color.white))
                .setNeutralButton("OK") {
                    dialogError.dismiss()
                    viewModel.dataClear()
                    try {
                        if (ConstValue.isOnline(requireContext())) {
                            startTimer(30000)
                            dialouge = ConstValue.animation(requireActivity(), 0)
                            viewModel.getCustomerDetailsRequest(ConstValue.customerSearchData!!.id.toString(), "", "", "", "", "", "")

                        } else {
                            if (this::dialouge.isInitialized) {
                                dialouge.dismiss()
                            }
                            noInternetDialog()
                        }

                    } catch (e: Exception) {

                    }
                }
                .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.green))
                .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        dialogError.show()

    }
    /**
     * Shown whenever a request is skipped for lack of connectivity; OK dismisses it and leaves the
     * screen through onBackPressed.
     */
    fun noInternetDialog(){
        nfcSuccessDialog = AwesomeDialog(requireContext(), AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcSuccessDialog.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle(getString(R.string.no_internet_connection))
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(getString(R.string.connect_to_internet))
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                nfcSuccessDialog.dismiss()
                requireActivity().onBackPressed()
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.green))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcSuccessDialog.show()
    }

}
