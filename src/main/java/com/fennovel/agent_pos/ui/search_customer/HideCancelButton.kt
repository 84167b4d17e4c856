/*
 * Hides the fragment's cancel button and removes the space it took in the layout.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.view.View

internal fun SearchCustomerFragment.hideCancelButton() {
    btnCancel.visibility = View.GONE
}
