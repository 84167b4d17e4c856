/*
 * Posts the body to incompleteHistoryResponse only for a 2xx response whose success flag is true;
 * a null body or any other outcome leaves it unchanged.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.PaymentIncompleteResponse
import retrofit2.Response

class IncompleteHistoriesResponseLambda(
    private val response: Response<PaymentIncompleteResponse>,
    private val viewModel: AddGasViewModel,
) {
    operator fun invoke() {
        if (response.isSuccessful) {
            if (response.body()?.success == true) {
                viewModel.incompleteHistoryResponse.postValue(response.body())
            }
        }
    }
}
