/*
 * Backs the due-invoice payment screen. Each request method launches a coroutine on the IO
 * dispatcher, calls a method on repository_new, then switches to the main dispatcher to sort the
 * HTTP response into a success output or an error output. Successful invoice, payment and channel
 * results go out through StateFlows, and payment and channel results also go through LiveData.
 * Failures go to errorDuePayLive, to errorMessageDuePayment, or, for thrown exceptions, to
 * globalErrorMutLiveData. The shared job field is overwritten by every call, and clera resets the
 * invoice state between uses.
 */
package com.fennovel.agent_pos.ui.duePayment

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennovel.agent_pos.data.models.DuePaymentResponse
import com.fennovel.agent_pos.data.models.InspectCardRequest
import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.request.MfsSelectionRequest
import com.fennovel.agent_pos.data.models.request.PaymentInvoieRequest
import com.fennovel.agent_pos.data.models.request.PendingInvoiceRequest
import com.fennovel.agent_pos.data.models.response.ChannelWiseResponsee
import com.fennovel.agent_pos.data.models.response.RechargeError
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse
import com.fennovel.agent_pos.repository.AppRepository_new
import com.fennovel.agent_pos.repository.dueInvoice.DueInvoiceRepository
import com.fennovel.agent_pos.repository.inspectCard.InspectCardRepository
import com.fennovel.agent_pos.repository.mfsWiseSelect.MfsWiseSelectRepository
import com.fennovel.agent_pos.repository.paymentInvoice.PaymentInvoiceRepository
import com.fennovel.agent_pos.utils.DispatcherProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

/**
 * Every request reads its response through raw(), body() and errorBody() from repository_new; the
 * other injected repositories are held but not called in these methods.
 */
