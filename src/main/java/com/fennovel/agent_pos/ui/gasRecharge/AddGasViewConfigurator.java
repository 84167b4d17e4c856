/*
 * ViewConfigurator that sets up an NFC dialog view for one of three fragments and passes along a
 * boolean flag. The fragment field is typed as Fragment and cast in each branch, so the mode must
 * match the fragment's class.
 */
package com.fennovel.agent_pos.ui.gasRecharge;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryFragment;
import com.fennovel.agent_pos.ui.search_customer.SearchCustomerFragment;
import com.fennovel.agent_pos.utils.awesome_dialog.ViewConfigurator;

public final class AddGasViewConfigurator implements ViewConfigurator {
    public final int mode;
    public final Fragment fragment;
    public final boolean flag;

    /**
     * The mode must match the fragment: 0 for AddGasFragment, 1 for SalesHistoryFragment, and
     * anything else for SearchCustomerFragment. A mismatch throws ClassCastException when the
     * dialog is configured.
     */
    public AddGasViewConfigurator(Fragment fragment, boolean flag, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void configureView(View view) {
        switch (this.mode) {
            case 0:
                AddGasFragment.onShowDialogNFC((AddGasFragment) this.fragment, this.flag, view);
                return;
            case 1:
                SalesHistoryFragment.configureNfcDialogView((SalesHistoryFragment) this.fragment, this.flag, view);
                return;
            // Every mode other than 0 and 1 treats the fragment as a SearchCustomerFragment.
            default:
                SearchCustomerFragment.setupNfcDialogView((SearchCustomerFragment) this.fragment, this.flag, view);
                return;
        }
    }
}
