/*
 * Publishes a successful capture response's body to both _paymentcaptureResponse and
 * paymentCapture, and ignores failing responses.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.printerResponse.PrinterResponse
import retrofit2.Response

internal suspend fun AddGasViewModel.handlePaymentCaptureResponse(response: Response<PrinterResponse>) {
    if (response.raw().isSuccessful) {
        _paymentcaptureResponse.emit(response.body())
        paymentCapture.postValue(response.body())
    }

}
