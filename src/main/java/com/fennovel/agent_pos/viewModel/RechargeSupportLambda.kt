/*
 * Routes a recharge-support Retrofit response into AddGasViewModel. A 2xx body with success true
 * is emitted to the _rechargeSupport flow. Every other outcome becomes an errorResponseBody posted
 * to paymentErrorResponse, and the flow is left untouched. For a 404 or 422 status, the message is
 * built from the prepaid_code and recharge_amount fields of the JSON error body; otherwise it is
 * the body's message or a fixed fallback text.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.rechargeSupportResponse
import org.json.JSONObject
import retrofit2.Response

class RechargeSupportLambda(
    private val response: Response<rechargeSupportResponse>,
    private val viewModel: AddGasViewModel,
) {
    suspend operator fun invoke() {
        if (response.isSuccessful) {
            // success is compared with true, so a null flag counts as failure; a null body throws
            // NullPointerException at body()!!.
            if (response.body()!!.success == true) {
                viewModel._rechargeSupport.emit(response.body())
            } else {
                if (response.code() == 422 || response.code() == 404) {
                    var jObjError = JSONObject()
                    try {
                        jObjError = JSONObject(response.errorBody()!!.string())

                    } catch (e: Exception) {

                    }


                    var msg = ""
                    try {
                        msg = msg + "\n" + jObjError.getJSONObject("message")
                            .getString("prepaid_code")
                    } catch (e: Exception) {

                    }
                    try {
                        msg = msg + "\n" + jObjError.getJSONObject("message")
                            .getString("recharge_amount")
                    } catch (e: Exception) {

                    }
                    var code = "0"
                    try {
                        code = response.code().toString()
                    } catch (e: Exception) {

                    }

                    val errorMessage = errorResponseBody(msg, code)
                    viewModel.paymentErrorResponse.postValue(errorMessage)

                } else {
                    // For a 2xx response with success not true, the error pairs the body's message
                    // with the HTTP code; the fixed text is used if building it throws.
                    try {
                        val errorMessage =
                            errorResponseBody(
                                response.body()!!.message.toString(),
                                response.code().toString()
                            )
                        viewModel.paymentErrorResponse.postValue(errorMessage)
                    } catch (e: Exception) {
                        val errorMessage =
                            errorResponseBody(
                                "Internal server error",
                                response.code().toString()
                            )
                        viewModel.paymentErrorResponse.postValue(errorMessage)
                    }
                }

            }
        } else {
            // For a non-2xx status, only 404 and 422 read the error body. For other statuses,
            // Retrofit's body() is null, so body()!! below throws and the catch posts the fixed
            // text. A 500, for example, yields "Internal server error" with code "500".
            if (response.code() == 422 || response.code() == 404) {
                var jObjError = JSONObject()
                try {
                    // A null or non-JSON error body leaves jObjError empty, so both lookups below
                    // throw and are skipped.
                    jObjError = JSONObject(response.errorBody()!!.string())
                } catch (e: Exception) {

                }


                // Each field found adds a newline and its text. For example, a 422 with
                // prepaid_code "invalid" and recharge_amount "too low" gives "\ninvalid\ntoo low"
                // with code "422".
                var msg = ""
                try {
                    msg =
                        msg + "\n" + jObjError.getJSONObject("message").getString("prepaid_code")
                } catch (e: Exception) {

                }
                try {
                    msg =
                        msg + "\n" + jObjError.getJSONObject("message")
                            .getString("recharge_amount")
                } catch (e: Exception) {

                }
                var code = "0"
                try {
                    code = response.code().toString()
                } catch (e: Exception) {

                }

                val errorMessage = errorResponseBody(msg, code)
                viewModel.paymentErrorResponse.postValue(errorMessage)
            } else {
                try {
                    val errorMessage = errorResponseBody(
                        response.body()!!.message.toString(),
                        response.code().toString()
                    )
                    viewModel.paymentErrorResponse.postValue(errorMessage)
                } catch (e: Exception) {
                    val errorMessage = errorResponseBody(
                        "Internal server error",
                        response.code().toString()
                    )
                    viewModel.paymentErrorResponse.postValue(errorMessage)
                }
            }
        }
    }
}
