/*
 * Shows any response code other than "0" as an error dialog with code "0", closing any open dialog
 * first. This observer is tied to the activity's lifecycle, not the fragment view's.
 */
package com.fennovel.agent_pos.ui.search_customer

internal fun SearchCustomerFragment.observeResponseError() {
    viewModel.responseCode.observe(requireActivity()) {
        if (it != "0" && it != null) {
            // dialouge may not have been created yet
            try {
                dialouge?.dismiss()
            } catch (e: UninitializedPropertyAccessException) {
            }
            showDialogError("0", it, true)
            viewModel.responseCode.postValue(null)
        }
    }
}
