/*
 * Maps a payment cancel response onto the view model. A body with success true is emitted through
 * _paymentCancel, and every other outcome posts an error to paymentErrorResponse. Status 422 and
 * 404 build their message from the prepaid_code and recharge_amount entries of the JSON error
 * body. Other codes use the body's message, and fall back to a fixed text when reading it throws.
 * The function is suspend because emit is a suspending call.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.paymentCancel.PaymentCancelResponse
import retrofit2.Response
import org.json.JSONObject

internal suspend fun AddGasViewModel.handlePaymentCancelResponse(response: Response<PaymentCancelResponse>) {
    if (response.raw().isSuccessful) {
        if (response.body()!!.success) {
            _paymentCancel.emit(response.body())
        } else {
            // show error
            if (response.raw().code == 422 || response.raw().code == 404) {
                // A missing or non-JSON error body leaves an empty object here, so no entries are
                // appended below.
                var json: JSONObject
                try {
                    json = JSONObject(response.errorBody()!!.string())
                } catch (th: Exception) {
                    json = JSONObject()
                }

                // Entries are appended in a fixed order, prepaid_code then recharge_amount, each
                // after a newline, and an absent one is skipped. Both present gives "\nA\nB", and
                // none gives an empty string that is still posted.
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
                // The status code is kept as text, with "0" used if reading it throws.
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
                // A null body makes the !! throw, which sends control to the fixed-text post in
                // the catch, still with the status code.
                try {
                    paymentErrorResponse.postValue(
                        errorResponseBody(
                            requireNotNull(response.body()!!.message.toString()),
                            response.raw().code.toString()
                        )
                    )
                } catch (th: Exception) {
                    paymentErrorResponse.postValue(
                        errorResponseBody(
                            "Internal server error",
                            response.raw().code.toString()
                        )
                    )
                }
            }
        }
    } else {
        // For a failing status, 422 and 404 take their text from the JSON error body rather than
        // from body().
        if (response.raw().code == 422 || response.raw().code == 404) {
            var json: JSONObject
            try {
                // As above, a missing or unparsable error body gives an empty object, so the
                // posted message is empty but still carries the code.
                json = JSONObject(response.errorBody()!!.string())
            } catch (th: Exception) {
                json = JSONObject()
            }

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
            // Even when response.raw() reports failure, response.body()'s message is tried before the fixed
            // text.
            try {
                paymentErrorResponse.postValue(
                    errorResponseBody(
                        requireNotNull(response.body()!!.message.toString()),
                        response.raw().code.toString()
                    )
                )
            } catch (th: Exception) {
                paymentErrorResponse.postValue(
                    errorResponseBody(
                        "Internal server error",
                        response.raw().code.toString()
                    )
                )
            }
        }
    }
}
