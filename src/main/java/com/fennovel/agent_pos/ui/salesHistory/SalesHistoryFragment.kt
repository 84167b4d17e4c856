/*
 * Shows an agent's sales history for a date range and an optional payment channel, fetched in
 * pages of 25 through the activity-scoped SalesHistoryViewModel. The date fields, the channel
 * spinner and the search icon feed getSalesHistory. Scrolling to the end of the list asks for the
 * next page, and the response observer appends rows to both dataList and the adapter. The two must
 * keep the same order, because row clicks index dataList. Tapping a row offers a money receipt,
 * which is fetched and handed to MoneyReceiptActivity through ConstValue. Errors arrive on several
 * LiveData and a flow; each is shown in one shared dialog and reset so it is not shown twice.
 */
package com.fennovel.agent_pos.ui.salesHistory

import com.fennovel.agent_pos.ui.search_customer.adapter.ItemClickListenere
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
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner
import com.google.android.material.datepicker.MaterialDatePicker
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.CardWithSalesHistoryRequest
import com.fennovel.agent_pos.data.models.salesHistory.Channel
import com.fennovel.agent_pos.data.models.salesHistory.SalesHistory
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeCustomDialog
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.utils.felica.FeliCa

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import databinding.FragmentSalesHistoryBinding

import kotlinx.coroutines.launch

/**
 * Implements OnItemSelectedListener itself, so the channel spinner reports selections straight
 * into channelId. It extends the Hilt-generated base class so the view model can be injected.
 */
class SalesHistoryFragment : Hilt_SalesHistoryFragment(), AdapterView.OnItemSelectedListener {

    /**
     * Scoped to the activity, so its LiveData and their last values survive this fragment's view
     * being destroyed and recreated. That is why handled events are reset to null below.
     */
    private val viewModel: SalesHistoryViewModel by activityViewModels()
    lateinit var binding: FragmentSalesHistoryBinding
    lateinit var ivMenu: ImageView
    lateinit var ivBackButton: ImageView
    /**
     * Only one error dialog is kept. Each of the three error-dialog methods dismisses the previous
     * one before replacing this reference.
     */
    private var nfcDialog: AwesomeCustomDialog? = null
    private var nfcErrorDialog: AwesomeDialog? = null

    /**
     * Set when the user starts dragging the list and cleared when a next page is requested, so
     * only a user-driven scroll to the end loads more.
     */
    var isScrolling = false
    /**
     * Layout-manager snapshots taken on every scroll: the number of visible children, the total
     * adapter items and the first visible position.
     */
    var currentItems = 0
    var totalItems = 0
    var scrollOutItems = 0
    /**
     * Rows received since the last reset to zero; getAllSales and resetAndSearchSales both zero it
     * before requesting.
     */
    var count=0
    /**
     * True from the moment a page is requested until a response or error observer clears it. It
     * blocks duplicate scroll-triggered requests.
     */
    private var isLoading: Boolean = false
    /**
     * Set when a response has no next_page. It stops further paging until resetAndSearchSales
     * clears it.
     */
    private var isLastPage: Boolean = false
    /**
     * Read only by fetchDataForPage; server requests ask for 25 rows per page instead.
     */
    private val PAGE_SIZE = 10
    private var currentPage = 0
    /**
     * Read from the HitPOS preferences in onViewCreated, and empty when the key is missing.
     */
    private var userId: String = ""
    private var pendingIntent: PendingIntent? = null
    private var intentFiltersArray: Array<IntentFilter>? = null
    private var techListsArray: Array<Array<String>>? = null
    private var token: String = ""
    lateinit var salesHistory: SalesHistoryAdapter
    /**
     * Mirrors the rows shown by the adapter, in the same order, so a click position can look up
     * that row's payment_id and status_id.
     */
    var dataList = ArrayList<SalesHistory>()
    /**
     * Server page number, starting at 1. It is incremented before each scroll-triggered request
     * and reset to 1 by a new search.
     */
    var page = 1
    val NEW_SPINNER_ID = 1
    /**
     * Loading animation from ConstValue.animation. The response and error observers dismiss it.
     */
    var dialouge: Dialog? = null
    /**
     * An empty string means no channel filter. onItemSelected sets it from the spinner.
     */
    private var channelId: String = ""
    /**
     * Index 0 holds the placeholder entry, so spinner positions line up with this list.
     */
    var channelList = ArrayList<Channel>()
    private val feliCa = FeliCa(context)
    /**
     * Reset with each new search. The totals on screen are taken from the response instead.
     */
    var totalAMount = 0.0

