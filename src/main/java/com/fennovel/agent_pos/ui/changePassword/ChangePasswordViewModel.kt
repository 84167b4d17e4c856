/*
 * Sends a password-change request through the repository on a background coroutine and turns the
 * reply into observable state for the screen. Either request method cancels the shared job, calls
 * the repository on the IO dispatcher, then on the main dispatcher sorts the reply by outcome: a
 * body with success true goes to changePasswordNew, while a 422 status, another error status or a
 * thrown exception ends as a string in changePasswordError. A success-false message also goes into
 * responseCode, which clera resets to "0".
 */
package com.fennovel.agent_pos.ui.changePassword

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fennovel.agent_pos.data.models.request.ChangePasswordRequest
import com.fennovel.agent_pos.data.models.response.changePassword.ChangePasswordResponse
import com.fennovel.agent_pos.repository.AppRepository_new
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class ChangePasswordViewModel(private val repository_new: AppRepository_new) :
    ViewModel() {

    /**
     * Any throwable from the request, such as a network failure or a missing body, goes to
     * onError, also one with no localizedMessage.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError(throwable.localizedMessage ?: throwable.toString())
    }

    /**
     * Both request methods share this job, so starting either one cancels a request still running
     * from the other.
     */
    var job: Job? = null

    private val _changePassword = MutableStateFlow<ChangePasswordResponse?>(null)

    /**
     * Gets the parsed body for both successful and success-false replies, so observers must check
     * its success flag.
     */
    val changePasswordNew = MutableLiveData<ChangePasswordResponse>()

    private val _responseCode = MutableStateFlow("0")
    /**
     * Holds "0" until a success-false reply sets the server message. As a StateFlow it skips a
     * value equal to the current one, so the same message twice in a row emits only once unless
     * clera runs in between.
     */
    var responseCode: StateFlow<String> = _responseCode


    /**
     * Call before a new attempt so responseCode observers start again from "0".
     */
    fun clera(){
        _changePassword.value = null
        _responseCode.value="0"
    }

    /**
     * Carries the 422 message, "Internal server error" for other failing statuses, or the text of
     * a thrown error.
     */
    val changePasswordError = MutableLiveData<String>()

    fun getChangeRequest(changePasswordRequest: ChangePasswordRequest) {
        job?.cancel()
        // The scope is not tied to the ViewModel, so after the screen goes away only the cancel in
        // onCleared stops it.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response =
                repository_new.getChangePasswordRequest(changePasswordRequest)


            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()!!.success)
                        changePasswordNew.postValue(response.body())
                    else {
                        // Failed replies go to changePasswordNew, whose observer shows the
                        // message of a success false.
                        changePasswordNew.postValue(response.body())
                        _responseCode.emit(response.body()!!.message.toString())
                    }
                } else if (response.code() == 422) {
                    // Validation failures carry their message in the error body
                    var jObjError = JSONObject()
                    try {
                        jObjError =
                            JSONObject(response.errorBody()!!.string())
                    } catch (e: Exception) {
                    }
                    // If the error body was not JSON or has no "message" key, getString throws and
                    // the posted message is empty.
                    val message: String = try {
                        jObjError.getString("message")
                    } catch (e: Exception) {
                        ""
                    }

                    changePasswordError.postValue(message)
                } else {
                    changePasswordError.postValue("Internal server error")
                }
            }
        }
    }

    fun getNewChangeRequest(changePasswordRequest: NewChangePasswordRequest) {
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response =
                repository_new.getNewChangePasswordRequest(changePasswordRequest)


            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()!!.success)
                        changePasswordNew.postValue(response.body())
                    else {
                        // Unlike getChangeRequest, a success-false reply here also reaches
                        // changePasswordError, so that observer sees the server message too.
                        changePasswordError.postValue(response.body()!!.message)
                        changePasswordNew.postValue(response.body())
                        _responseCode.emit(response.body()!!.message.toString())
                    }

                    Log.i("incomhistory", "success")
                } else if (response.code() == 422) {
                    // Validation failures carry their message in the error body
                    var jObjError = JSONObject()
                    try {
                        jObjError =
                            JSONObject(response.errorBody()!!.string())
                    } catch (e: Exception) {
                    }
                    val message: String = try {
                        jObjError.getString("message")
                    } catch (e: Exception) {
                        ""
                    }

                    changePasswordError.postValue(message)
                }  else {
                    changePasswordError.postValue("Internal server error")
                }
            }
        }
    }

    private fun onError(message: String) {
        changePasswordError.postValue(message)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

}
