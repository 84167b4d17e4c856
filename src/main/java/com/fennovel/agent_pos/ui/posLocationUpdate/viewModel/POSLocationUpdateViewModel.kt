/*
 * Sends a POS location update on an IO coroutine and reports the outcome through fields the screen
 * observes. A body with success true goes to posLocationUpdateMutableLiveData. A body with success
 * false puts the server message into both _responseCode and locationUpdateError. Non-2xx responses
 * become an errorResponseBody in mError, and exceptions reach mError through exceptionHandler.
 * Because a StateFlow skips values equal to its current one, dataClear must reset responseCode to
 * "0" before a repeated identical message can be observed again.
 */
package com.fennovel.agent_pos.ui.posLocationUpdate.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.geoLocation.posCurrentLocation.POSCurrentLocationResponse
import com.fennovel.agent_pos.data.models.request.POSStationCurrentLocationRequest
import com.fennovel.agent_pos.repository.AppRepository_new
import com.fennovel.agent_pos.repository.geoLocation.meterCurrentLocation.MeterCurrentLocationRepository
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

class POSLocationUpdateViewModel(private var meterCurrentLocationRepository: MeterCurrentLocationRepository, private var dispatcher: DispatcherProvider,
    private val repository_new: AppRepository_new
) : ViewModel() {

    /**
     * Holds the coroutine from the latest request; each call to getMeterCurrentLocationRequest
     * replaces it.
     */
    var job: Job? = null

    val locationUpdateError = MutableLiveData<String>()
    private fun onError(message: String) {
        // A failed request (no connection, no body) reaches the screen like a server error, so
        // its loader closes and the agent is told.
        mError.postValue(errorResponseBody("Internal server error", "500"))
    }
    /**
     * Catches any exception thrown inside the request coroutine, including a null body hit by the
     * !! reads, and turns it into the generic error.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError(throwable.localizedMessage.orEmpty())
    }


    val posLocationUpdateMutableLiveData = MutableLiveData<POSCurrentLocationResponse>()


    var mError = MutableLiveData<errorResponseBody>()
    private val _meterCurrentLocationResponse = MutableStateFlow<POSCurrentLocationResponse?>(null)
    var meterCurrentLocationResponse: StateFlow<POSCurrentLocationResponse?> =
        _meterCurrentLocationResponse.asStateFlow()


    /**
     * "0" means no server message is pending; dataClear writes it back.
     */
    internal val _responseCode = MutableStateFlow<String?>("0")
    var responseCode: StateFlow<String?> = _responseCode
    fun getMeterCurrentLocationRequest(posId: String, meterCurrentLocationRequest: POSStationCurrentLocationRequest) {
        // The network call runs on IO, and the result is handled on Main because emit and the
        // LiveData updates follow.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = repository_new.meterCurrentLocation(posId,meterCurrentLocationRequest)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()!!.success) {
                        posLocationUpdateMutableLiveData.postValue(response.body()!!)
                        Log.i("incomhistory", "success")
                    }else{
                        _responseCode.emit(response.body()!!.message.toString())
                        locationUpdateError.postValue(response.body()!!.message)
                        Log.i("incomhistory", "success")
                    }
                } else {
                    // For a 422 response the text comes from the error body. For example,
                    // {"message":"Invalid coordinates"} gives errorResponseBody("Invalid
                    // coordinates","422"). An unreadable body falls back to an empty JSONObject,
                    // so the message becomes "".
                    if (response.code() == 422) {
                        val jObjError = try {
                            JSONObject(response.errorBody()!!.string())
                        } catch (e: Exception) {
                            JSONObject()
                        }
                        val success = try {
                            jObjError.getString("success")
                        } catch (e: Exception) {
                            ""
                        }
                        val dataObj = try {
                            jObjError.getString("message")
                        } catch (e: Exception) {
                            ""
                        }
                        val message = errorResponseBody(dataObj,  try {
                            response.code().toString()
                        }catch (e:Exception){""}
                        )

                        mError.postValue(message)
                    } else {
                        // Any other failure code, such as 404 or 500, gets the fixed text with
                        // that code.
                        val message = errorResponseBody("Internal server error",response.code().toString())
                        mError.postValue(message)
                    }
                }
            }
        }
    }
    fun dataClear(){
        _responseCode.value = "0"
    }
}
