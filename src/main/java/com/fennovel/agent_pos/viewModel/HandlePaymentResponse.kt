package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse
import i8.t_2
import org.json.JSONObject

/**
 * Successful payments are emitted on _paymentResponse. Every failure is posted to
 * paymentErrorResponse as message text plus a code string.
 */
internal suspend fun AddGasViewModel.handlePaymentResponse(response: t_2<PaymentResponse>) {
    if (response.a.isSuccessful) {
        if (response.b!!.success) {
            _paymentResponse.emit(response.b)
        } else {
            // show error
            if (response.a.code == 422 || response.a.code == 404) {
                var json: JSONObject
                try {
                    json = JSONObject(response.c!!.n())
                } catch (th: Exception) {
                    json = JSONObject()
                }

                // Present fields are appended in order, each after a newline. With neither
                // present, an empty message is posted with the code.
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
                    code = response.a.code.toString()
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
                // Fallback chain: first the body message with the code from response.a, then the
                // message with data.failed as the code, and last a fixed text with the body's own
                // code.
                try {
                    paymentErrorResponse.postValue(
                        errorResponseBody(
                            requireNotNull(response.b!!.message.toString()),
                            response.a.code.toString()
                        )
                    )
                } catch (th: Exception) {
                    try {
                        paymentErrorResponse.postValue(
                            errorResponseBody(
                                requireNotNull(response.b!!.message.toString()),
                                requireNotNull(response.b!!.data!!.failed.toString())
                            )
                        )
                    } catch (th: Exception) {
                        paymentErrorResponse.postValue(
                            errorResponseBody(
                                "Internal server error",
                                response.b!!.code.toString()
                            )
                        )
                    }
                }
            }
        }
    } else {
        // Same field extraction as the success-flag branch above, applied when response.a reports
        // failure.
        if (response.a.code == 422 || response.a.code == 404) {
            var json: JSONObject
            try {
                json = JSONObject(response.c!!.n())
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
                code = response.a.code.toString()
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
            // Other failures carry no detail, only the code from response.a.
            paymentErrorResponse.postValue(
                errorResponseBody(
                    "Internal server error",
                    response.a.code.toString()
                )
            )
        }
    }
}
