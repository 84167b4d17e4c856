/*
 * Sends two kinds of refund request, an initial refund and a refund capture, and turns each HTTP
 * result into LiveData for observers. Each call launches on a new IO scope, waits for the
 * repository response, then switches to the main dispatcher and sorts it into three cases: a 2xx
 * body, a 422 reply with a JSON error body, or any other status. Exceptions inside a launch, such
 * as a network failure or a null body, skip that sorting and reach the shared exception handler. A
 * separate StateFlow holds fixed refund figures set by dataSet.
 */
package com.fennovel.agent_pos.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fennovel.agent_pos.data.models.RefundResponseModel
import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.request.RefundRequest
import com.fennovel.agent_pos.data.models.response.refund.RefundResponse
import com.fennovel.agent_pos.repository.AppRepository_new
import com.fennovel.agent_pos.repository.refund.RefundRepository
import com.fennovel.agent_pos.utils.DispatcherProvider

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONObject

class RefundViewModel(
    private var dispatcher: DispatcherProvider,
    private var refundRepository: RefundRepository,
    private val repository_new: AppRepository_new
) : ViewModel() {
    /**
     * Holds only the latest launch; each call to either refund method replaces it without
     * cancelling the earlier one.
     */
    var job: Job? = null
    /**
     * Any throwable escaping a launch lands here, also one without a localized message.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError(throwable.localizedMessage.orEmpty())
    }
    var responseCodeMutableLive = MutableLiveData<errorResponseBody>()
    /**
     * Fed only by onError, so it signals a coroutine failure rather than a server reply; server
     * refusals go to refundError instead.
     */
    var globalErrorMutLiveData = MutableLiveData<errorResponseBody>()

    /**
     * Reports every escaped throwable with the same fixed text and code "500", so observers cannot
     * tell a timeout from a null-body crash.
     */
    private fun onError(message: String) {

        val errorResponseBodyModel = errorResponseBody(
            "Internal server error",
            "500"
        )
        globalErrorMutLiveData.postValue(errorResponseBodyModel)


    }

    private val _refundData = MutableStateFlow<RefundResponseModel?>(null)
    /**
     * The getter returns the mutable flow itself, so observers can also write to it.
     */
    val refundData: MutableStateFlow<RefundResponseModel?> get() = _refundData

    val initialRefundResponse = MutableLiveData<RefundResponse>()
    val refundCaptureResponse = MutableLiveData<RefundResponse>()
    /**
     * Receives business refusals and HTTP errors from both refund calls, so this LiveData alone
     * does not say which call failed.
     */
    var refundError = MutableLiveData<errorResponseBody>()

    fun getRefundCapture(refundRequest: RefundRequest) {

        // A fresh scope not tied to the ViewModel lifecycle, so the request keeps running after
        // the ViewModel is cleared; the handler catches whatever the response handling throws.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val x = repository_new.refundCapture(refundRequest)

            withContext(Dispatchers.Main) {


                // A 2xx status with a null body makes the !! throw, which ends in onError rather
                // than refundError.
                if (x.isSuccessful) {
                    if (x.body()!!.success) {
                        refundCaptureResponse.postValue(x.body()!!)

                    } else {

                        val errorMassage = x.body()!!.message.toString()
                        // The capture path takes the code from the body's own code field, whereas
                        // the initial refund uses the HTTP status, so a 200 reply with success
                        // false posts "200" there.
                        val errorCode = "${x.body()!!.code}"
                        val errorResponseBody =
                            errorResponseBody(errorMassage, errorCode)
                        refundError.postValue(errorResponseBody)


                    }

                } else if (x.code() == 422) {

                    var errorMassage = ""
                    var errorCode = ""
                    // If the error body is missing or not JSON, an empty object is used, so the
                    // message stays "" and only the code "422" is posted.
                    val jObjError = try {
                        JSONObject(x.errorBody()!!.string())
                    } catch (e: Exception) {
                        JSONObject()
                    }
                    try {
                        jObjError.getString("success")
                    } catch (_: Exception) {

                    }
                    try {
                        // Read in its own try so a body without "message" still yields the 422
                        // code with empty text.
                        errorMassage = jObjError.getString("message")
                    } catch (_: Exception) {

                    }
                    try {
                        errorCode = "${x.code()}"
                    } catch (_: Exception) {

                    }


                    val errorResponseBody =
                        errorResponseBody(errorMassage, errorCode)
                    refundError.postValue(errorResponseBody)


                } else {

                    // Any other status, such as 404, is posted with fixed text and the status
                    // number as its code, e.g. "404".
                    val errorResponseBody =
                        errorResponseBody("Internal server error", "${x.code()}")
                    refundError.postValue(errorResponseBody)


                }


            }


        }


    }


    fun getRefund_initial(refundRequest: RefundRequest) {

        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val x = repository_new.refund(refundRequest)

            withContext(Dispatchers.Main) {

                if (x.isSuccessful) {
                    if (x.body()!!.success) {
                        initialRefundResponse.postValue(x.body())

                    } else {

                        // Unlike the capture path, a null body here is caught locally and reported
                        // through refundError as "Internal server error" with the HTTP status, not
                        // through onError.
                        try {
                            val errorMassage = x.body()!!.message.toString()
                            val errorCode = "${x.code()}"

                            val errorResponseBody =
                                errorResponseBody(errorMassage, errorCode)
                            refundError.postValue(errorResponseBody)
                        } catch (e: Exception) {
                            val errorResponseBody =
                                errorResponseBody("Internal server error", "${x.code()}")
                            refundError.postValue(errorResponseBody)
                        }

                    }

                } else if (x.code() == 422) {

                    var errorMassage = ""
                    var errorCode = ""
                    val jObjError = try {
                        JSONObject(x.errorBody()!!.string())
                    } catch (e: Exception) {
                        JSONObject()
                    }
                    try {
                        jObjError.getString("success")
                    } catch (_: Exception) {

                    }
                    try {
                        errorMassage = jObjError.getString("message")
                    } catch (_: Exception) {

                    }
                    try {
                        errorCode = "${x.code()}"
                    } catch (_: Exception) {

                    }


                    val errorResponseBody =
                        errorResponseBody(errorMassage, errorCode)
                    refundError.postValue(errorResponseBody)


                } else {

                    val errorResponseBody =
                        errorResponseBody("Internal server error", "${x.code()}")
                    refundError.postValue(errorResponseBody)


                }


            }


        }


    }

    /**
     * Fills refundData with fixed figures instead of a server reply; current collectors see them
     * at once because a StateFlow replays its latest value.
     */
    fun dataSet() {
        val mockData = RefundResponseModel(
            "115445114444",
            "1154451144445455458",
            14.05,
            0.0,
            11.15,
            25.20
        )
        _refundData.value = mockData
    }

    /**
     * Starts at "0" and is exposed read-only through responseCode.
     */
    private val _responseCode = MutableStateFlow("0")
    var responseCode: StateFlow<String> = _responseCode
    fun statusCheck(cardNumber: String, cardStatus: String) {
    }

}
