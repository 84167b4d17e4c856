/*
 * Drives the recharge and payment steps of a point-of-sale screen. Each public request method
 * calls one repository operation in a new coroutine on the IO dispatcher, then hands the result to
 * a handler or to a callable object built with this view model. Results reach the screen through
 * StateFlows and LiveData. Uncaught failures become a generic error on globalErrorMutLiveData,
 * except for logging and logout. Pending-recharge records in a local database are counted, read
 * and deleted through the same class, and card input is checked with an error dialog.
 */
package com.fennovel.agent_pos.viewModel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.LogDataSend
import com.fennovel.agent_pos.data.models.PaymentIncompleteResponse
import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.paymentCancel.PaymentCancelResponse
import com.fennovel.agent_pos.data.models.printerResponse.PrinterResponse
import com.fennovel.agent_pos.data.models.rechargeSupportResponse
import com.fennovel.agent_pos.data.models.request.PaymentCallBackRequest
import com.fennovel.agent_pos.data.models.request.PaymentCancelRequest
import com.fennovel.agent_pos.data.models.request.PaymentRequest
import com.fennovel.agent_pos.data.models.request.PaymentValidationRequest
import com.fennovel.agent_pos.data.models.request.RechargeRequest
import com.fennovel.agent_pos.data.models.request.RechargeSupportRequest
import com.fennovel.agent_pos.data.models.response.RechargeError
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse
import com.fennovel.agent_pos.data.models.response.paymentValidation.PaymentValidationResponse
import com.fennovel.agent_pos.data.models.response.recharge.RechargeGasResponse
import com.fennovel.agent_pos.db.PendingRechargeDatabase
import com.fennovel.agent_pos.repository.AppRepository_new
import com.fennovel.agent_pos.utils.DispatcherProvider
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.fennovel.agent_pos.viewModel.deleteIncompleteHistory as deleteIncompleteHistoryBlock

/**
 * The injected dispatcher is used only for the local database work; every network call uses
 * Dispatchers.IO directly.
 */
