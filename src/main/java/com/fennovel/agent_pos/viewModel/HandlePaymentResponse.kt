/*
 * Sorts a payment response into view-model state. A body whose success is true is emitted on
 * _paymentResponse, and everything else becomes an error posted to paymentErrorResponse. For
 * status 422 and 404, the text is assembled from prepaid_code and recharge_amount under message in
 * the JSON error body. Other failures use body fields or a fixed text, paired with the status code
 * or a code taken from the body.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse
import retrofit2.Response
import org.json.JSONObject

internal suspend fun AddGasViewModel.handlePaymentResponse(response: Response<PaymentResponse>) {
    if (response.raw().isSuccessful) {
        if (response.body()!!.success) {
            // The body's success flag decides this path, so a success-level HTTP status alone does
            // not emit anything.
            _paymentResponse.emit(response.body())
        } else {
            // show error
            if (response.raw().code == 422 || response.raw().code == 404) {
                var json: JSONObject
                try {
                    // Parsing failures, including a null error body, yield an empty object, so the
                    // lookups below add nothing.
                    json = JSONObject(response.errorBody()!!.string())
                } catch (th: Exception) {
                    json = JSONObject()
                }

                // Every entry begins with a newline. For example, message {prepaid_code: "X"} with
                // no recharge_amount gives txtMsg "\nX".
                var txtMsg = ""
                try {
                    txtMsg = txtMsg + "\n" + json.getJSONObject("message")
                        .getString("${"prepaid_code"}")
                } catch (th: Exception) {
                }
                try {
                    txtMsg = txtMsg + "\n" + json.getJSONObject("message")
                        .getString("${"recharge_amount"}")
                } catch (th: Exception) {
                }
                // The status code is kept as text, or "0" if reading it throws.
                var code = ""
                try {
                    code = response.raw().code.toString()
                } catch (th: Exception) {
                    code = "0".toString()
                }
                paymentErrorResponse.postValue(
                    errorResponseBody(
                        txtMsg,
                        code
                    )
                )
            } else {
                // Fallback chain: first the body message with the code from response.raw(), then the
                // message with data.failed as the code, and last a fixed text with the body's own
                // code.
                try {
                    paymentErrorResponse.postValue(
                        errorResponseBody(
                            requireNotNull(response.body()!!.message.toString()),
                            response.raw().code.toString()
                        )
                    )
                } catch (th: Exception) {
                    try {
                        // The second attempt swaps the code for data.failed. The !! on data sends
                        // a missing data object to the last fallback.
                        paymentErrorResponse.postValue(
                            errorResponseBody(
                                requireNotNull(response.body()!!.message.toString()),
                                requireNotNull(response.body()!!.data!!.failed.toString())
                            )
                        )
                    } catch (th: Exception) {
                        // The last resort keeps the body's own code field rather than the HTTP
                        // status.
                        paymentErrorResponse.postValue(
                            errorResponseBody(
                                "Internal server error",
                                response.body()!!.code.toString()
                            )
                        )
                    }
                }
            }
        }
    } else {
        // Same field extraction as the success-flag branch above, applied when response.raw() reports
        // failure.
        if (response.raw().code == 422 || response.raw().code == 404) {
            var json: JSONObject
            try {
                // The same empty-object fallback as above applies when the error body cannot be
                // parsed.
                json = JSONObject(response.errorBody()!!.string())
            } catch (th: Exception) {
                json = JSONObject()
            }

            // Entries are collected in the same order, prepaid_code then recharge_amount, with
            // absent ones skipped. An empty message is still posted together with the code.
            var txtMsg = ""
            try {
                txtMsg = txtMsg + "\n" + json.getJSONObject("message")
                    .getString("${"prepaid_code"}")
            } catch (th: Exception) {
            }
            try {
                txtMsg = txtMsg + "\n" + json.getJSONObject("message")
                    .getString("${"recharge_amount"}")
            } catch (th: Exception) {
            }
            var code = ""
            try {
                code = response.raw().code.toString()
            } catch (th: Exception) {
                code = "0".toString()
            }
            paymentErrorResponse.postValue(
                errorResponseBody(
                    txtMsg,
                    code
                )
            )
        } else {
            // Other failures carry no detail, only the code from response.raw().
            paymentErrorResponse.postValue(
                errorResponseBody(
                    "Internal server error",
                    response.raw().code.toString()
                )
            )
        }
    }
}
