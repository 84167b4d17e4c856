/*
 * Runs the login and device-change requests for the login screen and exposes their outcomes to
 * observers. Each public call launches a coroutine on a private IO scope, calls the repository,
 * then switches to the main dispatcher to sort the HTTP response into success, 422 or any other
 * failure. Successful results go to StateFlows. Errors are split across several LiveData holders
 * and the responseCode flow, depending on which call and which branch produced them. The scope
 * stays active until onCleared cancels it.
 */
package com.fennovel.agent_pos.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.request.DeviceRequest
import com.fennovel.agent_pos.data.models.request.LoginRequest
import com.fennovel.agent_pos.data.models.response.login.DeviceResponse
import com.fennovel.agent_pos.data.models.response.login.LoginResponse
import com.fennovel.agent_pos.repository.AppRepository_new
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LoginViewModel(private val  repository_new : AppRepository_new) : ViewModel() {

    /**
     * Receives only the fixed 500 body posted by onError, never a message from the server.
     */
    var globalErrorMutLiveData: MutableLiveData<errorResponseBody> = MutableLiveData()
    var resetdeviceError: MutableLiveData<errorResponseBody> = MutableLiveData()
    var _loginResponse = MutableStateFlow<LoginResponse?>(null)
    var loginResponse : StateFlow<LoginResponse?> = _loginResponse.asStateFlow()
    var _deviceResponse = MutableStateFlow<DeviceResponse?>(null)
    var deviceResponse : StateFlow<DeviceResponse?> = _deviceResponse.asStateFlow()
    /**
     * Starts at "0", and clera resets it to "0". A StateFlow drops an emit equal to its current
     * value, so two identical errors in a row notify collectors only once unless clera runs
     * between them.
     */
    var _responseCode = MutableStateFlow<String?>("0")
    var responseCode : StateFlow<String?> = _responseCode
    /**
     * Any exception thrown in the launched coroutines ends up here, including network failures and
     * a null body hit by !!, also one with no localized message.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        onError(exception.localizedMessage.orEmpty())
    }
    /**
     * Filled only by the non-success branches of getLoginRequest.
     */
    var loginResponseError: MutableLiveData<errorResponseBody> = MutableLiveData()
    /**
     * This scope is separate from viewModelScope, so onCleared must cancel it. SupervisorJob keeps
     * one failed request from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    /**
     * Points at the most recent launch from either request method. A new call replaces the
     * reference without cancelling the earlier job.
     */
    var job: Job? = null
    fun getLoginRequest(email: String, password: String, deviceId: String, token: String) {
        job = scope.launch {
            val loginRequest = LoginRequest(email, password, deviceId, token)
            val repoResponse = repository_new.loginRequest(loginRequest)
            withContext(Dispatchers.Main) {
                val response = repoResponse.raw()
                if (response.isSuccessful) {
                    // A successful response with an empty body emits null, which equals the
                    // initial value and so reaches collectors as no change.
                    _loginResponse.emit(repoResponse.body())
                } else {
                    when (response.code) {
                        422 -> {
                            var jObjError = JSONObject()
                            try {
                                // A missing or non-JSON error body leaves jObjError empty, so the
                                // message lookup below throws and falls back to an empty string.
                                // Example: {"message":"Invalid credentials"} yields that text with
                                // code "422", while a plain-text body yields "server error".
                                jObjError = JSONObject(repoResponse.errorBody()!!.string())
                            } catch (exc: Exception) {
                            }
                            try {
                                jObjError.getString("success")
                            } catch (exc: Exception) {
                            }
                            val msg = try {
                                jObjError.getString("message")
                            } catch (exc: Exception) {
                                ""
                            }
                            val statusCode = try {
                                response.code.toString()
                            } catch (exc: Exception) {
                                ""
                            }

                            loginResponseError.postValue(
                                errorResponseBody(
                                    msg.ifEmpty {
                                        "server error"
                                    },
                                    statusCode
                                )
                            )
                        }
                        else -> {
                            // Any non-2xx code other than 422, such as 401 or 500, posts a fixed
                            // message together with the real code.
                            loginResponseError.postValue(
                                errorResponseBody(
                                    "Internal server error",
                                    response.code.toString()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun changeDevice(new_device: String, username: String, device_change: String) {
        job = scope.launch {
            val repoResponse = repository_new.getChangeDevice(DeviceRequest(new_device, username, device_change))
            withContext(Dispatchers.Main) {
                val response = repoResponse.raw()
                if (response.isSuccessful) {
                    // A 2xx response can still be a refusal. When success is false, the server's
                    // message goes to resetdeviceError instead of deviceResponse.
                    if (repoResponse.body()!!.success) {
                        _deviceResponse.emit(repoResponse.body())
                    } else {
                        resetdeviceError.postValue(
                            errorResponseBody(
                                repoResponse.body()!!.message,
                                response.code.toString()
                            )
                        )

                    }
                } else {
                    when (response.code) {
                        422 -> {
                            // Error responses carry no parsed body; the error body's message takes precedence
                            var errors = repoResponse.body()?.message ?: ""
                            var jObjError = JSONObject()
                            try {
                                jObjError = JSONObject(repoResponse.errorBody()!!.string())
                            } catch (exc: Exception) {
                            }
                            try {
                                errors = jObjError.getString("message")
                            } catch (exc: Exception) {
                            }
                            val statusCode = try {
                                response.code.toString()
                            } catch (exc: Exception) {
                                ""
                            }

                            errorResponseBody(
                                errors,
                                statusCode
                            )

                            // Unlike login, a device-change 422 is reported through responseCode
                            // as plain text, not through an errorResponseBody LiveData.
                            _responseCode.emit(errors.ifEmpty { "server error" })
                        }
                        else -> {
                            // Every non-422 failure emits the same text, so after the first one,
                            // later ones produce no new value for collectors until clera resets
                            // the flow.
                            _responseCode.emit("Internal server error")
                        }
                    }
                }
            }
        }
    }
    /**
     * Resets the login and response-code flows so that the next identical result counts as a
     * change. deviceResponse and the LiveData holders are left as they are.
     */
    fun clera()
    {
        _loginResponse.value = null
        _responseCode.value = "0"
    }
    override fun onCleared() {
        // Cancels every request still running in the private scope, since nothing else ties that
        // scope to the lifetime of this ViewModel.
        scope.cancel()
        super.onCleared()
    }

    /**
     * Ignores the message it is given and always posts the same 500 body. postValue lets it be
     * called from the IO threads the handler runs on.
     */
    private fun onError(message: String) {
        globalErrorMutLiveData.postValue(errorResponseBody("Internal server error", "500"))
    }
}
