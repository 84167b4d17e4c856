/*
 * Routes a gas recharge response into view-model state. A body marked success goes to
 * _addGasResponse, and failures post an error to onlyRechargeErrorWithRefund or onlyRechargeError.
 * For status 422 and 404, the error text is gathered from fields in the JSON error body. Other
 * failing codes post a fixed text.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.errorResponseBody
import com.fennovel.agent_pos.data.models.response.RechargeError
import com.fennovel.agent_pos.data.models.response.recharge.RechargeGasResponse
import retrofit2.Response
import org.json.JSONObject

internal fun AddGasViewModel.handleGasRechargeData(response: Response<RechargeGasResponse>) {
    if (response.raw().isSuccessful) {

        if (response.body()!!.success) {
            this._addGasResponse.value = response.body()!!
        } else {
            // checkRefund tags what the failed body carries: 1 when data.refund is present, 2 when
            // only data.authorize is, and 0 when neither is. Refund wins if both exist.
            var checkRefund = 0
            if (response.body()?.data?.refund != null)
                checkRefund = 1
            else if (response.body()?.data?.authorize != null)
                checkRefund = 2

            // If reading the body message throws, the same error is posted with a fixed text
            // instead, and the refund tag is kept.
            try {
                onlyRechargeErrorWithRefund.postValue(
                    RechargeError(
                        response.body()!!.message.toString(),
                        response.raw().code.toString(),
                        checkRefund
                    )
                )
            } catch (th: Exception) {
                onlyRechargeErrorWithRefund.postValue(
                    RechargeError(
                        requireNotNull("Internal Server Error".toString()),
                        response.raw().code.toString(),
                        checkRefund
                    )
                )
            }
        }
    } else if (response.raw().code == 422 || response.raw().code == 404) {

        // A missing or unparsable error body becomes an empty JSONObject, so every lookup below
        // throws and the message stays empty.
        var json: JSONObject
        try {
            json = JSONObject(response.errorBody()!!.string())
        } catch (th: Exception) {
            json = JSONObject()
        }

        // Each present entry under message is appended on its own line, and a missing one is
        // skipped. For example, only card_no "Invalid" gives "\nInvalid".
        var txtMsg = ""
        try {
            txtMsg = txtMsg + "\n" + json.getJSONObject("message")
                .getString("${"prepaid_code"}")
        } catch (th: Exception) {
        }
        try {
            txtMsg = txtMsg + "\n" + json.getJSONObject("message")
                .getString("${"card_no"}")
        } catch (th: Exception) {
        }

        try {
            txtMsg = txtMsg + "\n" + json.getJSONObject("message")
                .getString("${"card_group"}")
        } catch (th: Exception) {
        }
        try {
            txtMsg = txtMsg + "\n" + json.getJSONObject("message")
                .getString("${"card_status"}")
        } catch (th: Exception) {
        }
        var code = ""
        try {
            code = response.raw().code.toString()
        } catch (th: Exception) {
            code = "0".toString()
        }
        onlyRechargeError.postValue(
            errorResponseBody(
                txtMsg,
                code
            )
        )
    } else {
        onlyRechargeError.postValue(
            errorResponseBody(
                requireNotNull("Internal server error".toString()),
                response.raw().code.toString()
            )
        )
    }
    // This runs after every branch, so rechargeResponse refers to _addGasResponse even when only
    // an error was posted.
    rechargeResponse = _addGasResponse
}