class DuePaymentViewModel constructor(
    private val dispatcher:DispatcherProvider,
    private val dueInvoiceRepository: DueInvoiceRepository,
    private val mfsWiseSelectRepository: MfsWiseSelectRepository,
    private val paymentInvoiceRepository: PaymentInvoiceRepository,
    private val inspectCardRepository: InspectCardRepository,
    private val repository_new: AppRepository_new

): ViewModel() {
    /**
     * Holds only the coroutine from the most recent request; starting a new request replaces the
     * reference but does not cancel the earlier coroutine.
     */
    var job: Job? = null

    /**
     * Any throwable that escapes a request, such as a network failure, ends up here, also one
     * with a null localizedMessage.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError(throwable.localizedMessage.orEmpty())
    }

    /**
     * Posts the same fixed "Internal Server Error"/"500" body for any thrown failure, so observers
     * cannot tell one exception from another.
     */
    private fun onError(message: String) {
        val error = errorResponseBody("Internal Server Error", "500")
        globalErrorMutLiveData.postValue(error)
    }

    var globalErrorMutLiveData = MutableLiveData<errorResponseBody>()


    // payment due invoice
    val errorMessageDuePayment = MutableLiveData<RechargeError>()
    /**
     * Null means no invoice has loaded yet, or clera has reset it.
     */
    private val _dueInvoiceResponse = MutableStateFlow<DuePaymentResponse?>(null)
    var dueInvoiceResponse = _dueInvoiceResponse.asStateFlow()

    private val _mfsSelect = MutableStateFlow<ChannelWiseResponsee?>(null)
    var mfsSelect = _mfsSelect.asStateFlow()

    val mfsSelectMutableLive = MutableLiveData<ChannelWiseResponsee>()

    //due payment
    val duePaymentMutableLive = MutableLiveData<PaymentResponse>()
    private val _paymentInvoice = MutableStateFlow<PaymentResponse?>(null)
    var paymentInvoice = _paymentInvoice.asStateFlow()


    //response code
    private val _responseCode = MutableStateFlow("0")
    /**
     * Starts at "0", and clera is the only method shown that writes it.
     */
    var responseCode: StateFlow<String> = _responseCode


    var errorDuePayLive = MutableLiveData<errorResponseBody>()

    val errorMutableLive = MutableLiveData<String>()

    /**
     * Clearing the invoice flow stops a collector that subscribes later from receiving the
     * previous invoice again.
     */
    fun clera(){
        _dueInvoiceResponse.value = null
        _responseCode.value = "0"
    }
    fun getCardInspect(inspectCardRequest: InspectCardRequest) {
        // Runs in viewModelScope, so clearing the ViewModel cancels the request.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {


            val inspectInfo = repository_new.inspectRequest(inspectCardRequest)

            withContext(Dispatchers.Main) {
                if (inspectInfo.raw().isSuccessful) {

                }
                else {
                }
            }
        }
    }

    /**
     * Success goes only to dueInvoiceResponse; every error path posts to errorDuePayLive.
     */
    fun getDueInvoice(dueInvoiceRequest: PendingInvoiceRequest) {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {


            val dueInvoice = repository_new.dueInvoice(dueInvoiceRequest)


            withContext(Dispatchers.Main) {


                // An HTTP 2xx status alone is not enough: the body's success flag decides which
                // output is used.
                if (dueInvoice.raw().isSuccessful) {

                    // This is false both when success is false and when the body is null, so a
                    // null body takes the error branch.
                    if(dueInvoice.body()?.success==true){
                        _dueInvoiceResponse.emit(dueInvoice.body())
                    }
                    else{

                        try {
                            var message: String? =dueInvoice.body()?.message
                            var code: String? = dueInvoice.raw().code.toString()


                            // A missing message yields a null error, and posting null delivers
                            // null to observers of errorDuePayLive.
                            val error = if (message != null) {
                                code?.let { errorResponseBody(message, it) }
                            } else {
                                null
                            }
                            // postValue queues the value for the main thread even though this
                            // block already runs there, so observers see it a moment later.
                            errorDuePayLive.postValue(error)

                        }
                        catch (e: Exception) {

                            val error = errorResponseBody("Internal server error", dueInvoice.raw().code.toString())
                            errorDuePayLive.postValue(error)
                        }
                    }

                }

                else {
                    Log.i("dueerror","two")
                    // Only 422 and 404 read the server's JSON error body. If the body is missing
                    // or is not JSON, or the "message" key is absent, the message becomes "". For
                    // example, 404 with {"message":"No due"} posts errorResponseBody("No due",
                    // "404").
                    if (dueInvoice.raw().code == 422||dueInvoice.raw().code==404) {
                        var jObjError = JSONObject()
                        try {
                            jObjError = JSONObject(dueInvoice.errorBody()!!.string())
                        }
                        catch (e: Exception) {
                        }
                        val message: String = try {
                            jObjError.getString("message")
                        }
                        catch (e: Exception) {
                            ""
                        }

                        // Starts at "0" so a code is still sent if reading the raw status fails.
                        var code = "0"
                        try {
                            code = dueInvoice.raw().code.toString()
                        }
                        catch (_: Exception) {
                        }
                        val error = errorResponseBody(message, code)
                        errorDuePayLive.postValue(error)
                    }
                    else {
                        // Any other failing status, for example 500, posts a generic message with
                        // that status code.
                        val error = errorResponseBody("Internal server error",dueInvoice.raw().code.toString() )
                        errorDuePayLive.postValue(error)
                    }
                }

            }
        }
    }

    fun getDuePayment(paymentInvoiceRequest: PaymentInvoieRequest)
    {
        // Runs in a standalone scope rather than viewModelScope, so clearing the ViewModel does
        // not cancel this payment request.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val duePayment =  repository_new.duePayment(paymentInvoiceRequest)


            withContext(Dispatchers.Main) {
                if (duePayment.raw().isSuccessful) {
     // If the body is null, the !! throws, the exception leaves the coroutine, and the exception
     // handler posts the global 500 error.
     if(duePayment!!.body()!!.success){
         // A successful payment reaches observers through both duePaymentMutableLive and
         // paymentInvoice.
         duePaymentMutableLive.postValue(duePayment.body())
                    _paymentInvoice.emit(duePayment.body())
     }
                    else{

        try {
            // The flag depends on data.dashboard: true gives 218, false gives 219, and null or
            // missing data leaves it at 0.
            var dashflag:Int=0
            if(duePayment.body()?.data?.dashboard!=null){
            if(duePayment.body()?.data?.dashboard==true){

dashflag=218
                Log.i("dasshboard","true")
                            }
                            else{
                Log.i("dasshboard","true")
                dashflag=219
            }
            }
                     // For example, a 200 response with success false, message "Limit exceeded"
                     // and dashboard true posts RechargeError("Limit exceeded", "200", 218).
                     val error = RechargeError(duePayment!!.body()!!.message,duePayment.raw().code.toString(),dashflag)
                            errorMessageDuePayment.postValue(error)

        }
        catch (e:Exception){
                     // Reached when the body or its message cannot be read; the flag is then fixed
                     // at 219.
                     val error = RechargeError("Internal server error",duePayment.raw().code.toString(),219)

                            errorMessageDuePayment.postValue(error)


        }

                    }

                }

                else {

                    // On 422 the server message is taken from the JSON error body, falling back to
                    // "" as in getDueInvoice, and the flag is always 219.
                    if (duePayment.raw().code == 422) {
                        var jObjError = JSONObject()
                        try {
                            jObjError = JSONObject(duePayment.errorBody()!!.string())
                        } catch (e: Exception) {
                        }
                        val message: String = try {
                            jObjError.getString("message")
                        } catch (e: Exception) {
                            ""
                        }
                        var message_short = "0"
                        try {
                            message_short = duePayment.raw().code.toString()
                        } catch (e: Exception) {
                        }
                        var code = "0"
                        try {
                            code = duePayment.raw().code.toString()
                        } catch (_: Exception) {
                        }

                        val error = RechargeError(message, code,219)
                        errorMessageDuePayment.postValue(error)
                    }
                    else {

                        // Every other failing status posts a generic message, its status code and
                        // flag 219.
                        val error = RechargeError("Internal server error", duePayment.raw().code.toString(),219)
                        errorMessageDuePayment.postValue(error)

                    }

                }
            }
        }

    }

    /**
     * Like getDuePayment, this runs outside viewModelScope. Its errors go to errorDuePayLive, the
     * same LiveData that getDueInvoice uses.
     */
    fun getMFSSelection(mfsSelectionRequest: MfsSelectionRequest) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val mfsSelection =repository_new.mfsSelection(mfsSelectionRequest)



            withContext(Dispatchers.Main) {
                if (mfsSelection.raw().isSuccessful) {

                    // On any 2xx status the body is published without checking a success flag, so
                    // a null body is emitted to mfsSelect as null.
                    _mfsSelect.emit(mfsSelection.body())
                    mfsSelectMutableLive.postValue(mfsSelection.body())

                }
                else if(mfsSelection.raw().code==422){
                        // A 422 body is parsed the same way as in the other requests: an
                        // unreadable body or a missing "message" key gives "".
                        var jObjError = JSONObject()
                        try {
                            jObjError = JSONObject(mfsSelection.errorBody()!!.string())
                        } catch (e: Exception) {
                        }
                        val message: String = try {
                            jObjError.getString("message")
                        } catch (e: Exception) {
                            ""
                        }
                        var message_short = "0"
                        try {
                            message_short = mfsSelection.raw().code.toString()
                        } catch (e: Exception) {
                        }

                    var code = "0"
                    try {
                        code = mfsSelection.raw().code.toString()
                    } catch (_: Exception) {
                    }





                    // For example, 422 with {"message":"Invalid channel"} posts
                    // errorResponseBody("Invalid channel", "422").
                    val error = errorResponseBody(message, code)
                    errorDuePayLive.postValue(error)

                }
                else {

                    // Every other failing status posts a generic message with its status code.
                    val error = errorResponseBody("Internal server error",mfsSelection.raw().code.toString())
                    errorDuePayLive.postValue(error)

                }

            }
        }
    }


}
