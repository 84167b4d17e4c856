/*
 * Shows errors from the support view model's responseCodeCardList LiveData in the fragment's error
 * popup. For each non-null error it closes dialouge, logs the code and message, opens errorPopup,
 * and then posts null back. Clearing the value keeps an observer that attaches again from showing
 * the same popup.
 */
package com.fennovel.agent_pos.ui.support

import android.util.Log
import androidx.lifecycle.Observer
import com.fennovel.agent_pos.data.models.errorResponseBody

class SupportErrorBinder(private val fragment: SupportFragment) {

    fun observe() {
        // The fragment's view is the lifecycle owner, so this observer is removed with the view.
        fragment.viewModel.responseCodeCardList.observe(fragment.viewLifecycleOwner,
            Observer<errorResponseBody?> { errorResponse ->
                showSupportError(fragment, errorResponse)
            })
    }
    companion object{
        private fun showSupportError(fragment: SupportFragment, errorResponse: errorResponseBody?){
            if (errorResponse != null) {
                if (fragment.dialouge != null) {
                    fragment.dialouge!!.dismiss()
                }
                var code = errorResponse.code
                var msg = errorResponse.message
                // The plus sign is literal text, so code 404 with message Not found logs "404 +
                // Not found".
                var o = "$code + $msg"
                Log.i("supportnotfound", o)
                fragment.errorPopup(errorResponse.code, errorResponse.message, true)
                // The null that this delivers is ignored by the null check above.
                fragment.viewModel.responseCodeCardList.postValue(null)
            }
        }
    }
}
