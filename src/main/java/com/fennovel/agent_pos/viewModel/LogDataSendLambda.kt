/*
 * Checks a response for HTTP success and its body's success flag; a 2xx response with a null body
 * throws NullPointerException at body()!!.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.response.changePassword.ChangePasswordResponse
import retrofit2.Response

class LogDataSendLambda(
    private val response: Response<ChangePasswordResponse>,
) {
    operator fun invoke() {
        if (response.isSuccessful) {
            if (response.body()!!.success) {

            }
        }
    }
}
