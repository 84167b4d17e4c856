/*
 * Second click router for ChangePasswordFragment alongside
 * ChangePasswordFragmentOnClickDispatcher: its fixed selector picks a mask, submit or logout
 * handler, each called statically with the fragment and clicked view.
 */
package com.fennovel.agent_pos.ui.changePassword;

import android.view.View;

// Routes a click to one of the fragment's handlers, picked by selector.
public final class ChangePasswordFragmentOnClickListener implements View.OnClickListener {
    public final int selector;
    public final ChangePasswordFragment fragment;

    public ChangePasswordFragmentOnClickListener(ChangePasswordFragment changePasswordFragment, int selector) {
        this.selector = selector;
        this.fragment = changePasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 2 call the three mask handlers and 3 calls submitChangePassword; the default
        // catches every remaining value, so anything beyond 3 runs logout.
        switch (selector) {
            case 0:
                ChangePasswordFragment.maskOldPassword(fragment, view);
                return;
            case 1:
                ChangePasswordFragment.maskNewPassword(fragment, view);
                return;
            case 2:
                ChangePasswordFragment.maskConfirmPassword(fragment, view);
                return;
            case 3:
                ChangePasswordFragment.submitChangePassword(fragment, view);
                return;
            default:
                ChangePasswordFragment.logout(fragment, view);
                return;
        }
    }
}