    /**
     * Builds labels for a zero-based page of PAGE_SIZE items. For example, page 2 gives indices 20
     * until 30, that is "Item 20" through "Item 29".
     */
    private fun fetchDataForPage(page: Int): List<String> {
        val startIndex = page * PAGE_SIZE
        val endIndex = (page + 1) * PAGE_SIZE
        val dataList = mutableListOf<String>()

        for (i in startIndex until endIndex) {
            dataList.add("Item $i")
        }

        return dataList
    }

    /**
     * Requests one page of 25 rows for the dates in the two fields and the current channel; the
     * result arrives later through salesHistoryMutableLive. The only caller passes
     * page.toString(), which is never empty, so count is zeroed before every request.
     */
    private fun getAllSales( page: String) {
        binding.tvProgressBar.visibility=View.VISIBLE
        isLoading = true
        if (page.length>0) {
            count=0
        }
      viewModel.getSalesHistory(page,"25",binding.etStartTimeDate.text.toString(),binding.etEndTimeDate.text.toString(),channelId)

    }

    /**
     * Prepares NFC foreground dispatch and hands it to MainActivity, so matching tags seen while
     * this screen is open go to that activity. SINGLE_TOP makes the running MainActivity receive
     * the tag intent instead of a new instance, and requestCode is also carried as an extra.
     */
    private fun initNFC(requestCode: Int) {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("requestCode", requestCode)
        }
        // From Android 12 the PendingIntent must be mutable, because the system adds the tag
        // extras to it when it dispatches.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flag)
        // Matches NDEF tags with plain-text payloads. The tech list below also admits FeliCa
        // (NfcF) tags.
        val filter = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        try {
            filter.addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            // "text/plain" is a valid MIME type, so this path is not expected to run; the checked
            // exception is rethrown unchecked.
            throw RuntimeException("fail", e)
        }

        intentFiltersArray = arrayOf(filter)

        techListsArray = arrayOf(
            arrayOf(
                NfcF::class.java.name
            ),
        )

