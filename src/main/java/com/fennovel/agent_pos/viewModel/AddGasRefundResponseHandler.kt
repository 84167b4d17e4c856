/*
 * On an HTTP 2xx refund response, reads the body's success flag; a null body then throws
 * NullPointerException.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.response.refund.RefundResponse
import retrofit2.Response

// Response check run by AddGasViewModel.logOut
internal fun handleRefundResponse(response: Response<RefundResponse>) {
    if (response.isSuccessful) {
        response.body()!!.success
    }
}
