/*
 * Routes a payment-validation Retrofit response into AddGasViewModel. A 2xx body with success true
 * goes to the _paymentValidation flow and the paymentValidationResponse LiveData. Any other
 * outcome builds an errorResponseBody and posts it to paymentvalidationErrorResponse. For a 404 or
 * 422 status, the error text is assembled from per-field messages in the JSON error body;
 * otherwise it comes from the body's message or a fixed fallback. After the error is posted,
 * paymentValidationResponse also gets the failed body or null.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.response.paymentValidation.PaymentValidationResponse
import org.json.JSONObject
import retrofit2.Response

class PaymentValidationLambda(
    private val response: Response<PaymentValidationResponse>,
    private val viewModel: AddGasViewModel,
) {
    /**
     * It is suspending because of the flow emit; the LiveData updates use postValue, which may be
     * called from any thread.
     */
    suspend operator fun invoke() {
        if (response.isSuccessful) {
            // A 2xx response with a null body throws NullPointerException here, before any output
            // is updated.
            if (response.body()!!.success) {

                // The same body goes first to the flow and then to the LiveData, so observers of
                // both see the success.
                viewModel._paymentValidation.emit(response.body())
                viewModel.paymentValidationResponse.postValue(response.body())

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

                    try {
                        msg = msg + "\n" + jObjError.getJSONObject("message")
                            .getString("payment_channel_id")
                    } catch (e: Exception) {

                    }
                    try {
                        msg = msg + "\n" + jObjError.getJSONObject("message")
                            .getString("recharge_id")
                    } catch (e: Exception) {

                    }

                    var code = "0"
                    try {
                        code = response.code().toString()
                    } catch (e: Exception) {

                    }
                    val errorMessage = errorResponseBody(msg, code)
                    viewModel.paymentvalidationErrorResponse.postValue(errorMessage)

                } else {
                    // The error uses the body's message with the HTTP code. If that throws, it
                    // tries again with the body's data.failed value as code, and after that with a
                    // fixed text and the body's own code.
                    try {
                        val errorMessage = errorResponseBody(
                            response.body()!!.message.toString(),
                            response.code().toString()
                        )
                        viewModel.paymentvalidationErrorResponse.postValue(errorMessage)
                    } catch (e: Exception) {
                        try {
                            val errorMessage = errorResponseBody(
                                response.body()!!.message.toString(),
                                response.body()!!.data!!.failed.toString()
                            )
                            viewModel.paymentvalidationErrorResponse.postValue(errorMessage)
                        } catch (e: Exception) {
                            val errorMessage =
                                errorResponseBody(
                                    "Internal server error",
                                    response.body()!!.code.toString()
                                )
                            viewModel.paymentvalidationErrorResponse.postValue(errorMessage)
                        }
                    }
                }

                // The failed body is posted too, so observers take its success=false branch and
                // don't keep an earlier result.
                viewModel.paymentValidationResponse.postValue(response.body())

            }
        } else {
            // Non-2xx status: a 404 or 422 response carries a JSON error body whose message object
            // holds per-field texts.
            if (response.code() == 422 || response.code() == 404) {
                var jObjError = JSONObject()
                try {
                    // A null or non-JSON error body leaves jObjError empty, so every field lookup
                    // below throws and is skipped.
                    jObjError = JSONObject(response.errorBody()!!.string())
                } catch (e: Exception) {

                }

                // Each field found adds a newline and its text, so a 422 with only recharge_amount
                // "too low" gives "\ntoo low". If no fields are found, msg has no text at all.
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

                try {
                    msg = msg + "\n" + jObjError.getJSONObject("message")
                        .getString("payment_channel_id")
                } catch (e: Exception) {

                }
                try {
                    msg = msg + "\n" + jObjError.getJSONObject("message")
                        .getString("recharge_id")
                } catch (e: Exception) {

                }
                // The "0" default stays only if the conversion throws; otherwise code is the HTTP
                // status, such as "404".
                var code = "0"
                try {
                    code = response.code().toString()
                } catch (e: Exception) {

                }
                val errorMessage = errorResponseBody(msg, code)
                viewModel.paymentvalidationErrorResponse.postValue(errorMessage)
            } else {
                // Other failures, such as a 500, get a fixed text with the status as code.
                val errorMessage = errorResponseBody(
                    "Internal server error",
                    response.code().toString()
                )
                viewModel.paymentvalidationErrorResponse.postValue(errorMessage)
            }
            // The 2xx failure path posts the failed body, but a non-2xx response sets the LiveData
            // to null.
            viewModel.paymentValidationResponse.postValue(null)
        }
    }
}
