/*
 * Supplies a dialog-view callback that hands the inflated view to one of two SupportFragment setup
 * methods. The action number given at construction selects the method.
 */
package com.fennovel.agent_pos.ui.support;

import android.view.View;

import com.fennovel.agent_pos.utils.awesome_dialog.ViewConfigurator;

public final class SupportViewConfigurator implements ViewConfigurator {
    public final SupportFragment fragment;
    public final int action;

    public SupportViewConfigurator(SupportFragment supportFragment, int action) {
        this.action = action;
        this.fragment = supportFragment;
    }

    @Override // com.fennovel.agent_pos.utils.awesome_dialog.ViewConfigurator
    public final void configureView(View view) {
        // Action 0 configures the write-error dialog. Any other value goes to the custom dialog
        // setup.
        switch (this.action) {
            case 0:
                SupportFragment.onWriteErrorDialogInflated(this.fragment, view);
                return;
            default:
                SupportFragment.onCustomDialogInflated(this.fragment, view);
                return;
        }
    }
}
