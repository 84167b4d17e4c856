/*
 * Runs customer search, customer details, history log, card add, card delete, card list and
 * support requests against AppRepository_new on the IO dispatcher, then publishes each outcome on
 * the main dispatcher. Each request method launches a new CoroutineScope built from
 * Dispatchers.IO, the shared exceptionHandler and parentJob, and branches on the Retrofit
 * Response. In most methods a 2xx reply whose body has success true goes to a StateFlow and/or
 * LiveData. Other outcomes go to an error channel, carrying either the message from a 422 JSON
 * body or a fixed text. Several methods share the responseCode and responseCodeCardList channels,
 * dataClear resets part of the state between uses, and onCleared cancels parentJob to stop
 * outstanding requests.
 */
package com.fennovel.agent_pos.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fennovel.agent_pos.data.models.cardDelet.CardDeleteResponse
import com.fennovel.agent_pos.data.models.cardInitilizeResponse.CardinitializationResponse
import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse
import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.request.CardAddDeleteRequest
import com.fennovel.agent_pos.data.models.request.SupportRequest
import com.fennovel.agent_pos.data.models.response.customerList.CustomerListResponse
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse
import com.fennovel.agent_pos.repository.AppRepository_new

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.json.JSONObject

class SearchCustomerViewModel(private val repository_new: AppRepository_new) :
    ViewModel() {

    /**
     * Receives the fixed error body from onError whenever a launched request throws, for example
     * when the repository call itself fails; screens observe it for failures that never reach the
     * status branches.
     */
    var globalErrorMutLiveData = MutableLiveData<errorResponseBody>()


    /**
     * Catches any exception thrown in the launched coroutines, including the NullPointerException
     * from response.body()!! when a 2xx reply has no body. An error is posted even when the
     * exception's localizedMessage is null.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        onError(exception.localizedMessage ?: exception.toString())
    }

    /**
     * The message argument does not appear in the posted value, so every caught exception surfaces
     * as the same text with code 500. postValue is used because the handler may run off the main
     * thread.
     */
    private fun onError(message: String) {
        globalErrorMutLiveData.postValue(
            errorResponseBody(
                "Internal server error",
                "500"
            )
        )
    }


    /*------------------------------------------- Support Request Start -----------------------------------------------------------------------*/

    private val _supportResponse = MutableStateFlow<PaymentResponse?>(null)
    var supportErrorResponse = MutableLiveData<errorResponseBody>()
    var supportResponse = _supportResponse.asStateFlow()
    /**
     * Set by getSupportResponse to the body of any 2xx reply without checking a success flag, so
     * it can receive null.
     */
    val supportResponseLiveData = MutableLiveData<PaymentResponse?>()
    /**
     * Posted together with _customerDetailsResponse by getCustomerDetailsRequest, so the same
     * details can be observed as LiveData or as a StateFlow.
     */
    var customerDetailsResponseLive = MutableLiveData<CustomerDetailsResponse?>()

    /*------------------------------------------- Support Request End -----------------------------------------------------------------------*/

    /*------------------------------------------- Customer Details Start -----------------------------------------------------------------------*/
    internal val _customerDetailsResponse = MutableStateFlow<CustomerDetailsResponse?>(null)
    var customerDetailsResponse = _customerDetailsResponse.asStateFlow()
    /**
     * Filled by getHourLogRequest from the same repository.customerList call that feeds the
     * details. Because it is a separate flow, an hour-log result does not replace
     * _customerDetailsResponse.
     */
    internal val _historyLog = MutableStateFlow<CustomerDetailsResponse?>(null)
    var historyLog = _historyLog.asStateFlow()
    /**
     * LiveData twin of _historyLog, posted with the same body.
     */
    val rechargeHistoryMutableLive = MutableLiveData<CustomerDetailsResponse?>()

    /*------------------------------------------- Customer Details End -----------------------------------------------------------------------*/

    /*------------------------------------------- Customer List Start -----------------------------------------------------------------------*/
    var _customerListResponse = MutableStateFlow<CustomerListResponse?>(null)
    var customerListResponse = _customerListResponse.asStateFlow()
    /**
     * Posted with the same body that getCustomerListRequest emits to _customerListResponse.
     */
    val searchMutableLive = MutableLiveData<CustomerListResponse?>()
    /*------------------------------------------- Customer List End -----------------------------------------------------------------------*/

    /*------------------------------------------- Card List Start -----------------------------------------------------------------------*/

    var _cardListResponse = MutableStateFlow<CustomerListResponse?>(null)
    /**
     * dataClear never resets _cardListResponse, so the last card list stays visible here until the
     * next successful load.
     */
    var cardListResponse = _cardListResponse.asStateFlow()
    /*------------------------------------------- Card List End -----------------------------------------------------------------------*/

    /*------------------------------------------- Card Add Start -----------------------------------------------------------------------*/

    fun getCardAdd(cardAddDeleteRequest: CardAddDeleteRequest) {
        // Card add splits its failures three ways. A 2xx reply with success false sets
        // _responseCodeAC to the body message, a 422 emits the parsed JSON message, and any other
        // status emits a fixed text. None of these reach responseCodeCD or responseCodeCardList.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + parentJob).launch {
            val response = repository_new.addCard_initialization( cardAddDeleteRequest)
            // The network call above ran on IO; the flow and LiveData updates below run on the
            // main dispatcher.
            withContext(Dispatchers.Main) {
                // isSuccessful is true only for HTTP 200 to 299, and in that branch the body is
                // dereferenced with !!.
                if (response.raw().isSuccessful) {
                    if (response.body()!!.success) {

                        cdd_card_initialization.postValue(null)
                        // The body goes to both the LiveData and the StateFlow; observers of
                        // either see the same response object.
                        cdd_card_initialization.postValue(response.body())
                        // A StateFlow drops a value equal to its current one, so an identical
                        // repeat response is not redelivered to collectors unless dataClear has
                        // first reset the flow to null.
                        _cardInitilaization.emit(response.body())

                    } else {
                        try {
                            // A null message sets the flow to null. Setting the same message twice
                            // in a row does not notify collectors a second time.
                            _responseCodeAC.value = response.body()?.message
                        } catch (e: Exception) {
                            _responseCodeAC.value = "Internal server error"
                        }
                    }
                }
                else if (response.raw().code == 422) {
                    // If errorBody() is null or not a JSON object, the parse falls back to an
                    // empty object, and the next step then yields an empty message.
                    val jObjError: JSONObject = try {
                        JSONObject(response.errorBody()!!.string())
                    } catch (e: Exception) {
                        JSONObject()
                    }

                    val message = try {
                        // getString throws when the key is missing, which gives an empty string.
                        // For example, a body of {"message":"x"} emits x, while {} emits an empty
                        // string.
                        jObjError.getString("message")
                    } catch (e: Exception) {
                        ""
                    }

                    _responseCodeAC.emit(message)

                }
                else{
                    // Any other non-2xx status, such as 401 or 500, emits the same text, and the
                    // status code is not kept.
                    _responseCodeAC.emit("Internal server error")
                }
            }
        }
    }
    /*------------------------------------------- Card Add End -----------------------------------------------------------------------*/

    val responseCodeCD = MutableLiveData<String?>()

    /**
     * Written only by getCardAdd and cleared by dataClear; it holds the latest successful card
     * initialization.
     */
    var cdd_card_initialization = MutableLiveData<CardinitializationResponse?>()

    /**
     * Public and mutable, so callers outside this class can also replace the value that
     * cardInitilaization exposes.
     */
    var _cardInitilaization = MutableStateFlow<CardinitializationResponse?>(null)
    var cardInitilaization = _cardInitilaization.asStateFlow()


    /*------------------------------------------- Delete Card Start -----------------------------------------------------------------------*/

    var _cardDelete = MutableStateFlow<CardDeleteResponse?>(null)
    var cardDelete = _cardDelete.asStateFlow()
    /**
     * Receives the parsed message for a 422 and a fixed text for other non-2xx statuses. A 2xx
     * reply whose success is not true goes to responseCodeCD instead.
     */
    val cardDeleteLiveData = MutableLiveData<String>()


    fun getCardDelete(cardAddDeleteRequest: CardAddDeleteRequest) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + parentJob).launch {
            val response = repository_new.card_delete( cardAddDeleteRequest)
            withContext(Dispatchers.Main) {
                if (response.raw().isSuccessful) {
                    // Only an explicit true publishes to _cardDelete; any other value takes the
                    // responseCodeCD branch.
                    if (response.body()!!.success == true) {

                        _cardDelete.emit(response.body())

                    } else {
                        try {
                            responseCodeCD.postValue(response.body()?.message)
                        } catch (e: Exception) {
                            responseCodeCD.postValue("Internal server error")
                        }
                    }
                }else if (response.raw().code == 422) {

                    val jObjError: JSONObject = try {
                        JSONObject(response.errorBody()!!.string())
                    } catch (e: Exception) {
                        JSONObject()
                    }

                    val message = try {
                        jObjError.getString("message")
                    } catch (e: Exception) {
                        ""
                    }
                    // Parsed the same way as in getCardAdd: {"message":"x"} posts x, and a missing
                    // or unreadable body posts an empty string.
                    cardDeleteLiveData.postValue(message)

                }else{
                    cardDeleteLiveData.postValue("Internal server error")
                }
            }
        }
    }

    /*------------------------------------------- Delete Card End -----------------------------------------------------------------------*/


    val responseCode = MutableLiveData<String?>()
    /**
     * Shared error channel for getCardListRequest, getCustomerListRequest and getSupportResponse.
     * Its observer can tell the sources apart only by the message and code carried in each body.
     */
    val responseCodeCardList = MutableLiveData<errorResponseBody>()


    fun getCardListRequest(loginUserId: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + parentJob).launch {
            val response = repository_new.cardList(loginUserId)
            withContext(Dispatchers.Main) {
                if (response.raw().isSuccessful) {
                    // A success value that is not true goes to responseCodeCardList, not to
                    // _cardListResponse.
                    if (response.body()!!.success == true) {

                        _cardListResponse.emit(response.body())
                    } else {

                        try {
                            // This branch is reached only after a 2xx status, so the code carried
                            // is that status, for example "200", paired with the fixed text.
                            val errorCode = response.raw().code.toString()

                            responseCodeCardList.postValue(
                                errorResponseBody(
                                    "Internal server error",
                                    errorCode
                                )
                            )
                        } catch (e: java.lang.Exception) {
                            val errorCode = response.raw().code.toString()

                            responseCodeCardList.postValue(
                                errorResponseBody(
                                    "Internal server error",
                                    errorCode
                                )
                            )
                        }
                    }
                }
                else if (response.raw().code == 422) {
                    val jObjError: JSONObject = try {
                        JSONObject(response.errorBody()!!.string())
                    } catch (e: Exception) {
                        JSONObject()
                    }


                    val success = try {
                        jObjError.getString("success")

                    } catch (e: Exception) {

                    }

                    val message = try {
                        jObjError.getString("message")
                    } catch (e: Exception) {
                        ""
                    }

                    val errorCode = try {
                        response.raw().code.toString()
                    } catch (e: java.lang.Exception) {
                        ""
                    }
                    // For a 422 the message comes from the JSON body and the code is "422"; for
                    // example, {"message":"x"} posts errorResponseBody("x", "422").
                    responseCodeCardList.postValue(
                        errorResponseBody(
                            message,
                            errorCode ))



                } else {

                    // Other statuses keep their number; a 500 posts ("Internal server error",
                    // "500").
                    val errorCode = response.raw().code.toString()

                    responseCodeCardList.postValue(
                        errorResponseBody(
                            "Internal server error",
                            errorCode
                        )
                    )
                }
            }
        }
    }

    /**
     * Reassigned by every request method, so it refers only to the most recently launched request,
     * while earlier ones keep running under parentJob.
     */
    var job: Job? = null

    /**
     * A SupervisorJob, so one request failing does not cancel the others or the parent. Every
     * per-call scope shares it, which lets a single cancel stop them all.
     */
    private val parentJob = SupervisorJob()

    override fun onCleared() {
        super.onCleared()
        // Cancelling parentJob cancels every in-flight request launched by this ViewModel, since
        // none of them use viewModelScope.
        parentJob.cancel()
    }

    /*------------------------------------------- Customer Details Start -----------------------------------------------------------------------*/

    fun getCustomerDetailsRequest(
        customerCode: String,
        daily_start_date: String,
        daily_end_date: String,
        hourly_start_date: String,
        hourly_end_date: String,
        transaction_start_date: String,
        transaction_end_date: String
    ) {
        // The code and six date strings go unchanged, in this order, to repository.customerList.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + parentJob).launch {
            val response =
                repository_new.customerList(
                    customerCode, daily_start_date, daily_end_date,
                    hourly_start_date, hourly_end_date, transaction_start_date, transaction_end_date,
                )
            withContext(Dispatchers.Main) {
                if (response.raw().isSuccessful) {
                    if (response.body()!!.success == true) {
                        _customerDetailsResponse.emit(response.body())
                        // Both channels receive the body, matching the two fields declared for
                        // customer details.
                        customerDetailsResponseLive.postValue(response.body())
                    } else {
                        try {
                            // Calling toString() on a null message yields the text "null", so
                            // responseCode then gets that string rather than null.
                            responseCode.postValue(response.body()?.message.toString())
                        } catch (e: Exception) {
                            responseCode.postValue("Internal server error")
                        }
                    }
                } else if (response.raw().code == 422 || response.raw().code == 404) {
                    val jObjError: JSONObject = try {
                        JSONObject(response.errorBody()!!.string())
                    } catch (e: Exception) {
                        JSONObject()
                    }

                    val message = try {
                        jObjError.getString("message")
                    } catch (e: Exception) {
                        ""
                    }

                    val errorCode = try {
                        response.raw().code.toString()
                    } catch (e: java.lang.Exception) {
                        ""
                    }
                    // Only the message is posted to responseCode, so the HTTP status is not passed
                    // on.
                    responseCode.postValue(message)
                } else {
                    responseCode.postValue("Internal server error")
                }
            }
        }
    }
    /*------------------------------------------- Customer Details End -----------------------------------------------------------------------*/

    /*------------------------------------------- Customer List or Search Button Start -----------------------------------------------------------------------*/

    fun getCustomerListRequest(
        prepaidCode: String,
        customerCode: String,
        cardNo: String,
        mobileNumber: String,
        meter_serial_no: String
    ) {
        // The five search criteria are passed unchanged to repository.customerListResponse.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + parentJob).launch {
            val response =
                repository_new.customerListResponse(
                    prepaidCode, customerCode, cardNo, mobileNumber,meter_serial_no)
            withContext(Dispatchers.Main) {
                if (response.raw().isSuccessful) {
                    if (response.body()!!.success == true) {
                        // The result goes to both the StateFlow and searchMutableLive.
                        _customerListResponse.emit(response.body())
                        searchMutableLive.postValue(response.body())
                    } else {

                        try {
                            val errorCode = response.raw().code.toString()

                            // A 2xx reply with success not true posts the text "error" with the
                            // 2xx code, for example ("error", "200").
                            responseCodeCardList.postValue(
                                errorResponseBody(
                                    "error",
                                    errorCode
                                )
                            )
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
                else if (response.raw().code == 422) {
                    val jObjError: JSONObject = try {
                        JSONObject(response.errorBody()!!.string())
                    } catch (e: Exception) {
                        JSONObject()
                    }
                    val message = try {
                        jObjError.getString("message")
                    } catch (e: Exception) {
                        ""
                    }

                    val errorCode = try {
                        response.raw().code.toString()
                    } catch (e: java.lang.Exception) {
                        "0"
                    }
                    try {
                        // A 422 posts the JSON message with the code "422", or an empty message
                        // when the body has none.
                        responseCodeCardList.postValue(
                            errorResponseBody(
                                message,
                                response.raw().code.toString()
                            )
                        )
                    } catch (e: java.lang.Exception) {
                    }
                }
                else {
                    val errorCode = response.raw().code.toString()

                    // Any other status posts the fixed text with its own code, for example
                    // ("Internal server error", "503").
                    responseCodeCardList.postValue(
                        errorResponseBody(
                            "Internal server error",
                            errorCode
                        )
                    )

                }
            }
        }
    }

    /*------------------------------------------- Customer List or Search Button End  -----------------------------------------------------------------------*/

    /*------------------------------------------- Hourly Button Start -----------------------------------------------------------------------*/

    fun getHourLogRequest(
        token: String,
        customerCode: String,
        daily_start_date: String,
        daily_end_date: String,
        hourly_start_date: String,
        hourly_end_date: String,
        transaction_start_date: String,
        transaction_end_date: String
    ) {
        // Makes the same repository.customerList call as getCustomerDetailsRequest with the same
        // seven strings, but publishes the result to the history fields.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + parentJob).launch {
            val response =
                repository_new.customerList(
                    customerCode, daily_start_date, daily_end_date,
                    hourly_start_date, hourly_end_date, transaction_start_date, transaction_end_date,
                )
            withContext(Dispatchers.Main) {
                if (response.raw().isSuccessful) {
                    if (response.body()!!.success == true) {
                        _historyLog.emit(response.body())
                        rechargeHistoryMutableLive.postValue(response.body())
                    } else {
                        try {
                            // The failure text goes to responseCode, which
                            // getCustomerDetailsRequest also writes, so a screen observing it sees
                            // errors from both requests.
                            responseCode.postValue(response.body()?.message)
                        } catch (e: Exception) {
                            responseCode.postValue("Internal server error")
                        }
                    }
                } else if (response.raw().code == 422) {
                    // Only a 422 is parsed here; 404 and every other status fall to the fixed text
                    // below.
                    val jObjError: JSONObject = try {
                        JSONObject(response.errorBody()!!.string())
                    } catch (e: Exception) {
                        JSONObject()
                    }

                    val success = try {
                        jObjError.getString("success")

                    } catch (e: Exception) {

                    }

                    val message = try {
                        jObjError.getString("message")
                    } catch (e: Exception) {
                        ""
                    }

                    val errorCode = try {
                        response.raw().code.toString()
                    } catch (e: java.lang.Exception) {
                        ""
                    }
                    responseCode.postValue(message)
                } else {
                    responseCode.postValue("Internal server error")
                }
            }
        }
    }

    /*------------------------------------------- Hourly Button End -----------------------------------------------------------------------*/


    var _responseCodeAC = MutableStateFlow<String?>("0")
    /**
     * Starts at "0", and getCardAdd writes to it. Because it is a StateFlow, a repeat of the same
     * message is not redelivered.
     */
    var responseCodeAC: StateFlow<String?> = _responseCodeAC

    /**
     * Private; it is changed only by getStatusChange and dataClear, and dataClear returns it to
     * its initial "0".
     */
    private val _nfcDataRead = MutableStateFlow<String?>("0")

    /**
     * Holds "0" after dataClear; otherwise it holds the last string passed to getStatusChange.
     */
    val nfcCardAdd = MutableLiveData<String>()

    /**
     * StateFlows are reset synchronously through value, while LiveData changes arrive later
     * through postValue. Resetting the flows to null lets a later response equal to the previous
     * one reach collectors again. _historyLog, _cardListResponse, _responseCodeAC and every error
     * LiveData except responseCode are left untouched.
     */
    fun dataClear() {
        cdd_card_initialization.postValue(null)
        _nfcDataRead.value = "0"
        nfcCardAdd.postValue("0")
        _customerListResponse.value = null
        _cardDelete.value =null
        _cardInitilaization.value =null
        _customerDetailsResponse.value =null
        responseCode.postValue(null)
    }


    // Mutable LiveData for nfcCardAdd
    fun getStatusChange(string: String) {
        // Sets the private flow and the public LiveData to the same string, so the two stay in
        // step.
        _nfcDataRead.value = string
        nfcCardAdd.postValue(string)
    }



    /*------------------------------------------- Support Request Start -----------------------------------------------------------------------*/
    fun getSupportResponse(supportRequest: SupportRequest) {
        // The support request is passed straight to the repository; its result and errors go to
        // supportResponseLiveData and responseCodeCardList.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler + parentJob).launch {
            val response =
                repository_new.supportRequest(supportRequest)
            withContext(Dispatchers.Main) {

                if (response.raw().isSuccessful) {
                    // Any 2xx reply is posted as it is, with no success check and no !!, so a
                    // missing body posts null.
                    supportResponseLiveData.postValue(response.body())


                } else {

                    // Both 422 and 404 are parsed for a JSON message, as in
                    // getCustomerDetailsRequest.
                    if (response.raw().code == 422 || response.raw().code == 404) {

                        val jObjError: JSONObject = try {
                            JSONObject(response.errorBody()!!.string())
                        } catch (e: Exception) {
                            JSONObject()
                        }
                        val success = try {
                            jObjError.getString("success")

                        } catch (e: Exception) {

                        }

                        val message = try {
                            jObjError.getString("message")
                        } catch (e: Exception) {
                            ""
                        }

                        val errorCode = try {
                            response.raw().code.toString()
                        } catch (e: java.lang.Exception) {

                        }

                        // For example, a 404 with {"message":"x"} posts ("x", "404"); a body
                        // without a message posts an empty text with the status code.
                        responseCodeCardList.postValue(
                            errorResponseBody(
                                message,
                                response.raw().code.toString()
                            )
                        )

                    }
                    else {

                        val errorCode = response.raw().code.toString()
                        // Any other non-2xx status posts the fixed text together with its own
                        // status code.
                        responseCodeCardList.postValue(
                            errorResponseBody(
                                "Internal server error",
                                errorCode
                            )
                        )
                    }
                }

            }

        }
    }

    /*------------------------------------------- Support Request End  -----------------------------------------------------------------------*/
}
