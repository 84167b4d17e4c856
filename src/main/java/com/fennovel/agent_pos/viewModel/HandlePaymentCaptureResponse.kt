package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.printerResponse.PrinterResponse
import i8.t_2

/**
 * Publishes only on success, to both the flow and paymentCapture. Failures emit nothing.
 */
internal suspend fun AddGasViewModel.handlePaymentCaptureResponse(response: t_2<PrinterResponse>) {
    if (response.a.isSuccessful) {
        _paymentcaptureResponse.emit(response.b)
        paymentCapture.postValue(response.b)
    }

}
