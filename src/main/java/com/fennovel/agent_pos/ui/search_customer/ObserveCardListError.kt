/*
 * Shows each card-list error from the view model as an error dialog with its own code and message,
 * closing any open dialog first, while the fragment's view is alive.
 */
package com.fennovel.agent_pos.ui.search_customer

internal fun SearchCustomerFragment.observeCardListError() {
    viewModel.responseCodeCardList.observe(viewLifecycleOwner) { errorResponseBody ->
        if (errorResponseBody != null) {
            // dialouge may not have been created yet
            try {
                dialouge?.dismiss()
            } catch (e: UninitializedPropertyAccessException) {
            }
            showDialogError(errorResponseBody.code, errorResponseBody.message, true)
            // Resetting to null means the same error is not shown again.
            viewModel.responseCodeCardList.postValue(null)
        }
    }
}
