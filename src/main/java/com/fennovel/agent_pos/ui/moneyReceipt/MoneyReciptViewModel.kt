/*
 * Fetches money receipt data and printer status through repository_new and publishes each
 * successful body on its own StateFlow, while every failure becomes a text message on the shared
 * responseCode flow. Each fetch method launches a coroutine on the IO dispatcher in a fresh scope,
 * then switches to Main to publish the result.
 */
package com.fennovel.agent_pos.ui.moneyReceipt

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fennovel.agent_pos.data.models.printerResponse.PrinterResponse
import com.fennovel.agent_pos.data.models.request.PrinterRequest
import com.fennovel.agent_pos.data.models.response.printer.PrinterStatusResponse
import com.fennovel.agent_pos.repository.AppRepository_new
import com.fennovel.agent_pos.repository.PrinterRepository
import com.fennovel.agent_pos.repository.printer.PrinterStatusRepository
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

class MoneyReciptViewModel(
    private val printerRepository: PrinterRepository,
    private val printerStatusRepository: PrinterStatusRepository,
    private var dispatcher: DispatcherProvider,
    private val repository_new: AppRepository_new,
) : ViewModel() {

    /**
     * Holds the coroutine from the latest call to either fetch method, and each call overwrites
     * it.
     */
    var job: Job? = null

    /**
     * Exceptions thrown in the launched requests, including a null body reaching !!, end here
     * rather than crashing, and are reported on responseCode.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError(throwable.localizedMessage ?: throwable.toString())
    }

    private val _moneyReciptResponse = MutableStateFlow<PrinterResponse?>(null)
    var moneyReceiptResponse: StateFlow<PrinterResponse?> = _moneyReciptResponse.asStateFlow()

    private val _printerStatus = MutableStateFlow<PrinterStatusResponse?>(null)
    var printerStatus: StateFlow<PrinterStatusResponse?> = _printerStatus.asStateFlow()

    var paymentCaptureMutable = MutableLiveData<PrinterResponse>()
    /**
     * Starts at "0". It receives the server's message when success is false, "Internal server
     * error" on a non-2xx response, or an exception's message through onError. StateFlow ignores a
     * value equal to the current one, so the same error twice in a row reaches collectors only
     * once.
     */
    private val _responseCode = MutableStateFlow("0")
    var responseCode: StateFlow<String> = _responseCode

    private fun onError(s: String) {
        _responseCode.value = s
    }

    fun getMoneyReciptData(payment: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = repository_new.getMoneyReciptData(payment)

            // Results are published on Main. emit on a MutableStateFlow never suspends, so it acts
            // the same as assigning value.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val data = response.body()
                    // let does not guard against null here. A null body throws at !!, and
                    // exceptionHandler reports it on responseCode.
                    data.let {
                        if (it!!.success) {
                            _moneyReciptResponse.value = it
                        } else {
                            _responseCode.emit(data!!.message.toString())
                        }

                    }
                    Log.i(
                        "incomhistory",
                        "success"
                    )
                } else {
                    _responseCode.emit("Internal server error")
                }
            }
        }
    }





    /**
     * Follows the same steps as getMoneyReciptData but publishes to printerStatus. Both share
     * responseCode, so an error message alone does not show which request failed.
     */
    fun getPrinterStatusData(printerRequest: PrinterRequest) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = repository_new.getPrinterStatus(printerRequest)

            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val data = response.body()
                    data.let {
                        if (it!!.success) {
                            _printerStatus.value = it
                        } else {
                            _responseCode.emit(data!!.message.toString())
                        }

                    }
                } else {
                    _responseCode.emit("Internal server error")
                }
            }
        }
    }
}