        (activity as MainActivity?)?.setupForegroundDispatch(pendingIntent!!, intentFiltersArray!!, techListsArray!!)

    }

    /**
     * Returns at once while a request is in flight. Otherwise it builds the list for currentPage
     * and moves currentPage on by one; it sends no server request itself.
     */
    private fun loadNextPage() {
        if (isLoading  ) return
        isLoading = true

        fetchDataForPage(currentPage)

        isLoading = false
        currentPage++
    }


    /**
     * The pick is delivered later through the positive-button listener, so attaching the listener
     * after show still receives it.
     */
    private fun openStartDatePicker(view: View) {
        val materialDatePicker = MaterialDatePicker.Builder.datePicker().build()
        materialDatePicker.show(childFragmentManager, "DatePicker")
        materialDatePicker.addOnPositiveButtonClickListener {
            setDateText(it, binding.etStartTimeDate)
        }
    }
    private fun openEndDatePicker(view: View) {
        val materialDatePicker = MaterialDatePicker.Builder.datePicker().build()
        materialDatePicker.show(childFragmentManager, "DatePicker")
        materialDatePicker.addOnPositiveButtonClickListener {

            setDateText(it, binding.etEndTimeDate)
        }
    }

    private fun setDateText(value: Long, edText: EditText) {
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        // the picker's day starts at midnight UTC
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // For example, a selection of 0 formats as 1970-01-01; formatted in a zone behind UTC, the
        // same instant would read 1969-12-31.
        val selectedDate = sdf.format(Date(value))
        edText.setText(selectedDate)

    }

    /**
     * Starts a fresh search. It empties both dataList and the adapter, rewinds paging to page 1,
     * clears isLastPage and zeroes the totals, all before validation, so old results disappear
     * even when a date is missing. Only a valid range shows the loading dialog and requests page
     * 1.
     */
    private fun resetAndSearchSales(view: View) {
        dataList.clear()
        salesHistory.removeToList()
        page = 1
        isLastPage = false

        totalAMount=0.0
        binding.tvTotalAmountHistory.setText("Total Amount: 0 TK" )
        binding.tvTotalNumberTransaction.setText("Total Number of  Transaction: 0.0 " )
        if (validation()) {

            dialouge = ConstValue.animation(requireContext(), 0)
            count=0
            dataList.clear()
            viewModel.getSalesHistory(1.toString(),"25",binding.etStartTimeDate.text.toString(),binding.etEndTimeDate.text.toString(),channelId)


        }
    }

    /**
     * Handles scrolling of the root layout. On a downward scroll while idle, reaching the last
     * adapter position calls loadNextPage; for example, with 25 items a last visible position of
     * 24 meets 24 >= 24.
     */
    private fun onScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Check if we have scrolled to the bottom of the RecyclerView

        if (scrollY > oldScrollY && !isLoading ) {
            val layoutManager =binding.rvSalesHistory.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.getItemCount()
            val lastVisibleItemPosition=binding.rvSalesHistory.layoutManager as LinearLayoutManager
            val firstVisibleItem: Int = lastVisibleItemPosition.findLastVisibleItemPosition()
            if (firstVisibleItem>=totalItemCount - 1) {
                loadNextPage()
            }
        }
    }

    /**
     * OK only closes this dialog. The title shows the numeric errorCode, such as 11 for a failed
     * card read or 0 from the responseCode flow.
     */
    private fun showDialogError(errorCode: Int, errorMessage: String, isCoApReg: Boolean) {
        nfcErrorDialog?.dismiss()
        nfcErrorDialog = AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcErrorDialog!!.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error (Code: $errorCode)")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(errorMessage)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
               dismissErrorDialogOnClick()
            }.setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red)).setNeutralButtonTextColor(
                ContextCompat.getColor(requireContext(), R.color.white))
        nfcErrorDialog?.show()
    }
    private fun dismissErrorDialogOnClick() {
        nfcErrorDialog?.dismiss()
    }
    /**
     * Shown for salesHistoryError events. OK leaves the screen: a "401" code logs the user out,
     * and any other code goes back.
     */
    private fun showDialogErrorDuePayment(errorCode: String, errorReason: String, isCoApReg: Boolean) {
        nfcErrorDialog?.dismiss()
        nfcErrorDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcErrorDialog!!.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error($errorCode)")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(errorReason)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                handleDuePaymentErrorOnClick(errorCode)
            }.setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red)).setNeutralButtonTextColor(
                ContextCompat.getColor(requireContext(), R.color.white))
        nfcErrorDialog?.show()
    }
    /**
     * For 401, it marks the session logged out and blanks the stored token in the HitPOS
     * preferences. It then opens LoginActivity and finishes this activity, so back cannot return
     * here. The error is reset to null first so a new observer does not show it again.
     */
    private fun handleDuePaymentErrorOnClick(errorCode: String) {
        nfcErrorDialog?.dismiss()
        viewModel.salesHistoryError.postValue(null)
        if (errorCode == "401") {
            val myPreference = requireActivity().getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
            val myEditor = myPreference.edit()
            myEditor.putBoolean("isLoggedIn", false)
            myEditor.putString("token", "")
            myEditor.apply()
            requireActivity().startActivity(Intent(requireActivity(), LoginActivity::class.java))
            requireActivity().finish()
        } else {
            requireActivity().onBackPressed()
        }
    }
    /**
     * Shown for globalErrorMutLiveData events. The LiveData is reset to null right after showing
     * and again on OK, so a later observer does not replay it.
     */
    private fun showDialogErrorRecharge(errorCode: String, errorMessage: String, isCoApReg: Boolean) {
        nfcErrorDialog?.dismiss()
        nfcErrorDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcErrorDialog!!.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error($errorCode)")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(errorMessage)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                dismissRechargeErrorOnClick()
            }.setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red)).setNeutralButtonTextColor(
                ContextCompat.getColor(requireContext(), R.color.white))
        nfcErrorDialog?.show()

        viewModel.globalErrorMutLiveData.postValue(null)
    }
    private fun dismissRechargeErrorOnClick() {
        viewModel.globalErrorMutLiveData.postValue(null)
        nfcErrorDialog?.dismiss()
    }

    /**
     * Asks the user to hold the card until it is read. The dialog cannot be cancelled, so only its
     * cancel button or the read result in processNFCRechargeRead closes it.
     */
    private fun showDialogNFC(isCoApReg: Boolean) {
        nfcDialog = AwesomeCustomDialog(getContext(), R.style.CustomDialogTheme)
        nfcDialog!!.setView(R.layout.nfc_card_punch_aleart_dialouge)
            .setCancelable(false)
            .configureView { view -> configureNfcDialogView(isCoApReg, view) }
            .configureView { }
        nfcDialog?.show()
    }
    private fun configureNfcDialogView(isCoApReg: Boolean, view: View?) {
        view?.findViewById<AppCompatTextView>(R.id.atv_message)?.text = "Until the data reading is complete."
        view?.findViewById<CircleImageView>(R.id.ci_cancel_button)
            ?.setOnClickListener { nfcDialog?.dismiss() }
    }

    /**
     * Asks whether to open the money receipt for the tapped row. No closes without action, and Yes
     * passes the row's status to showMoneyReceiptOnClick.
     */
    private fun showOrderDialog(paymentId: String,statusId :String) {

      val builder = AwesomeDialog(getContext(), AwesomeDialog.ButtonLayout.HORIZONTAL)
            .setNegativeButton(
                "No", null
            )
            .setPositiveButton("Yes") {
               showMoneyReceiptOnClick(statusId,paymentId)
            }
            .setTitle(getString(R.string.money_receipt))
            .setMessage(getString(R.string.do_you_want_to_show_money_receipt))



        builder.show()

    }

    /**
     * Only status "130" may fetch a receipt: it shows the loading dialog and requests it, and the
     * moneyReceiptPaymentResponse observer handles the answer. Any other status only shows a
     * toast.
     */
    private fun showMoneyReceiptOnClick(statusId: String, paymentId: String) {
        if (statusId=="130"){
            dialouge= ConstValue.animation(getContext()!!,0)
          viewModel.getMoneyReceipt(paymentId)

        }else{
            Toast.makeText(
                requireContext(), "" + getString(R.string.you_are_in_authorized_you_can_not_show_money_receipt), Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Makes the same decision as showOrderDialog, using the sales_to_money_receipt layout, with
     * the status check repeated inside the Show button.
     */
    private fun showOrderDialogg(paymentId: String,statusId: String) {
        val dialog = Dialog(requireActivity(),R.style.Theme_Dialog_d);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.dismiss();

        val view = layoutInflater.inflate(R.layout.sales_to_money_receipt, null, false)
        // Fails the same way a generated view binding does when a required view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnCancle = ViewBindings.findChildViewById<Button>(view, R.id.btnCancle) ?: missingView(R.id.btnCancle)
        val btnShow = ViewBindings.findChildViewById<Button>(view, R.id.btnShow) ?: missingView(R.id.btnShow)
        // The layout's root must be a LinearLayout, or this cast throws.
        dialog.setContentView(view as LinearLayout);

        btnCancle.setOnClickListener {
            dialog.dismiss()

        }
        btnShow.setOnClickListener {
            dialog.dismiss()

            if (statusId=="130"){
                dialouge= ConstValue.animation(getContext()!!,0)
                viewModel.getMoneyReceipt(paymentId)

            }else{
                Toast.makeText(
                    requireContext(), "" + getString(R.string.you_are_in_authorized_you_can_not_show_money_receipt), Toast.LENGTH_SHORT
                ).show()
            }
        }
        dialog.show();
    }

    /**
     * Builds the binding by hand. Each required view is looked up, and a missing one throws with
     * its resource name. Some views are only checked for presence and not kept.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_sales_history, null, false)
        // Fails the same way a generated view binding does when a required view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        ViewBindings.findChildViewById<LinearLayout>(view, R.id.clCalenderSelection) ?: missingView(R.id.clCalenderSelection)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.cvSelectAmount) ?: missingView(R.id.cvSelectAmount)
        val etEndTimeDate = ViewBindings.findChildViewById<EditText>(view, R.id.etEndTimeDate) ?: missingView(R.id.etEndTimeDate)
        val etStartTimeDate = ViewBindings.findChildViewById<EditText>(view, R.id.etStartTimeDate) ?: missingView(R.id.etStartTimeDate)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.g) ?: missingView(R.id.g)
        val iVSearch = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iVSearch) ?: missingView(R.id.iVSearch)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll) ?: missingView(R.id.ll)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.llSalesHistory) ?: missingView(R.id.llSalesHistory)
        val mySpinner = ViewBindings.findChildViewById<SmartMaterialSpinner>(view, R.id.mySpinner) ?: missingView(R.id.mySpinner)
        val rootLayout = view as RelativeLayout
        val rvSalesHistory = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvSalesHistory) ?: missingView(R.id.rvSalesHistory)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCardSearch) ?: missingView(R.id.tvCardSearch)
        val tvProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.tvProgressBar) ?: missingView(R.id.tvProgressBar)
        val tvTotalAmountHistory = ViewBindings.findChildViewById<TextView>(view, R.id.tvTotalAmountHistory) ?: missingView(R.id.tvTotalAmountHistory)
        val tvTotalNumberTransaction = ViewBindings.findChildViewById<TextView>(view, R.id.tvTotalNumberTransaction) ?: missingView(R.id.tvTotalNumberTransaction)

        // The RelativeLayout root is passed twice. onCreateView returns it as binding.rootView,
        // and the scroll listener in onViewCreated uses it as binding.rootLayout.
        binding = FragmentSalesHistoryBinding(
            rootLayout, etEndTimeDate, etStartTimeDate, iVSearch, mySpinner,
            rootLayout, rvSalesHistory, tvProgressBar, tvTotalAmountHistory, tvTotalNumberTransaction
        )
        return binding.rootView
    }

    /**
     * Position 0 is the "Select MFS" placeholder and maps to an empty channelId, meaning no
     * filter. Other positions index channelList directly, because the spinner's adapter was built
     * from that same list. The choice takes effect on the next search or page request.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        channelId = if (position != 0) {
            channelList[position].id.toString()
        } else "";
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swaps the activity's menu icon for a back button while this screen is shown.
        ivMenu = requireActivity().findViewById(R.id.ivMenu)
        ivMenu.setVisibility(View.GONE);
        ivBackButton = requireActivity().findViewById(R.id.ivBackButton)
        ivBackButton.setVisibility(View.VISIBLE);
        ivBackButton.setOnClickListener() {
            requireActivity().onBackPressed()
        }
        // Some observers in this method use the activity as lifecycle owner, so they outlive this
        // fragment's view. That is why each handled event is reset to null.
        lifecycleScope.launchWhenCreated {
            viewModel.globalErrorMutLiveData
                .observe(viewLifecycleOwner) {
                    if (it != null) {
                        dialouge?.dismiss()
                        binding.tvProgressBar.visibility = View.GONE
                        isLoading = false
                        try {
                            // If the message is null, the non-null assertion throws and the catch
                            // below swallows it, so no dialog appears.
                            showDialogErrorRecharge(it.code, it.message!!, true)
                        } catch (e: Exception) {
                            // failures while showing the error dialog are ignored
                        }
                    }
                }
        }
        // Missing preferences or keys fall back to empty strings.
        val pref = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        token = (pref?.getString("token", "") ?: "")
        userId = (pref?.getString("userId", "") ?: "")

        // The first load covers today to today, page 1, with no channel. Here the date is
        // formatted in the device's zone, whereas picker dates are formatted in UTC.
        dialouge = ConstValue.animation(requireContext(), 0)
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate=sdf.format(Date())
        viewModel.getSalesHistory(1.toString(),"25",currentDate,currentDate,channelId)
        binding.etStartTimeDate.setText(currentDate);
        binding.etEndTimeDate.setText(currentDate)
        binding.etStartTimeDate.setOnClickListener {

            openStartDatePicker(it )
        }
        binding.etEndTimeDate.setOnClickListener {

            openEndDatePicker(it)
        }
        // A row click reads payment_id and status_id from dataList at the clicked position, which
        // works only while dataList matches the adapter's order.
        salesHistory = SalesHistoryAdapter(object : ItemClickListenere {
            override fun onItemClick(position: Int) {
                var paymentId=dataList[position].payment_id
                var statusId=dataList[position].status_id
                showOrderDialog(paymentId!!,statusId)

            }
        })
        binding.iVSearch.setOnClickListener {
            resetAndSearchSales(it)
        }
        val layoutManager = LinearLayoutManager(context)
        binding.rvSalesHistory.layoutManager = layoutManager
        binding.rvSalesHistory.adapter = salesHistory
        // Infinite scroll: a drag arms isScrolling, and once the last row is visible the next page
        // is requested, unless a request is loading or the last page was reached.
        binding.rvSalesHistory.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                currentItems = layoutManager.getChildCount()
                totalItems = layoutManager.getItemCount()
                scrollOutItems = layoutManager.findFirstVisibleItemPosition()

                // The last row is visible when visible children plus the first visible position
                // equal the item count. For example, 5 visible rows from position 20 of 25 gives 5
                // + 20 = 25, so page goes from 1 to 2 and page 2 is requested.
                if (isScrolling && !isLoading && !isLastPage && (currentItems + scrollOutItems == totalItems)) {
                    isScrolling = false
                    page++
                    getAllSales(page.toString())
                }
            }
        })
        // The view model outlives this screen: its last response belongs to an earlier visit.
        viewModel.salesHistoryMutableLive.value = null
        lifecycleScope.launch {
            viewModel.salesHistoryMutableLive.observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    // The loading dialog is dismissed only for a real response. The progress bar
                    // is hidden either way, including for the null reset.
                    dialouge?.dismiss()
                }
                binding.tvProgressBar.visibility=View.GONE
                if (response == null) return@observe
                isLoading = false
                // A missing or empty next_page marks the end and stops scroll paging.
                isLastPage = response.next_page.isNullOrEmpty()
                val list = response!!.data.sales_histories as ArrayList<SalesHistory>
                Log.wtf("itemize", list.size.toString())
                // An empty page adds no rows but still updates the totals below.
                if (list.isNotEmpty()) {
                    count += list.size
                    dataList.addAll(list)
                    Log.i("listssize", list.size.toString())
                    salesHistory.updateData(list)
                }
                // Totals are taken from the response, not summed from the rows loaded so far.
                binding.tvTotalAmountHistory.text="Total Amount: "+ response.data.total_amount + " TK"
                binding.tvTotalNumberTransaction.text="Total Number of  Transaction: "+ response.total
                // The channel spinner is filled once, with a placeholder entry first
                if (channelList.size < 1) {
                    channelList.add(Channel(0, "Select MFS"))
                    channelList.addAll(response.data.channels)
                    getChannelList(channelList)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.moneyReceiptPaymentResponse.observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    dialouge?.dismiss()
                    // The receipt is handed over through ConstValue.printerResponse before
                    // MoneyReceiptActivity starts. The LiveData is reset so that returning to this
                    // screen does not open it again.
                    ConstValue.printerResponse = response
                    viewModel.moneyReceiptPaymentResponse.postValue(null)
                    try {
                        startActivity(Intent(requireActivity(), MoneyReceiptActivity::class.java))
                    } catch (e: Exception) {
                        // failures while opening the receipt screen are ignored
                    }
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.salesHistoryError.observe(viewLifecycleOwner) { event ->
                if (event != null) {
                    dialouge?.dismiss()
                    binding.tvProgressBar.visibility = View.GONE
                    isLoading = false
                    // Reset at once so the activity-scoped LiveData does not replay this error.
                    viewModel.salesHistoryError.postValue(null)
                    try {
                        showDialogErrorDuePayment(event.code, event.message!!, true)
                    } catch (e: Exception) {
                        // failures while showing the error dialog are ignored
                    }
                }
            }
        }
        // A request answered with success false (or a refused card search) ends here with the
        // server's message; "0" is the idle value dataClear restores.
        lifecycleScope.launchWhenCreated {
            viewModel.responseCode.collect { message ->
                if (message != "0") {
                    dialouge?.dismiss()
                    binding.tvProgressBar.visibility = View.GONE
                    isLoading = false
                    showDialogError(0, message, false)
                    viewModel.dataClear()
                }
            }
        }
        // Scrolling of the root layout also reaches loadNextPage through onScrollChanged.
        // View.setOnScrollChangeListener needs API 23.
        binding.rootLayout.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)

        }



    }

    /**
     * Called with a discovered tag. A successful FeliCa read resets the view model through
     * dataClear, closes the hold-card prompt and requests that card's sales history for the stored
     * userId. A failed read closes the prompt and shows error 11 instead.
     */
    fun processNFCRechargeRead(tag: Tag) {
        if (doInBackground(feliCa, tag)) {
            viewModel.dataClear()
            nfcDialog?.dismiss()
            dialouge = ConstValue.animation(requireContext(), 0)
            var cardWithSalesHistoryRequest = CardWithSalesHistoryRequest(
                feliCa.strCardId, userId
            )
            viewModel.getCardWithSalesHistory(cardWithSalesHistoryRequest)
        } else {
            nfcDialog?.dismiss()
            showDialogError(11, "Card data fail", false)
        }

    }
    /**
     * Reads on the calling thread and returns readTag's result.
     */
    private fun doInBackground(feliCa: FeliCa, tag: Tag): Boolean {
        if (feliCa.readTag(tag)) {
            return true
        }
        return false
    }



    /**
     * Fills the spinner from the given list and selects the placeholder at position 0 without
     * animation. Later selections go to this fragment's onItemSelected.
     */
    private fun getChannelList(data: List<Channel>) {

        val adapterSpnDepartment: ArrayAdapter<*> =
            ChannelListForSalesHistoryAdapter(
                requireContext(),data
            )
        adapterSpnDepartment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.mySpinner.adapter = adapterSpnDepartment
        binding.mySpinner.setSelection(0, false)
        binding.mySpinner.onItemSelectedListener =this
        binding.mySpinner.prompt="Select Service type"
        binding.mySpinner.gravity = Gravity.CENTER;


    }
    /**
     * Checks only that both date fields are non-empty, start first. The first empty field shows a
     * toast and stops the search; the order of the two dates is not checked.
     */
    private fun validation(): Boolean {
        if (binding.etStartTimeDate.text.toString().isEmpty()) {
            Toast.makeText(context, "Please enter your start time", Toast.LENGTH_SHORT).show()
            return false

        }
        if (binding.etEndTimeDate.text.toString().isEmpty()) {
            Toast.makeText(context, "Please enter your end time", Toast.LENGTH_SHORT).show()
            return false

        }
        return true

    }



}
