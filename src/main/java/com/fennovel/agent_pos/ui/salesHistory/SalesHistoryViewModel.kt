/*
 * Fetches card sales history, paged sales history, a money receipt and the user manual through the
 * repository, each in a coroutine on the IO dispatcher that switches to Main to route the outcome.
 * A successful body whose success flag is true goes to a LiveData, or to a StateFlow for the user
 * manual. A false flag, or an HTTP 422 message, becomes a string in responseCode. Other non-2xx
 * results from the receipt and sales-history calls go to salesHistoryError instead. Thrown
 * exceptions reach exceptionHandler, and dataClear resets responseCode to "0" between messages.
 */
package com.fennovel.agent_pos.ui.salesHistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennovel.agent_pos.data.models.CardWithSalesHistoryRequest
import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse
import com.fennovel.agent_pos.data.models.salesHistory.SalesHistoryResponse
import com.fennovel.agent_pos.data.models.user_manual.UserManualResponse
import com.fennovel.agent_pos.repository.AppRepository_new
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SalesHistoryViewModel(private val repository_new: AppRepository_new) : ViewModel() {
    /**
     * The previous job is never cancelled before being overwritten, so two overlapping requests
     * can both run and post their results.
     */
    var job: Job? = null
    /**
     * Any throwable escaping a launch below, such as a network failure or a null body hit by !!,
     * ends here, also one whose localizedMessage is null.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError(throwable.localizedMessage.orEmpty())
    }
    var globalErrorMutLiveData = MutableLiveData<errorResponseBody>()
    /**
     * Posts a fixed body with text "Internal server error" and code "500" for every throwable;
     * postValue allows this from the handler's thread.
     */
    private fun onError(message: String) {
        val f = errorResponseBody(
            "Internal server error",
            "500"
        )
        globalErrorMutLiveData.postValue(f)

    }
    /**
     * Shared by getCardWithSalesHistory and getSalesHistory, so an observer cannot tell which
     * request produced the current value.
     */
    val salesHistoryMutableLive = MutableLiveData<SalesHistoryResponse>()
    val moneyReceiptPaymentResponse = MutableLiveData<PaymentResponse>()
    /**
     * Stays null until getUserManual gets a 2xx body whose success flag is true.
     */
    private val _userManualResponse = MutableStateFlow<UserManualResponse?>(null)
    var userManualResponse: StateFlow<UserManualResponse?> = _userManualResponse.asStateFlow()
    /**
     * "0" is the idle value that dataClear restores. A StateFlow drops a value equal to its
     * current one, so the same message emitted twice notifies collectors only once unless
     * dataClear runs in between.
     */
    private val _responseCode = MutableStateFlow("0")
    var responseCode: StateFlow<String> = _responseCode
    /**
     * Filled only by getMoneyReceipt and getSalesHistory for non-2xx responses.
     */
    var salesHistoryError = MutableLiveData<errorResponseBody>()

    fun getCardWithSalesHistory(cardWithSalesHistoryRequest: CardWithSalesHistoryRequest) {
        // The scope is tied to the ViewModel, so clearing the ViewModel cancels it. Each call
        // replaces job, so job only refers to the most recent
        // request.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = repository_new.CardWithSalesHistory(cardWithSalesHistoryRequest)
            // Everything below runs on the main thread, so emit and direct value writes are made
            // from there.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    // The comparison with true sends both false and null to the else branch.
                    // body()!! throws on a 2xx response with no body, which reaches
                    // exceptionHandler.
                    if (response.body()!!.success == true) {
                        salesHistoryMutableLive.postValue(response.body())
                    } else {
                        try {
                            // A null message becomes the string "null" through toString, so
                            // collectors receive "null" rather than a fallback.
                            _responseCode.emit(response.body()!!.message.toString())
                        } catch (e: Exception) {
                            _responseCode.emit("Internal server error")
                        }
                    }
                } else {
                    if (response.code() == 422) { // validation error
                        // Starts as an empty object so a missing or non-JSON error body still
                        // leaves something to query. getString on it then throws and message falls
                        // back to "".
                        var jObjError: JSONObject = JSONObject()
                        try {
                            jObjError = JSONObject(response.errorBody()!!.string())

                        } catch (e: Exception) {
                        }
                        val message = try {
                            jObjError.getString("message")
                        } catch (e: java.lang.Exception) {
                            ""
                        }
                        // An empty message equal to the current value produces no new emission.
                        _responseCode.emit(message)
                    } else { // internal server error
                        // Covers every non-2xx code other than 422, for example 404 or 503.
                        _responseCode.emit("Internal server error")

                    }
                }
            }
        }
    }

    fun getMoneyReceipt(paymentId: String) {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = repository_new.getMoneyReceipt(paymentId)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    // success is read here as a plain Boolean, so no null check is made.
                    if (response.body()!!.success) {
                        moneyReceiptPaymentResponse.postValue(response.body())
                    } else {
                        try {
                            _responseCode.emit(response.body()!!.message.toString())
                        } catch (e: Exception) {
                            _responseCode.emit("Internal server error")
                        }
                    }
                } else {
                    // The fallback strings stay the same, but the error goes to salesHistoryError
                    // as a body with a status, not to responseCode.
                    when (response.code()) {
                        422 -> {
                            // validation error
                            var jObjError: JSONObject = JSONObject()
                            try {
                                jObjError = JSONObject(response.errorBody()!!.string())
                            } catch (e: Exception) {
                            }
                            var status = ""
                            var message = ""
                            try {
                                // Whatever this reads is replaced by the HTTP code a few lines
                                // down. An error body of {"success":false,"message":"Invalid id"}
                                // therefore yields errorResponseBody("Invalid id", "422").
                                status = jObjError.getString("success")
                            } catch (e: java.lang.Exception) {
                            }
                            try {
                                message = jObjError.getString("message")
                            } catch (e: java.lang.Exception) {
                            }
                            try {
                                status = response.code().toString()
                            } catch (e: java.lang.Exception) {
                            }
                            // With no usable error body, both reads fail and this becomes
                            // errorResponseBody("", "422").
                            val f = errorResponseBody(message, status)
                            salesHistoryError.postValue(f)
                        }
                        else -> {
                            val f =
                                errorResponseBody("Internal server error", response.code().toString())
                            salesHistoryError.postValue(f)

                        }
                    }

                }
            }
        }
    }

    fun getSalesHistory(
        nextPage: String,
        perPage: String,
        start_time: String,
        end_time: String,
        channelId: String
    ) {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // The page, size, time range and channel strings are passed unchanged. Results land in
            // salesHistoryMutableLive, replacing any card sales history posted earlier.
            val response = repository_new.salesHistory(nextPage, perPage, start_time, end_time,channelId)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()!!.success == true) {
                        salesHistoryMutableLive.postValue(response.body())
                    } else {
                        try {
                            _responseCode.emit(response.body()!!.message.toString())
                        } catch (e: Exception) {
                            _responseCode.emit("Internal server error")
                        }
                    }
                } else {
                    // The same mapping as getMoneyReceipt: 422 keeps the server's message with
                    // status "422", and other codes get the fixed text with their own code.
                    when (response.code()) {
                        422 -> {
                            // validation error
                            var jObjError: JSONObject = JSONObject()
                            try {
                                jObjError = JSONObject(response.errorBody()!!.string())
                            } catch (e: Exception) {
                            }
                            var status = ""
                            var message = ""
                            try {
                                status = jObjError.getString("success")
                            } catch (e: java.lang.Exception) {
                            }
                            try {
                                message = jObjError.getString("message")
                            } catch (e: java.lang.Exception) {
                            }
                            try {
                                status = response.code().toString()
                            } catch (e: java.lang.Exception) {
                            }
                            val f = errorResponseBody(message, status)
                            salesHistoryError.postValue(f)
                        }
                        else -> {
                            val f =
                                errorResponseBody("Internal server error", response.code().toString())
                            salesHistoryError.postValue(f)

                        }
                    }

                }
            }
        }
    }

    fun getUserManual() {
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = repository_new.userManual()
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()!!.success) {
                        // Set directly instead of emitted, which is allowed because this runs on
                        // the main thread.
                        _userManualResponse.value = response.body()
                    } else {
                        // No try surrounds this, and a null message is stored as the string
                        // "null".
                        _responseCode.value = response.body()!!.message.toString()
                    }
                } else {
                    when (response.code()) {
                        422 -> {
                            // validation error
                            var jObjError = JSONObject()
                            try {
                                // errorBody can only be read once, so its string is parsed here
                                // and not re-read later.
                                jObjError = JSONObject(response.errorBody()!!.string())
                            } catch (_: Exception) {
                            }
                            val message = try {
                                jObjError.getString("message")
                            } catch (e: Exception) {
                                ""
                            }
                            _responseCode.emit(message)
                        }
                        else -> {
                            _responseCode.emit("Internal server error")
                        }
                    }
                }
            }
        }
    }
    /**
     * Call after a message has been handled, so the next identical message counts as a change and
     * reaches collectors. It does not touch userManualResponse or the LiveData fields.
     */
    fun dataClear(){
        _responseCode.value="0"
    }
}
