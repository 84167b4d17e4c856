/*
 * Routes fragment clicks to five static handlers on ChangePasswordFragment, so one listener class
 * is reused with a different fixed selector per view; each handler receives both the fragment and
 * the clicked view.
 */
package com.fennovel.agent_pos.ui.changePassword;

import android.view.View;

// Routes a click to one of the fragment's handlers, picked by selector.
public final class ChangePasswordFragmentOnClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final ChangePasswordFragment fragment;

    public ChangePasswordFragmentOnClickDispatcher(ChangePasswordFragment changePasswordFragment, int selector) {
        this.selector = selector;
        this.fragment = changePasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 3 name specific handlers; any other value, not only 4, runs
        // dismissSuccessDialog, so an unexpected selector still runs that handler rather than
        // throwing.
        switch (selector) {
            case 0:
                ChangePasswordFragment.showOldPassword(fragment, view);
                return;
            case 1:
                ChangePasswordFragment.showNewPassword(fragment, view);
                return;
            case 2:
                ChangePasswordFragment.showConfirmPassword(fragment, view);
                return;
            case 3:
                ChangePasswordFragment.navigateBack(fragment, view);
                return;
            default:
                ChangePasswordFragment.dismissSuccessDialog(fragment, view);
                return;
        }
    }
}