class AddGasViewModel(
    private var dispatcher: DispatcherProvider,
    internal val repository_new: AppRepository_new,
) : ViewModel() {

    /**
     * Catches any exception that escapes a coroutine launched with it and turns it into the
     * generic error posted by onError.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable -> onError("Exception handled: ${throwable.message}") }
    /**
     * Used by logDataSend and logOut. It drops exceptions, so a failure in those calls reaches no
     * observer.
     */
    private val exceptionHandlerNoResponse =
        CoroutineExceptionHandler { _, _ ->
        }


    /**
     * Holds only the most recently launched network or history job, because each call overwrites
     * it. The coroutines launched by deleteIncompleteHistory and viewModelDataClear are never
     * stored here.
     */
    var job: Job? = null

    private val _selectItem = MutableStateFlow<String>("")
    val selectItem: StateFlow<String> = _selectItem.asStateFlow()

    /**
     * The backing flows are internal rather than private so that helpers given this view model can
     * set them, while the UI reads the read-only views.
     */
    internal val _paymentCancel = MutableStateFlow<PaymentCancelResponse?>(null)
    var paymentCancel: StateFlow<PaymentCancelResponse?> = _paymentCancel.asStateFlow()

    internal val _rechargeSupport = MutableStateFlow<rechargeSupportResponse?>(null)
    var rechargeSupport: StateFlow<rechargeSupportResponse?> =
        _rechargeSupport.asStateFlow()

    internal val _paymentValidation = MutableStateFlow<PaymentValidationResponse?>(null)
    var paymentValidation: StateFlow<PaymentValidationResponse?> =
        _paymentValidation.asStateFlow()

    var paymentValidationResponse = MutableLiveData<PaymentValidationResponse>()

    internal val _addGasResponse = MutableStateFlow<RechargeGasResponse?>(null)
    var rechargeResponse: StateFlow<RechargeGasResponse?> =
        _addGasResponse.asStateFlow()


    var globalErrorMutLiveData = MutableLiveData<errorResponseBody>()
    var onlyRechargeError = MutableLiveData<errorResponseBody>()
    var onlyRechargeErrorWithRefund = MutableLiveData<RechargeError>()

    var paymentCapturemmm = MutableLiveData<String>()


    var paymentCapture = MutableLiveData<PrinterResponse>()

    internal val _paymentcaptureResponse = MutableStateFlow<PrinterResponse?>(null)
    var paymentcaptureResponse: StateFlow<PrinterResponse?> =
        _paymentcaptureResponse.asStateFlow()


    internal val _paymentResponse = MutableStateFlow<PaymentResponse?>(null)
    var paymentResponse: StateFlow<PaymentResponse?> =
        _paymentResponse.asStateFlow()
    var responseCode = MutableLiveData<String>()
    var paymentvalidationErrorResponse = MutableLiveData<errorResponseBody>()
    var paymentErrorResponse = MutableLiveData<errorResponseBody>()
    var incompleteHistoryResponse = MutableLiveData<PaymentIncompleteResponse>()


    /**
     * The posted body is fixed, so every caught exception yields the same text and code "500".
     */
    private fun onError(message: String) {

        val errorResponseBody =
            errorResponseBody("Internal server error", "500")
        globalErrorMutLiveData.postValue(errorResponseBody)

    }

    fun getGasRechargeData(rechargeRequest: RechargeRequest) {

        // The repository call runs first, in a fresh scope rather than viewModelScope. Its result
        // is then passed to the handler on the same dispatcher.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val request = repository_new.gasRecharge(rechargeRequest)
            withContext(Dispatchers.IO) {
                handleGasRechargeData(request)
            }
        }

    }

    fun getPayment(paymentRequest: PaymentRequest) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val request = repository_new.payment(paymentRequest)
            withContext(Dispatchers.IO) {
                handlePaymentResponse(request)
            }
        }

    }

    fun getPaymentCancel(paymentCancelRequest: PaymentCancelRequest) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val request = repository_new.paymentCancel(paymentCancelRequest)
            withContext(Dispatchers.IO) {
                handlePaymentCancelResponse(request)
            }
        }
    }

    fun getPaymentValidation(paymentValidationRequest: PaymentValidationRequest) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val request = repository_new.paymentValidation(paymentValidationRequest)
            withContext(Dispatchers.IO) {
                // Builds the validation object with the response and this view model, then invokes
                // it at once. It can therefore reach the internal flows and LiveData.
                PaymentValidationLambda(request, this@AddGasViewModel)()
            }
        }

    }

    fun getRechargeSupport(rechargeSupportRequest: RechargeSupportRequest) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            Log.i("sfsfsf", "start")
            val request = repository_new.rechargeSupport(rechargeSupportRequest)
            withContext(Dispatchers.IO) {
                // Same pattern as validation: the support object gets the response and this view
                // model and is invoked immediately.
                RechargeSupportLambda(request, this@AddGasViewModel)()
            }
        }
    }

    fun getPaymentCapture(paymentCallBackRequest: PaymentCallBackRequest) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val request = repository_new.paymentCapture(paymentCallBackRequest)
            withContext(Dispatchers.IO) {
                handlePaymentCaptureResponse(request)
            }
        }
    }

    // The count is read on dispatcher.io and this method waits for it before returning.
    fun getPendingRechargeGet(appDatabase: PendingRechargeDatabase): Int {
        var pendingCount = 0

        // Runs on dispatcher.io; the calling thread waits until it completes.
        runBlocking(dispatcher.io) {
            // Loads the whole pending-invoice list and keeps only its size, so the result is 0
            // when the table is empty.
            val count = appDatabase.pendingDao.getAllPendingInvoice().size
            pendingCount = count
        }
        return pendingCount
    }

    fun incomPleteHistories(appDatabase: PendingRechargeDatabase) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Makes no repository call. The history object reads the database itself and reports
            // through this view model.
            IncompleteHistoriesLambda(appDatabase, this@AddGasViewModel)()
        }
    }

    fun deleteIncompleteHistory(appDatabase: PendingRechargeDatabase) {
        viewModelScope.launch(dispatcher.io) {
            // Calls the top-level function through its import alias. An unqualified
            // deleteIncompleteHistory here would resolve to this member and call itself.
            deleteIncompleteHistoryBlock(appDatabase)
        }
    }

    fun logDataSend(logData: LogDataSend) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandlerNoResponse).launch {
            val request = repository_new.logData(logData)
            withContext(Dispatchers.IO) {
                LogDataSendLambda(request)()
            }
        }
    }

    fun logOut() {
        job = CoroutineScope(Dispatchers.IO + exceptionHandlerNoResponse).launch {
            val request = repository_new.logOut()
            withContext(Dispatchers.IO) {
                // The logout result is handed to handleRefundResponse. Because of
                // exceptionHandlerNoResponse, a failed logout reports nothing.
                handleRefundResponse(request)
            }
        }
    }

    /**
     * Clears the value held by _addGasResponse, so collectors of rechargeResponse observe null.
     */
    fun resetDataState() {
        _addGasResponse.value = null
    }

    fun validationCheck(context: Context, maxLimit: Int, length: Int) {


        // Only a maxLimit of exactly 77 allows a valid card. With 77, length 15 or 30 shows
        // nothing, while 20 shows "This card is invalid for this operation". Any other maxLimit,
        // such as 76, shows "Invalid Card." regardless of length.
        if (maxLimit == 77) {
            val validLength = length == 15 || length == 30
            if (!validLength) {
                AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
                    .setPositiveButton(
                        "OK"
                    ) { }
                    .setTitle("Error")
                    .setMessage("This card is invalid for this operation")
                    .setIcon(R.drawable.ic_baseline_error_70)
                    .show()

            }
        } else {
            // The method returns nothing, so callers cannot tell which branch ran. Its only effect
            // is the dialog, which needs a context able to display one.
            AwesomeDialog(context, AwesomeDialog.ButtonLayout.HORIZONTAL)
                .setPositiveButton(
                    "OK"
                ) { }
                .setTitle("Error")
                .setMessage("Invalid Card.")
                .setIcon(R.drawable.ic_baseline_error_70)
                .show()
        }
    }

    fun viewModelDataClear(){
        Log.e("CheckingDelete", "viewModelDataClear: " )
        // Runs on viewModelScope's main dispatcher. Emitting into a MutableStateFlow does not
        // suspend, so both flows hold null before the coroutine ends, while responseCode changes
        // only when the posted value is delivered.
        viewModelScope.launch {
            responseCode.postValue(null)
            _paymentResponse.emit(null)
            _addGasResponse.emit(null)
        }
    }
    /**
     * A MutableStateFlow ignores a value equal to the current one, so selecting the same position
     * twice does not notify collectors again.
     */
    fun selectItemPosition(pos: String) {
        _selectItem.value = pos
    }


}
